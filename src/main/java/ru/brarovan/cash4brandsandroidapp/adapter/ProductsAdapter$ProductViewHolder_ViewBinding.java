/*
 * Attaches a product row's layout container and image view to its holder by id. unbind clears both
 * fields and target, and throws if called twice.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class ProductsAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private ProductsAdapter.ProductViewHolder target;

  public ProductsAdapter$ProductViewHolder_ViewBinding(ProductsAdapter.ProductViewHolder target, View source) {
    this.target = target;

    target.productsAndShopsLayout = Utils.findRequiredViewAsType(source, R.id.productsAndShopsLayout, "field 'productsAndShopsLayout'", ConstraintLayout.class);
    // The image field is bound to the products_and_shops id. A missing id, or a view that is not
    // an ImageView, makes the lookup throw IllegalStateException.
    target.imgProducts = Utils.findRequiredViewAsType(source, R.id.products_and_shops, "field 'imgProducts'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductsAdapter.ProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productsAndShopsLayout = null;
    target.imgProducts = null;
  }
}
