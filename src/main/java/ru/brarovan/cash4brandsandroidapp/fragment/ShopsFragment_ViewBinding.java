/*
 * Wires a ShopsFragment to its inflated view. The constructor first lets the base binding fill the
 * shared loading views. It then looks up the list, the empty-list text, the top spacer and the
 * showAtFirstTime frame, and routes clicks on that frame to onShowAtFirstTimeClick. unbind clears
 * the fragment's fields and the click listener before the base fields, and may run only once per
 * binding.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;

public class ShopsFragment_ViewBinding extends baseFragment_ViewBinding {
  private ShopsFragment target;

  /**
   * Kept apart from the fragment field so unbind can still detach the click listener after the
   * fragment's references are cleared.
   */
  private View showAtFirstTimeView;

  public ShopsFragment_ViewBinding(final ShopsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", AppRecyclerView.class);
    target.textViewShopListEmpty = Utils.findRequiredViewAsType(source, R.id.textViewShopListEmpty, "field 'textViewShopListEmpty'", TextView.class);
    target.spaceShopsTop = Utils.findRequiredViewAsType(source, R.id.spaceShopsTop, "field 'spaceShopsTop'", Space.class);
    View view;
    view = Utils.findRequiredView(source, R.id.showAtFirstTime, "field 'showAtFirstTime' and method 'onShowAtFirstTimeClick'");
    target.showAtFirstTime = Utils.castView(view, R.id.showAtFirstTime, "field 'showAtFirstTime'", FrameLayout.class);
    showAtFirstTimeView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowAtFirstTimeClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShopsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.textViewShopListEmpty = null;
    target.spaceShopsTop = null;
    target.showAtFirstTime = null;

    showAtFirstTimeView.setOnClickListener(null);
    showAtFirstTimeView = null;

    super.unbind();
  }
}
