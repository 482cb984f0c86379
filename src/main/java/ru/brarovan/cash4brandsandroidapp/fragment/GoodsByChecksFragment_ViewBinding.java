/*
 * Binds GoodsByChecksFragment's recycler view field to the inflated layout and clears it again on
 * unbind. The lookup fails if the layout has no such id or the view is not an AppRecyclerView.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.view.View;

import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;

public class GoodsByChecksFragment_ViewBinding extends baseFragment_ViewBinding {
  private GoodsByChecksFragment target;

  public GoodsByChecksFragment_ViewBinding(GoodsByChecksFragment target, View source) {
    super(target, source);

    this.target = target;

    target.goodsByChecksRecyclerView = Utils.findRequiredViewAsType(source, R.id.goodsByChecksRecyclerView, "field 'goodsByChecksRecyclerView'", AppRecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsByChecksFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsByChecksRecyclerView = null;

    super.unbind();
  }
}
