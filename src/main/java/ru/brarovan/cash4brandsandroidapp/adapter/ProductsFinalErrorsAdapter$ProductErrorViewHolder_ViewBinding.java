/*
 * Connects the row views of a ProductErrorViewHolder to its fields and clears them again. The
 * constructor finds each of ten views by id inside the given row view and assigns it to the
 * matching holder field. unbind sets every one of those fields back to null. The holder is kept
 * only so unbind can reach it, and it is null after the first unbind, so one object serves a
 * single bind-and-release cycle.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class ProductsFinalErrorsAdapter$ProductErrorViewHolder_ViewBinding implements Unbinder {
  private ProductsFinalErrorsAdapter.ProductErrorViewHolder holder;

  public ProductsFinalErrorsAdapter$ProductErrorViewHolder_ViewBinding(ProductsFinalErrorsAdapter.ProductErrorViewHolder target,
      View source) {
    this.holder = target;

    // Each lookup is required. findRequiredViewAsType throws an exception naming the quoted field
    // if the id is absent from the row or the view has another type, so the row layout must
    // contain all ten ids.
    target.productImageView = Utils.findRequiredViewAsType(source, R.id.productImageView, "field 'productImageView'", ImageView.class);
    target.productTitleTextView = Utils.findRequiredViewAsType(source, R.id.productTitleTextView, "field 'productTitleTextView'", TextView.class);
    target.productCashbackPercent = Utils.findRequiredViewAsType(source, R.id.productCashbackPercent, "field 'productCashbackPercent'", TextView.class);
    target.bottomTitleTextView = Utils.findRequiredViewAsType(source, R.id.bottomTitleTextView, "field 'bottomTitleTextView'", TextView.class);
    target.bottomCountTextView = Utils.findRequiredViewAsType(source, R.id.bottomCountTextView, "field 'bottomCountTextView'", TextView.class);
    target.bottomPriceTextView = Utils.findRequiredViewAsType(source, R.id.bottomPriceTextView, "field 'bottomPriceTextView'", TextView.class);
    target.reasonTextViewLayout = Utils.findRequiredViewAsType(source, R.id.reasonTextViewLayout, "field 'reasonTextViewLayout'", LinearLayout.class);
    target.reasonTextView = Utils.findRequiredViewAsType(source, R.id.reasonTextView, "field 'reasonTextView'", TextView.class);
    target.imageViewProfileInfoEdit = Utils.findRequiredViewAsType(source, R.id.imageViewProfileInfoEdit, "field 'imageViewProfileInfoEdit'", ImageView.class);
    target.cashback = Utils.findRequiredViewAsType(source, R.id.cashback, "field 'cashback'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductsFinalErrorsAdapter.ProductErrorViewHolder target = this.holder;
    // A second unbind call throws here rather than doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The stored reference is cleared first, and this null is what the check above detects on any
    // later call.
    this.holder = null;

    target.productImageView = null;
    target.productTitleTextView = null;
    target.productCashbackPercent = null;
    target.bottomTitleTextView = null;
    target.bottomCountTextView = null;
    target.bottomPriceTextView = null;
    target.reasonTextViewLayout = null;
    target.reasonTextView = null;
    target.imageViewProfileInfoEdit = null;
    target.cashback = null;
  }
}
