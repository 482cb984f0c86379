/*
 * Binds the products fragment's recycler view after the base binding has set the shared loading
 * views, failing if the layout lacks it. unbind clears the field before delegating to the base,
 * and a second unbind throws because the target is already null.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.view.View;

import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;

public class UniversalGoodsByChecksFragment_ViewBinding extends baseFragment_ViewBinding {
  private UniversalGoodsByChecksFragment target;

  public UniversalGoodsByChecksFragment_ViewBinding(UniversalGoodsByChecksFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.goodsByChecksRecyclerView = Utils.findRequiredViewAsType(source, R.id.goodsByChecksRecyclerView, "field 'goodsByChecksRecyclerView'", AppRecyclerView.class);
  }

  @Override
  public void unbind() {
    UniversalGoodsByChecksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsByChecksRecyclerView = null;

    super.unbind();
  }
}
