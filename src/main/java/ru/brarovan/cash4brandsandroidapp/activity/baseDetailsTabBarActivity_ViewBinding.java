/*
 * Binds the bottom tab bar of baseDetailsTabBarActivity. It fills the bar layout and five button
 * fields from the source view and gives each button a debounced listener that calls onItemClicked
 * with the tapped view. Because all five listeners share one handler, that handler tells the tabs
 * apart by the view's id. Each lookup is required, so the layout must contain every one of these
 * ids. unbind reverses the binding and can run only once.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class baseDetailsTabBarActivity_ViewBinding implements Unbinder {
  private baseDetailsTabBarActivity target;

  private View viewBtnProfile;

  private View viewBtnMyCashBack;

  private View viewBtnOnline;

  private View viewBtnChecks;

  private View viewBtnShare;

  public baseDetailsTabBarActivity_ViewBinding(final baseDetailsTabBarActivity target, View source) {
    this.target = target;

    View view;
    // The bar layout is only stored in a field and gets no listener.
    target.bottomViewLayout = Utils.findRequiredViewAsType(source, R.id.bottomView, "field 'bottomViewLayout'", LinearLayout.class);
    // findRequiredView followed by castView stores the typed Button on the activity and keeps the
    // plain View here, so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_profile, "field 'btnProfile' and method 'onItemClicked'");
    target.btnProfile = Utils.castView(view, R.id.btn_profile, "field 'btnProfile'", Button.class);
    viewBtnProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which is this same button, so onItemClicked's switch receives
        // its id.
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mycashback, "field 'btnMyCashBack' and method 'onItemClicked'");
    target.btnMyCashBack = Utils.castView(view, R.id.btn_mycashback, "field 'btnMyCashBack'", Button.class);
    viewBtnMyCashBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_online, "field 'btnOnline' and method 'onItemClicked'");
    target.btnOnline = Utils.castView(view, R.id.btn_online, "field 'btnOnline'", Button.class);
    viewBtnOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_checks, "field 'btnChecks' and method 'onItemClicked'");
    target.btnChecks = Utils.castView(view, R.id.btn_checks, "field 'btnChecks'", Button.class);
    viewBtnChecks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onItemClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    baseDetailsTabBarActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomViewLayout = null;
    target.btnProfile = null;
    target.btnMyCashBack = null;
    target.btnOnline = null;
    target.btnChecks = null;
    target.btnShare = null;

    // Clearing each listener releases the anonymous class holding target, so the buttons no longer
    // keep the activity reachable.
    viewBtnProfile.setOnClickListener(null);
    viewBtnProfile = null;
    viewBtnMyCashBack.setOnClickListener(null);
    viewBtnMyCashBack = null;
    viewBtnOnline.setOnClickListener(null);
    viewBtnOnline = null;
    viewBtnChecks.setOnClickListener(null);
    viewBtnChecks = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
  }
}
