/*
 * Extends the parent binding with the tab layout and the view pager. The constructor lets the
 * superclass bind its own views first and then finds both required views. unbind clears them
 * before handing off to the superclass unbind.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ru.brarovan.cash4brandsandroidapp.R;

public class ProductsByChecks_ViewBinding extends baseDetailsTabBarActivity_ViewBinding {
  private ProductsByChecks target;

  public ProductsByChecks_ViewBinding(ProductsByChecks target, View source) {
    super(target, source);

    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tabsProducts, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpagerProducts, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ProductsByChecks target = this.target;
    // A repeat unbind throws before any field here or in the superclass is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;

    super.unbind();
  }
}
