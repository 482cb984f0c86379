/*
 * Binds the achievements screen's tab layout and pager fields from the inflated layout, failing if
 * either id is missing or has the wrong type. unbind nulls both fields, and a second call throws.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ru.brarovan.cash4brandsandroidapp.R;

public class AchievementsActivity_ViewBinding implements Unbinder {
  private AchievementsActivity target;

  public AchievementsActivity_ViewBinding(AchievementsActivity target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tabsAchievment, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpagerAchieve, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AchievementsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
  }
}
