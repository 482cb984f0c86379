/*
 * Binds the six view fields of the achievement details screen from the inflated layout and clears
 * them on unbind. Each lookup uses findRequiredViewAsType, which fails at bind time if the id is
 * missing or the view has another type. No click handlers are wired, so unbind only nulls the
 * fields. Unlike the about-screen binding, it implements Unbinder directly rather than extending a
 * parent binding, and it calls no super constructor or super unbind. A second unbind throws,
 * because the stored target is cleared on the first.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class AchievementDetailsActivity_ViewBinding implements Unbinder {
  private AchievementDetailsActivity target;

  public AchievementDetailsActivity_ViewBinding(AchievementDetailsActivity target, View source) {
    this.target = target;

    target.achivementDetailsImageView = Utils.findRequiredViewAsType(source, R.id.achivementDetailsImageView, "field 'achivementDetailsImageView'", ImageView.class);
    target.achivementDetailsTitleTextView = Utils.findRequiredViewAsType(source, R.id.achivementDetailsTitleTextView, "field 'achivementDetailsTitleTextView'", TextView.class);
    target.achivementDetailsProgressTextView = Utils.findRequiredViewAsType(source, R.id.achivementDetailsProgressTextView, "field 'achivementDetailsProgressTextView'", TextView.class);
    target.achivementDetailsProgressProgressBar = Utils.findRequiredViewAsType(source, R.id.achivementDetailsProgressProgressBar, "field 'achivementDetailsProgressProgressBar'", ProgressBar.class);
    target.achivementDetailsFragmentViewHolder = Utils.findRequiredViewAsType(source, R.id.achivementDetailsFragmentViewHolder, "field 'achivementDetailsFragmentViewHolder'", FrameLayout.class);
    target.achivementDetailsSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.achivementDetailsSubTitleTextView, "field 'achivementDetailsSubTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AchievementDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.achivementDetailsImageView = null;
    target.achivementDetailsTitleTextView = null;
    target.achivementDetailsProgressTextView = null;
    target.achivementDetailsProgressProgressBar = null;
    target.achivementDetailsFragmentViewHolder = null;
    target.achivementDetailsSubTitleTextView = null;
  }
}
