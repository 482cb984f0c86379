/*
 * Binds the shops fragment's list field to the goodsByChecksRecyclerView view after the base
 * binding sets the loading views. unbind clears the field, then the base fields, and throws if it
 * runs twice.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.view.View;

import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;

public class UniversalShopsByChecksFragment_ViewBinding extends baseFragment_ViewBinding {
  private UniversalShopsByChecksFragment target;

  public UniversalShopsByChecksFragment_ViewBinding(UniversalShopsByChecksFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.shopsListView = Utils.findRequiredViewAsType(source, R.id.goodsByChecksRecyclerView, "field 'shopsListView'", AppRecyclerView.class);
  }

  @Override
  public void unbind() {
    UniversalShopsByChecksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopsListView = null;

    super.unbind();
  }
}
