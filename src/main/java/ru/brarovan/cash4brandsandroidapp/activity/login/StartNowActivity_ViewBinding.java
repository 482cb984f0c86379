/*
 * Connects a StartNowActivity to its layout. The constructor stores the six required views in the
 * activity's fields, then attaches debounced click listeners to buttonLogin, buttonCheckIn and
 * textViewLater, which call onLogin, onReg and onLaterClicked. Those three views are also kept in
 * this object so unbind can detach their listeners after nulling the activity's fields. A binding
 * can be unbound only once.
 */
package ru.brarovan.cash4brandsandroidapp.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class StartNowActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value means the bindings were already cleared.
   */
  private StartNowActivity target;

  /**
   * The three saved views exist only for unbind. Each one is the same object as the matching
   * activity field.
   */
  private View buttonLoginView;

  private View buttonCheckInView;

  private View textViewLaterView;

  public StartNowActivity_ViewBinding(StartNowActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view is not a TextView. The quoted text names
    // the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.promoImage = Utils.findRequiredViewAsType(source, R.id.promoImage, "field 'promoImage'", ImageView.class);
    target.about = Utils.findRequiredViewAsType(source, R.id.about, "field 'about'", TextView.class);
    // One lookup serves both the field and the click handler, so a missing buttonLogin reports
    // both names.
    view = Utils.findRequiredView(source, R.id.buttonLogin, "field 'buttonLogin' and method 'onLogin'");
    target.buttonLogin = Utils.castView(view, R.id.buttonLogin, "field 'buttonLogin'", Button.class);
    buttonLoginView = view;
    // The listener captures target, so it keeps the activity reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonCheckIn, "field 'buttonCheckIn' and method 'onReg'");
    target.buttonCheckIn = Utils.castView(view, R.id.buttonCheckIn, "field 'buttonCheckIn'", Button.class);
    buttonCheckInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReg();
      }
    });
    // textViewLater is a TextView rather than a Button, but it gets a click listener in the same
    // way.
    view = Utils.findRequiredView(source, R.id.textViewLater, "field 'textViewLater' and method 'onLaterClicked'");
    target.textViewLater = Utils.castView(view, R.id.textViewLater, "field 'textViewLater'", TextView.class);
    textViewLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLaterClicked();
      }
    });
  }

  /**
   * Clears target first, so a repeated call hits the null check and throws instead of running
   * twice.
   */
  @Override
  public void unbind() {
    StartNowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.promoImage = null;
    target.about = null;
    target.buttonLogin = null;
    target.buttonCheckIn = null;
    target.textViewLater = null;

    // Detaching the listeners releases the activity references captured by the anonymous
    // listeners, and then the saved views themselves are dropped.
    buttonLoginView.setOnClickListener(null);
    buttonLoginView = null;
    buttonCheckInView.setOnClickListener(null);
    buttonCheckInView = null;
    textViewLaterView.setOnClickListener(null);
    textViewLaterView = null;
  }
}
