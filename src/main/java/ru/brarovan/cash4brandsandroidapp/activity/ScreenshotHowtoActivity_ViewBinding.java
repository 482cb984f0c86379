/*
 * Binds the text view and the button of ScreenshotHowtoActivity from the root view and routes
 * button clicks to buttonGotItClicked. The button is kept in buttonView so unbind can remove its
 * click listener after the target's fields are cleared.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class ScreenshotHowtoActivity_ViewBinding implements Unbinder {
  private ScreenshotHowtoActivity target;

  private View buttonView;

  public ScreenshotHowtoActivity_ViewBinding(final ScreenshotHowtoActivity target, View source) {
    this.target = target;

    View view;
    target.textView18 = Utils.findRequiredViewAsType(source, R.id.textView18, "field 'textView18'", TextView.class);
    // One lookup serves both the field and the click method, so the error message for a missing
    // button names both.
    view = Utils.findRequiredView(source, R.id.buttonGotIt, "field 'buttonGotIt' and method 'buttonGotItClicked'");
    target.buttonGotIt = Utils.castView(view, R.id.buttonGotIt, "field 'buttonGotIt'", Button.class);
    buttonView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so a double tap reaches
    // buttonGotItClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buttonGotItClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ScreenshotHowtoActivity target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView18 = null;
    target.buttonGotIt = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
