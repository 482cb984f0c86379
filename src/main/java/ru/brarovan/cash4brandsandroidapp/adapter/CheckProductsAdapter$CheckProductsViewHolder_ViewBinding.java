/*
 * Attaches a purchased-product row holder to the views in its layout: an image, several text
 * fields, a layout for the total sum, a nested RecyclerView for line items and an error-report
 * label. The label also gets a click listener that calls the holder's sendErrorLabelClicked,
 * debounced so that rapid repeat taps are dropped. unbind clears every field and removes that
 * listener. It may run only once; a second call throws IllegalStateException.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class CheckProductsAdapter$CheckProductsViewHolder_ViewBinding implements Unbinder {
    private CheckProductsAdapter.CheckProductsViewHolder target;

    /**
     * Kept apart from the holder field so unbind can still remove the click listener after the
     * holder's field has been set to null.
     */
    private View sendErrorInfoLabelView;

    public CheckProductsAdapter$CheckProductsViewHolder_ViewBinding(final CheckProductsAdapter.CheckProductsViewHolder target, View source) {
        this.target = target;

        target.productImageView = Utils.findRequiredViewAsType(source, R.id.productImageView, "field 'productImageView'", ImageView.class);
        target.productTitleTextView = Utils.findRequiredViewAsType(source, R.id.productTitleTextView, "field 'productTitleTextView'", TextView.class);
        target.productDescTextView = Utils.findRequiredViewAsType(source, R.id.productDescTextView, "field 'productDescTextView'", TextView.class);
        target.productAccruedTextView = Utils.findRequiredViewAsType(source, R.id.productAccruedTextView, "field 'productAccruedTextView'", TextView.class);
        target.productTotalSumLayout = Utils.findRequiredViewAsType(source, R.id.productTotalSumLayout, "field 'productTotalSumLayout'", LinearLayout.class);
        target.productTotalSumTextView = Utils.findRequiredViewAsType(source, R.id.productTotalSumTextView, "field 'productTotalSumTextView'", TextView.class);
        target.itemsInProductRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemsInProductRecyclerView, "field 'itemsInProductRecyclerView'", RecyclerView.class);
        target.totalCashback = Utils.findRequiredViewAsType(source, R.id.totalCashback, "field 'totalCashback'", TextView.class);
        target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
        target.success = Utils.findRequiredViewAsType(source, R.id.success, "field 'success'", TextView.class);
        // Looked up once as a plain View, so the same instance can be cast for the field and can
        // also receive the click listener.
        View view = Utils.findRequiredView(source, R.id.sendErrorInfoLabel, "field 'sendErrorInfoLabel' and method 'sendErrorLabelClicked'");
        target.sendErrorInfoLabel = Utils.castView(view, R.id.sendErrorInfoLabel, "field 'sendErrorInfoLabel'", TextView.class);
        sendErrorInfoLabelView = view;
        // The listener captures the constructor's target, not this.target, so it keeps calling the
        // holder until unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendErrorLabelClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CheckProductsAdapter.CheckProductsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productImageView = null;
        target.productTitleTextView = null;
        target.productDescTextView = null;
        target.productAccruedTextView = null;
        target.productTotalSumLayout = null;
        target.productTotalSumTextView = null;
        target.itemsInProductRecyclerView = null;
        target.totalCashback = null;
        target.totalPrice = null;
        target.success = null;
        target.sendErrorInfoLabel = null;

        // Detaching the listener here stops clicks from reaching a holder whose view fields are
        // now null.
        sendErrorInfoLabelView.setOnClickListener(null);
        sendErrorInfoLabelView = null;
    }
}
