/*
 * Binds the text view and the "got it" button of HelpScreenshotHowtoActivity by id. Clicks on the
 * button go through a debounced listener to buttonGotItClicked(). unbind() nulls both fields and
 * detaches the listener, and calling it a second time throws IllegalStateException.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class HelpScreenshotHowtoActivity_ViewBinding implements Unbinder {
  private HelpScreenshotHowtoActivity target;

  /**
   * Kept after unbind() clears target.buttonGotIt so the listener can still be removed from the
   * same view.
   */
  private View viewButtonGotIt;

  public HelpScreenshotHowtoActivity_ViewBinding(final HelpScreenshotHowtoActivity target,
      View source) {
    this.target = target;

    View view;
    target.textView18 = Utils.findRequiredViewAsType(source, R.id.textView18, "field 'textView18'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonGotIt, "field 'buttonGotIt' and method 'buttonGotItClicked'");
    target.buttonGotIt = Utils.castView(view, R.id.buttonGotIt, "field 'buttonGotIt'", Button.class);
    viewButtonGotIt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through to the activity's handler as it is.
        target.buttonGotItClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HelpScreenshotHowtoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView18 = null;
    target.buttonGotIt = null;

    viewButtonGotIt.setOnClickListener(null);
    viewButtonGotIt = null;
  }
}
