/*
 * Binds AchievementsAvailableFragment's required recycler view field, on top of the baseFragment
 * bindings set by the super constructor. On unbind it nulls that field before delegating to
 * baseFragment_ViewBinding.unbind, and a second unbind throws IllegalStateException.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.view.View;

import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;

public class AchievementsAvailableFragment_ViewBinding extends baseFragment_ViewBinding {
  private AchievementsAvailableFragment target;

  public AchievementsAvailableFragment_ViewBinding(AchievementsAvailableFragment target, View source) {
    super(target, source);
    this.target = target;

    target.recyclerViewAvailAchieve = Utils.findRequiredViewAsType(source, R.id.recyclerViewAvailAchieve, "field 'recyclerViewAvailAchieve'", AppRecyclerView.class);
  }

  @Override
  public void unbind() {
    AchievementsAvailableFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerViewAvailAchieve = null;

    super.unbind();
  }
}
