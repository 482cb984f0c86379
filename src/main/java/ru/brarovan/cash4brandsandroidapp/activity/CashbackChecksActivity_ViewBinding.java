/*
 * Binds the tabs and viewPager fields of CashbackChecksActivity to required views after the base
 * tab-bar binding has run. unbind nulls those two fields and then delegates to the base class.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ru.brarovan.cash4brandsandroidapp.R;

public class CashbackChecksActivity_ViewBinding extends baseDetailsTabBarActivity_ViewBinding {
  private CashbackChecksActivity target;

  public CashbackChecksActivity_ViewBinding(CashbackChecksActivity target, View source) {
    super(target, source);
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CashbackChecksActivity target = this.target;
    // A repeated unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewPager = null;

    // The base class is unbound after this class's own fields are cleared.
    super.unbind();
  }
}
