/*
 * Fills the title, count and price text fields of a check-item row holder from its layout, failing
 * if any id is missing or is not a TextView. unbind clears those fields and the stored holder, and
 * calling it again throws IllegalStateException.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class CheckItemsAdapter$CheckProductsViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value here marks the bindings as already cleared.
     */
    private CheckItemsAdapter.CheckProductsViewHolder target;

    public CheckItemsAdapter$CheckProductsViewHolder_ViewBinding(CheckItemsAdapter.CheckProductsViewHolder target, View source) {
        this.target = target;

        target.productTitleTextView = Utils.findRequiredViewAsType(source, R.id.productTitleTextView, "field 'productTitleTextView'", TextView.class);
        target.productCountTextView = Utils.findRequiredViewAsType(source, R.id.productCountTextView, "field 'productCountTextView'", TextView.class);
        target.productPriceTextView = Utils.findRequiredViewAsType(source, R.id.productPriceTextView, "field 'productPriceTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        CheckItemsAdapter.CheckProductsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productTitleTextView = null;
        target.productCountTextView = null;
        target.productPriceTextView = null;
    }
}
