/*
 * Binds ProfileActivity's views on top of the parent navigation binding. Three fields are looked
 * up as optional, so they stay null when the layout lacks them. Two image views are required and
 * get debounced click listeners that forward to the activity. unbind nulls the fields, detaches
 * both listeners and then defers to the superclass.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public final class ProfileActivity_ViewBinding extends baseNavActivity_ViewBinding {
  private ProfileActivity target;

  /**
   * Kept so that unbind can remove the listener, because the view itself is not stored on the
   * activity.
   */
  private View profileLayoutView;

  private View achievementsView;

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // An optional lookup returns null when the id is absent from the layout, so code using these
    // three fields must allow for null.
    target.textViewAchievementsUndoneCountProfile = Utils.findOptionalViewAsType(source, R.id.textViewAchievementsUndoneCountProfile, "field 'textViewAchievementsUndoneCountProfile'", TextView.class);
    target.layoutAchievementsUndoneCountProfile = Utils.findOptionalViewAsType(source, R.id.layoutAchievementsUndoneCountProfile, "field 'layoutAchievementsUndoneCountProfile'", FrameLayout.class);
    target.txProfileStatusLabel = Utils.findOptionalViewAsType(source, R.id.txProfileStatusLabel, "field 'txProfileStatusLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageViewProfileLayout, "method 'onImageViewProfileLayoutClick'");
    profileLayoutView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the first one, so a quick double tap triggers a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onImageViewProfileLayoutClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewProfileAchievements, "method 'onImageViewProfileAchievementsClicked'");
    achievementsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onImageViewProfileAchievementsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewAchievementsUndoneCountProfile = null;
    target.layoutAchievementsUndoneCountProfile = null;
    target.txProfileStatusLabel = null;

    profileLayoutView.setOnClickListener(null);
    profileLayoutView = null;
    achievementsView.setOnClickListener(null);
    achievementsView = null;

    super.unbind();
  }
}
