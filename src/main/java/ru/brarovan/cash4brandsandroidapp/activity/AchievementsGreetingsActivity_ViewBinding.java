/*
 * Connects views from an inflated layout to an achievements greeting screen, and routes taps on
 * its confirmation button to that screen's click handler. The constructor looks up each required
 * view by id and stores it in the screen's fields. unbind reverses this one time only, clearing
 * the fields and the click listener.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class AchievementsGreetingsActivity_ViewBinding implements Unbinder {
  private AchievementsGreetingsActivity target;

  /**
   * Kept so that unbind can remove the listener from the same button view that received it.
   */
  private View buttonGotItView;

  public AchievementsGreetingsActivity_ViewBinding(final AchievementsGreetingsActivity target,
      View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // The description string names both the field and the handler, so a lookup failure for this id
    // mentions both.
    view = Utils.findRequiredView(source, R.id.buttonGotIt, "field 'buttonGotIt' and method 'buttonGotItClick'");
    target.buttonGotIt = Utils.castView(view, R.id.buttonGotIt, "field 'buttonGotIt'", Button.class);
    buttonGotItView = view;
    // The debouncing listener lets ButterKnife drop rapid repeat taps. The tapped view is passed
    // through to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buttonGotItClick(clickedView);
      }
    });
    target.achievementsTitle = Utils.findRequiredViewAsType(source, R.id.achievementsTitle, "field 'achievementsTitle'", TextView.class);
    target.achievementsText = Utils.findRequiredViewAsType(source, R.id.achievementsText, "field 'achievementsText'", TextView.class);
  }

  @Override
  public void unbind() {
    AchievementsGreetingsActivity target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.buttonGotIt = null;
    target.achievementsTitle = null;
    target.achievementsText = null;

    // Removing the listener stops the anonymous class from holding the screen after unbinding.
    buttonGotItView.setOnClickListener(null);
    buttonGotItView = null;
  }
}
