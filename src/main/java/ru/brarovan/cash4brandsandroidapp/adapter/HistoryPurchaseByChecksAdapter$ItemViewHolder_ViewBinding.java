/*
 * Looks up the nine text views of a check-based payment-history row and assigns them to a
 * HistoryPurchaseByChecksAdapter.ItemViewHolder; unbind clears them again. No view here gets a
 * listener, so unbind only has to null the fields. Construction must finish before bindItem
 * touches the fields, and unbind can run once.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class HistoryPurchaseByChecksAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null first, and a null value makes a repeat unbind
     * throw.
     */
    private HistoryPurchaseByChecksAdapter.ItemViewHolder target;

    public HistoryPurchaseByChecksAdapter$ItemViewHolder_ViewBinding(HistoryPurchaseByChecksAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another type fails with an exception
        // naming the field, so the layout and the holder must stay in step.
        target.paymentTitle = Utils.findRequiredViewAsType(source, R.id.paymentTitle, "field 'paymentTitle'", TextView.class);
        target.paymentDate = Utils.findRequiredViewAsType(source, R.id.paymentDate, "field 'paymentDate'", TextView.class);
        target.paymentCheckNumber = Utils.findRequiredViewAsType(source, R.id.paymentCheckNumber, "field 'paymentCheckNumber'", TextView.class);
        target.paymentStatus = Utils.findRequiredViewAsType(source, R.id.paymentStatus, "field 'paymentStatus'", TextView.class);
        target.textViewPaySum = Utils.findRequiredViewAsType(source, R.id.textViewPaySum, "field 'textViewPaySum'", TextView.class);
        target.textViewRecievedSum = Utils.findRequiredViewAsType(source, R.id.textViewRecievedSum, "field 'textViewRecievedSum'", TextView.class);
        target.paymentStatusLabel = Utils.findRequiredViewAsType(source, R.id.paymentStatusLabel, "field 'paymentStatusLabel'", TextView.class);
        target.textViewPaySumLabel = Utils.findRequiredViewAsType(source, R.id.textViewPaySumLabel, "field 'textViewPaySumLabel'", TextView.class);
        target.textViewRecievedSumLabel = Utils.findRequiredViewAsType(source, R.id.textViewRecievedSumLabel, "field 'textViewRecievedSumLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        HistoryPurchaseByChecksAdapter.ItemViewHolder target = this.target;
        // Throwing here turns a double unbind into a visible error instead of a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.paymentTitle = null;
        target.paymentDate = null;
        target.paymentCheckNumber = null;
        target.paymentStatus = null;
        target.textViewPaySum = null;
        target.textViewRecievedSum = null;
        target.paymentStatusLabel = null;
        target.textViewPaySumLabel = null;
        target.textViewRecievedSumLabel = null;
    }
}
