/*
 * Binds AboutActivity's view fields from the inflated layout and wires its two buttons to their
 * click handlers, after the base-class binding has run. unbind reverses this in the opposite
 * order: it clears the fields, detaches the listeners, then calls the base unbind.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.xabaras.android.viewpagerindicator.widget.ViewPagerIndicator;

import ru.brarovan.cash4brandsandroidapp.R;

public class AboutActivity_ViewBinding extends baseNavActivity_ViewBinding {
  private AboutActivity target;

  private View buttonContinueView;

  private View buttonGotItView;

  /**
   * The parent binding runs first, so the base-activity fields are set before this class adds its
   * own.
   */
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.viewpagerindicator = Utils.findRequiredViewAsType(source, R.id.viewpagerindicator, "field 'viewpagerindicator'", ViewPagerIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // One lookup serves both the field and the listener; the view is also stored, so unbind can
    // detach the listener later.
    view = Utils.findRequiredView(source, R.id.buttonContinue, "field 'buttonContinue' and method 'onButtonContinueClicked'");
    target.buttonContinue = Utils.castView(view, R.id.buttonContinue, "field 'buttonContinue'", Button.class);
    buttonContinueView = view;
    // The debouncing listener routes the click to the activity method and drops rapid repeated
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonContinueClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonGotIt, "field 'buttonGotIt' and method 'onTextViewSkipLabelClicked'");
    target.buttonGotIt = Utils.castView(view, R.id.buttonGotIt, "field 'buttonGotIt'", Button.class);
    buttonGotItView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTextViewSkipLabelClicked();
      }
    });
    target.constraintLayout2 = Utils.findRequiredView(source, R.id.constraintLayout2, "field 'constraintLayout2'");
    target.constraintLayout3 = Utils.findRequiredView(source, R.id.constraintLayout3, "field 'constraintLayout3'");
    target.bottomView = Utils.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpagerindicator = null;
    target.viewPager = null;
    target.buttonContinue = null;
    target.buttonGotIt = null;
    target.constraintLayout2 = null;
    target.constraintLayout3 = null;
    target.bottomView = null;

    // Removing the listeners stops the buttons from keeping a reference to the activity through
    // the anonymous listeners.
    buttonContinueView.setOnClickListener(null);
    buttonContinueView = null;
    buttonGotItView.setOnClickListener(null);
    buttonGotItView = null;

    // The base unbind runs last, after this level's fields and listeners are released.
    super.unbind();
  }
}
