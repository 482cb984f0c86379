/*
 * Binds the single image view of a ShopsViewHolder row, found by the products_and_shops id, to its
 * imgShops field, and unbind sets that field to null. The lookup throws if the id is missing or
 * the view is not an ImageView. A second unbind throws IllegalStateException.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class ShopsAdapter$ShopsViewHolder_ViewBinding implements Unbinder {
  private ShopsAdapter.ShopsViewHolder holder;

  public ShopsAdapter$ShopsViewHolder_ViewBinding(ShopsAdapter.ShopsViewHolder target, View source) {
    this.holder = target;

    target.imgShops = Utils.findRequiredViewAsType(source, R.id.products_and_shops, "field 'imgShops'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShopsAdapter.ShopsViewHolder target = this.holder;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    target.imgShops = null;
  }
}
