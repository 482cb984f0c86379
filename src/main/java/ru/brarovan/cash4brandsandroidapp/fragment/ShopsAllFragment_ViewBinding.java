/*
 * Binds the shop catalog fragment's list, fast scroller and section indicator views after the base
 * binding has run, and clears them again in unbind(). All three lookups are required, so a layout
 * missing any of these ids fails at bind time.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.MyVerticalRecyclerViewFastScroller;
import ru.brarovan.cash4brandsandroidapp.impl.ShopSectionTitleIndicator;

public class ShopsAllFragment_ViewBinding extends baseFragment_ViewBinding {
  private ShopsAllFragment target;

  public ShopsAllFragment_ViewBinding(ShopsAllFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.fastScroller = Utils.findRequiredViewAsType(source, R.id.fast_scroller, "field 'fastScroller'", MyVerticalRecyclerViewFastScroller.class);
    target.fastScrollerSectionTitleIndicator = Utils.findRequiredViewAsType(source, R.id.fast_scroller_section_title_indicator, "field 'fastScrollerSectionTitleIndicator'", ShopSectionTitleIndicator.class);
  }

  @Override
  public void unbind() {
    ShopsAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind() throw. The base class clears its own bindings
    // after these three fields.
    this.target = null;

    target.recyclerView = null;
    target.fastScroller = null;
    target.fastScrollerSectionTitleIndicator = null;

    super.unbind();
  }
}
