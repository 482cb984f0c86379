/*
 * Binds StockFragment's coupon recycler view from the inflated layout and clears it in unbind; a
 * second unbind throws because the first one nulls target.
 */
package ru.brarovan.cash4brandsandroidapp.fragment.shop_details;

import android.view.View;

import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;
import ru.brarovan.cash4brandsandroidapp.fragment.baseFragment_ViewBinding;

public class StockFragment_ViewBinding extends baseFragment_ViewBinding {
  private StockFragment target;

  public StockFragment_ViewBinding(StockFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws an exception if the layout lacks this id or holds a view of another type under it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewShopCoupons, "field 'recyclerView'", AppRecyclerView.class);
  }

  @Override
  public void unbind() {
    StockFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
