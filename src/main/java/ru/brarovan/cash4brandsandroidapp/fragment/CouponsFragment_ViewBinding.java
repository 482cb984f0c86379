/*
 * Connects CouponsFragment's @BindView fields and its close-tooltip click handler to views in an
 * inflated layout, and undoes both on unbind. It is created through ButterKnife.bind in
 * onCreateView and released in onDestroyView through the returned Unbinder.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;

public class CouponsFragment_ViewBinding extends baseFragment_ViewBinding {
  private CouponsFragment target;

  private View closeTooltip1View;

  public CouponsFragment_ViewBinding(CouponsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if the layout lacks the id or the view has another type, so all three
    // fields are set once the constructor returns.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", AppRecyclerView.class);
    target.textViewTooltipCoupons = Utils.findRequiredViewAsType(source, R.id.textViewTooltipCoupons, "field 'textViewTooltipCoupons'", TextView.class);
    target.couponsTooltipt1 = Utils.findRequiredViewAsType(source, R.id.coupons_tooltipt1, "field 'couponsTooltipt1'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imageViewCloseTooltip1, "method 'onCloseTooltip1Clicked'");
    closeTooltip1View = view;
    // DebouncingOnClickListener ignores clicks that come too soon after the previous one, so a
    // quick double tap calls onCloseTooltip1Clicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseTooltip1Clicked();
      }
    });
  }

  @Override
  public void unbind() {
    CouponsFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.textViewTooltipCoupons = null;
    target.couponsTooltipt1 = null;

    // The click listener is removed so the view no longer refers to this fragment.
    closeTooltip1View.setOnClickListener(null);
    closeTooltip1View = null;

    super.unbind();
  }
}
