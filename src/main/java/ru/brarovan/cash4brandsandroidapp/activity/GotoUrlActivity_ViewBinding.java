/*
 * Wires a GotoUrlActivity to its inflated layout through Butter Knife. The constructor looks up
 * each required view by id, casts it and stores it in the activity's fields. It also attaches a
 * debounced click listener to the goToUrl button that calls the activity's goTo(). unbind()
 * reverses all of this by clearing every field and detaching the listener. It works once per
 * binding instance, and a second call throws IllegalStateException. A missing view id makes the
 * required lookup throw, so the layout must already contain every id listed here.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class GotoUrlActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind() so the activity's fields can be cleared; null afterwards marks the binding
   * as released.
   */
  private GotoUrlActivity target;

  /**
   * Kept apart from target.goToUrl so unbind() can still detach the click listener after the
   * activity field has been nulled.
   */
  private View viewGoToUrl;

  public GotoUrlActivity_ViewBinding(final GotoUrlActivity target, View source) {
    this.target = target;

    View view;
    target.imageViewLogo = Utils.findRequiredViewAsType(source, R.id.imageViewLogo, "field 'imageViewLogo'", ImageView.class);
    target.timer2 = Utils.findRequiredViewAsType(source, R.id.timer2, "field 'timer2'", TextView.class);
    target.webView5 = Utils.findRequiredViewAsType(source, R.id.webView5, "field 'webView5'", WebView.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TextView.class);
    target.gotoProgress = Utils.findRequiredViewAsType(source, R.id.gotoProgress, "field 'gotoProgress'", FrameLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.textViewCashbackActivated2 = Utils.findRequiredViewAsType(source, R.id.textViewCashbackActivated2, "field 'textViewCashbackActivated2'", TextView.class);
    target.textViewCashbackActivated1 = Utils.findRequiredViewAsType(source, R.id.textViewCashbackActivated1, "field 'textViewCashbackActivated1'", TextView.class);
    target.textViewCashbackActivated3 = Utils.findRequiredViewAsType(source, R.id.textViewCashbackActivated3, "field 'textViewCashbackActivated3'", TextView.class);
    target.percentDistribution = Utils.findRequiredViewAsType(source, R.id.percentDistribution, "field 'percentDistribution'", ConstraintLayout.class);
    target.percentDistributionList = Utils.findRequiredViewAsType(source, R.id.percentDistributionList, "field 'percentDistributionList'", RecyclerView.class);
    // The description names both the field and the click method, so a failed lookup reports both
    // bindings that depend on this id.
    view = Utils.findRequiredView(source, R.id.goToUrl, "field 'goToUrl' and method 'goTo'");
    target.goToUrl = Utils.castView(view, R.id.goToUrl, "field 'goToUrl'", Button.class);
    viewGoToUrl = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not call
    // goTo() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goTo();
      }
    });
  }

  @Override
  public void unbind() {
    GotoUrlActivity target = this.target;
    // Guards against a second unbind(); the target is copied to a local first so this.target can
    // be cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewLogo = null;
    target.timer2 = null;
    target.webView5 = null;
    target.timer = null;
    target.gotoProgress = null;
    target.scroll_view = null;
    target.textViewCashbackActivated2 = null;
    target.textViewCashbackActivated1 = null;
    target.textViewCashbackActivated3 = null;
    target.percentDistribution = null;
    target.percentDistributionList = null;
    target.goToUrl = null;

    // The listener's anonymous class holds a reference to the activity, so removing it stops the
    // button view from keeping the activity reachable.
    viewGoToUrl.setOnClickListener(null);
    viewGoToUrl = null;
  }
}
