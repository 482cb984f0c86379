/*
 * Fills the fragment's two bound view fields from the inflated view and clears them again on
 * unbind. The constructor lets the base binding bind its views first, then looks up
 * textViewNoPromo and recyclerViewPromoIn by id; unbind() works only once, nulling both fields
 * before handing off to the base class.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;

public class InactivePromocodesFragment_ViewBinding extends baseFragment_ViewBinding {
  private InactivePromocodesFragment target;

  @UiThread
  public InactivePromocodesFragment_ViewBinding(InactivePromocodesFragment target,
      View source) {
    super(target, source);
    this.target = target;

    target.textViewNoPromo = Utils.findRequiredViewAsType(source, R.id.textViewNoDataIn, "field 'textViewNoPromo'", TextView.class);
    target.recyclerViewPromoIn = Utils.findRequiredViewAsType(source, R.id.recyclerViewPromoIn, "field 'recyclerViewPromoIn'", AppRecyclerView.class);
  }

  @Override
  public void unbind() {
    InactivePromocodesFragment target = this.target;
    // A second unbind() throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewNoPromo = null;
    target.recyclerViewPromoIn = null;

    super.unbind();
  }
}
