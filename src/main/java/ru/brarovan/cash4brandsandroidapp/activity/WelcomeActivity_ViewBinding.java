/*
 * Connects WelcomeActivity's pager, indicator, two buttons and skip label to views in the given
 * source. Clicks on the buttons and the label go through debounced listeners to onEnter, onCheckIn
 * and onSkipClicked. Every lookup is required, so the layout must contain all five ids. unbind
 * clears the fields and listeners and works only once.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.xabaras.android.viewpagerindicator.widget.ViewPagerIndicator;

import ru.brarovan.cash4brandsandroidapp.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View viewButtonEnter;

  private View viewButtonCheckIn;

  private View viewTextViewSkipLabel;

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.viewpagerindicator = Utils.findRequiredViewAsType(source, R.id.viewpagerindicator, "field 'viewpagerindicator'", ViewPagerIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Each clickable view is fetched once, cast into its typed field, and kept in a private field
    // so unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.buttonEnter, "field 'buttonEnter' and method 'onEnter'");
    target.buttonEnter = Utils.castView(view, R.id.buttonEnter, "field 'buttonEnter'", Button.class);
    viewButtonEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnter();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonCheckIn, "field 'buttonCheckIn' and method 'onCheckIn'");
    target.buttonCheckIn = Utils.castView(view, R.id.buttonCheckIn, "field 'buttonCheckIn'", Button.class);
    viewButtonCheckIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewSkipLabel, "field 'textViewSkipLabel' and method 'onSkipClicked'");
    target.textViewSkipLabel = Utils.castView(view, R.id.textViewSkipLabel, "field 'textViewSkipLabel'", TextView.class);
    viewTextViewSkipLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpagerindicator = null;
    target.viewPager = null;
    target.buttonEnter = null;
    target.buttonCheckIn = null;
    target.textViewSkipLabel = null;

    // Removing the listeners drops the anonymous classes holding target, so the views stop keeping
    // the activity reachable.
    viewButtonEnter.setOnClickListener(null);
    viewButtonEnter = null;
    viewButtonCheckIn.setOnClickListener(null);
    viewButtonCheckIn = null;
    viewTextViewSkipLabel.setOnClickListener(null);
    viewTextViewSkipLabel = null;
  }
}
