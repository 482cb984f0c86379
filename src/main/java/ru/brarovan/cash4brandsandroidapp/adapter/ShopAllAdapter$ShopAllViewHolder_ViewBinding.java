/*
 * Assigns the shop name, section letter and logo views of a row to the ShopAllViewHolder fields,
 * and unbind nulls them. The textViewName field is bound from the textViewShopName id, so the
 * field name and the id differ. Lookups throw if an id is missing or has another type, and a
 * second unbind throws IllegalStateException.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class ShopAllAdapter$ShopAllViewHolder_ViewBinding implements Unbinder {
  private ShopAllAdapter.ShopAllViewHolder holder;

  public ShopAllAdapter$ShopAllViewHolder_ViewBinding(ShopAllAdapter.ShopAllViewHolder target, View source) {
    this.holder = target;

    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewShopName, "field 'textViewName'", TextView.class);
    target.textViewLetter = Utils.findRequiredViewAsType(source, R.id.textViewLetter, "field 'textViewLetter'", TextView.class);
    target.imageViewShopAllLogo = Utils.findRequiredViewAsType(source, R.id.imageViewShopAllLogo, "field 'imageViewShopAllLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShopAllAdapter.ShopAllViewHolder target = this.holder;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    target.textViewName = null;
    target.textViewLetter = null;
    target.imageViewShopAllLogo = null;
  }
}
