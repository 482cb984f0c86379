/*
 * Binds the help activity's views without a parent binding. The pager, the indicator and
 * constraintLayout2 are plain required fields. The continue button and the skip label are both
 * fields and click targets, so each is found once, cast to its type and given a debounced listener
 * that calls the matching activity method. unbind clears all five fields and removes both
 * listeners.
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

public class ProfileCashbackHelpActivity_ViewBinding implements Unbinder {
  private ProfileCashbackHelpActivity target;

  /**
   * Stored apart from the activity field so that unbind can still detach the listener after that
   * field has been set to null.
   */
  private View buttonContinueView;

  private View skipLabelView;

  public ProfileCashbackHelpActivity_ViewBinding(final ProfileCashbackHelpActivity target,
      View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.viewpagerindicator = Utils.findRequiredViewAsType(source, R.id.viewpagerindicator, "field 'viewpagerindicator'", ViewPagerIndicator.class);
    view = Utils.findRequiredView(source, R.id.buttonContinue, "field 'buttonContinue' and method 'onButtonContinueClicked'");
    // castView checks that the found view is a Button; if the cast fails, the field name in the
    // message identifies which binding failed.
    target.buttonContinue = Utils.castView(view, R.id.buttonContinue, "field 'buttonContinue'", Button.class);
    buttonContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonContinueClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewSkipLabel, "field 'textViewSkipLabel' and method 'onTextViewSkipLabelClicked'");
    target.textViewSkipLabel = Utils.castView(view, R.id.textViewSkipLabel, "field 'textViewSkipLabel'", TextView.class);
    skipLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTextViewSkipLabelClicked();
      }
    });
    target.constraintLayout2 = Utils.findRequiredView(source, R.id.constraintLayout2, "field 'constraintLayout2'");
  }

  @Override
  public void unbind() {
    ProfileCashbackHelpActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.viewpagerindicator = null;
    target.buttonContinue = null;
    target.textViewSkipLabel = null;
    target.constraintLayout2 = null;

    // Both listeners are removed so that the views no longer call into the activity after unbind.
    buttonContinueView.setOnClickListener(null);
    buttonContinueView = null;
    skipLabelView.setOnClickListener(null);
    skipLabelView = null;
  }
}
