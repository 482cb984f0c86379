/*
 * Fills the icon and title fields of an AvaliableInShopsAdapter.ShopItemViewHolder from its row
 * view, and nulls them in unbind. A second unbind throws because target is already null.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;

public class AvaliableInShopsAdapter$ShopItemViewHolder_ViewBinding implements Unbinder {
  private AvaliableInShopsAdapter.ShopItemViewHolder target;

  public AvaliableInShopsAdapter$ShopItemViewHolder_ViewBinding(
      AvaliableInShopsAdapter.ShopItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another type. The title has to be a
    // ClickableTextView, not a plain TextView.
    target.shopIconImageView = Utils.findRequiredViewAsType(source, R.id.shopIconImageView, "field 'shopIconImageView'", ImageView.class);
    target.shopTitleLabel = Utils.findRequiredViewAsType(source, R.id.shopTitleLabel, "field 'shopTitleLabel'", ClickableTextView.class);
  }

  @Override
  public void unbind() {
    AvaliableInShopsAdapter.ShopItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes the null check above fail on a repeat call.
    this.target = null;

    target.shopIconImageView = null;
    target.shopTitleLabel = null;
  }
}
