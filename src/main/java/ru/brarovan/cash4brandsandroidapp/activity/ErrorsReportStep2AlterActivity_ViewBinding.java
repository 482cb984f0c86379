/*
 * Binds the views of ErrorsReportStep2AlterActivity's layout into the activity's fields and sends
 * taps on the process button to pushToErrorsStepsProcess. The constructor lets the base binding
 * fill its own fields first, then finds each view of this screen by id. unbind undoes this in
 * reverse: it clears this class's fields and click listener, then calls the base unbind. The
 * binding keeps its activity only until unbind, so a second unbind call throws.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class ErrorsReportStep2AlterActivity_ViewBinding extends baseDetailsTabBarActivity_ViewBinding {
    /**
     * The target activity. It is non-null from construction until unbind, and a null here is how
     * unbind knows the bindings are already cleared.
     */
    private ErrorsReportStep2AlterActivity errorsActivity;
    /**
     * Holds the button's view apart from the activity field, so unbind can remove its click
     * listener after the field has been nulled.
     */
    private View toErrorsProcessView;

    public ErrorsReportStep2AlterActivity_ViewBinding(final ErrorsReportStep2AlterActivity activity, View view) {
        // The base binding runs first, so the inherited views are bound before this subclass adds
        // its own.
        super(activity, view);
        this.errorsActivity = activity;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type. The description string is used in that error message.
        activity.productImageView = Utils.findRequiredViewAsType(view, R.id.productImageView, "field 'productImageView'", ImageView.class);
        activity.productTitleTextView = Utils.findRequiredViewAsType(view, R.id.productTitleTextView, "field 'productTitleTextView'", TextView.class);
        activity.productCashbackPercent = Utils.findRequiredViewAsType(view, R.id.productCashbackPercent, "field 'productCashbackPercent'", TextView.class);
        activity.bottomTitleTextView = Utils.findRequiredViewAsType(view, R.id.bottomTitleTextView, "field 'bottomTitleTextView'", TextView.class);
        activity.bottomCountTextView = Utils.findRequiredViewAsType(view, R.id.bottomCountTextView, "field 'bottomCountTextView'", TextView.class);
        activity.bottomPriceTextView = Utils.findRequiredViewAsType(view, R.id.bottomPriceTextView, "field 'bottomPriceTextView'", TextView.class);
        activity.reasonsRecyclerView = Utils.findRequiredViewAsType(view, R.id.reasonsRecyclerView, "field 'reasonsRecyclerView'", RecyclerView.class);
        activity.nextStepButtonLayout = Utils.findRequiredViewAsType(view, R.id.nextStepButtonLayout, "field 'nextStepButtonLayout'", ConstraintLayout.class);
        // The view is looked up untyped because it serves both a field and a click method. The
        // description names both, so an error for a missing view reports both uses.
        View findRequiredView = Utils.findRequiredView(view, R.id.toErrorsProcessBtn, "field 'toErrorsProcessBtn' and method 'pushToErrorsStepsProcess'");
        activity.toErrorsProcessBtn = Utils.castView(findRequiredView, R.id.toErrorsProcessBtn, "field 'toErrorsProcessBtn'", Button.class);
        this.toErrorsProcessView = findRequiredView;
        // A Butter Knife debouncing listener ignores further taps until the main thread runs its
        // next posted task, so a quick double tap calls pushToErrorsStepsProcess once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.pushToErrorsStepsProcess();
            }
        });
        activity.success = Utils.findRequiredViewAsType(view, R.id.success, "field 'success'", TextView.class);
        activity.cashback = Utils.findRequiredViewAsType(view, R.id.cashback, "field 'cashback'", TextView.class);
        activity.titleLabel = Utils.findRequiredViewAsType(view, R.id.titleLabel, "field 'titleLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied into a local and the field is nulled first, so a repeated unbind
        // reaches the throw at the end.
        ErrorsReportStep2AlterActivity errorsReportStep2AlterActivity = this.errorsActivity;
        if (errorsReportStep2AlterActivity != null) {
            this.errorsActivity = null;
            errorsReportStep2AlterActivity.productImageView = null;
            errorsReportStep2AlterActivity.productTitleTextView = null;
            errorsReportStep2AlterActivity.productCashbackPercent = null;
            errorsReportStep2AlterActivity.bottomTitleTextView = null;
            errorsReportStep2AlterActivity.bottomCountTextView = null;
            errorsReportStep2AlterActivity.bottomPriceTextView = null;
            errorsReportStep2AlterActivity.reasonsRecyclerView = null;
            errorsReportStep2AlterActivity.nextStepButtonLayout = null;
            errorsReportStep2AlterActivity.toErrorsProcessBtn = null;
            errorsReportStep2AlterActivity.success = null;
            errorsReportStep2AlterActivity.cashback = null;
            errorsReportStep2AlterActivity.titleLabel = null;
            // Removing the listener drops the view's reference to the anonymous class, which holds
            // the activity.
            this.toErrorsProcessView.setOnClickListener(null);
            this.toErrorsProcessView = null;
            // The base class clears its bindings last, after this subclass has released its own.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
