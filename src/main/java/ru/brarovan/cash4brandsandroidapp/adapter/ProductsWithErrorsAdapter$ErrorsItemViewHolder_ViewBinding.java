/*
 * Links the four views of an error-product row (title, count, sum and checkbox) to the
 * ErrorsItemViewHolder fields by id, and unbind nulls them again. Each lookup throws if the id is
 * missing or the view has another type. The holder reference is cleared on unbind, so a second
 * unbind call throws IllegalStateException.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class ProductsWithErrorsAdapter$ErrorsItemViewHolder_ViewBinding implements Unbinder {
  private ProductsWithErrorsAdapter.ErrorsItemViewHolder holder;

  public ProductsWithErrorsAdapter$ErrorsItemViewHolder_ViewBinding(ProductsWithErrorsAdapter.ErrorsItemViewHolder target,
      View source) {
    this.holder = target;

    target.errorProductTitle = Utils.findRequiredViewAsType(source, R.id.errorProductTitle, "field 'errorProductTitle'", TextView.class);
    target.errorProductCount = Utils.findRequiredViewAsType(source, R.id.errorProductCount, "field 'errorProductCount'", TextView.class);
    target.errorProductSumm = Utils.findRequiredViewAsType(source, R.id.errorProductSumm, "field 'errorProductSumm'", TextView.class);
    // The checkbox must be an AppCompatCheckBox in the row layout, or this lookup fails.
    target.errorProductCheckBox = Utils.findRequiredViewAsType(source, R.id.errorProductCheckBox, "field 'errorProductCheckBox'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    ProductsWithErrorsAdapter.ErrorsItemViewHolder target = this.holder;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    target.errorProductTitle = null;
    target.errorProductCount = null;
    target.errorProductSumm = null;
    target.errorProductCheckBox = null;
  }
}
