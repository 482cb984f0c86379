/*
 * Extends the tab-bar base binding with the tab layout and view pager of ShopsByChecks. The
 * constructor lets the base binding bind its views first, then finds these two required views by
 * id. unbind clears these two before handing over to the base unbind.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ru.brarovan.cash4brandsandroidapp.R;

public class ShopsByChecks_ViewBinding extends baseDetailsTabBarActivity_ViewBinding {
  private ShopsByChecks target;

  public ShopsByChecks_ViewBinding(ShopsByChecks target, View source) {
    super(target, source);

    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tabsShops, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpagerShops, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ShopsByChecks target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;

    // Called last, after this level's fields are cleared, which reverses the constructor's order.
    super.unbind();
  }
}
