/*
 * Binds ProtectionAchievementFragment's views for ButterKnife. The constructor finds each view in
 * the inflated source, assigns it to the matching fragment field, and wires the three step buttons
 * to their click methods. unbind undoes this by nulling those fields and removing the click
 * listeners, and it may succeed only once per binding. The ids, field names and method names here
 * must match the fragment's annotations.
 */
package ru.brarovan.cash4brandsandroidapp.fragment.achievement;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class ProtectionAchievementFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value means the bindings were already cleared.
   */
  private ProtectionAchievementFragment target;

  /**
   * The step buttons are kept here as well so that unbind can still remove their listeners after
   * the fragment's fields are nulled.
   */
  private View step1View;

  private View step2View;

  private View step3View;

  /**
   * Each lookup passes a description such as "field 'achievementLayoutDone'", which ButterKnife
   * uses in its error when a required view is missing or has the wrong type.
   */
  public ProtectionAchievementFragment_ViewBinding(final ProtectionAchievementFragment target, View source) {
    this.target = target;

    View view;
    // No cast is needed because the fragment declares this field as a plain View.
    target.achievementLayoutContent = Utils.findRequiredView(source, R.id.achievementLayoutContent, "field 'achievementLayoutContent'");
    target.achievementLayoutDone = Utils.findRequiredViewAsType(source, R.id.achievementLayoutDone, "field 'achievementLayoutDone'", TextView.class);
    // A single lookup serves both the field and the click binding. castView then checks that the
    // view is a Button.
    view = Utils.findRequiredView(source, R.id.buttonAchievementStep1, "field 'buttonAchievementStep1' and method 'onButtonAchievementStep1Clicked'");
    target.buttonAchievementStep1 = Utils.castView(view, R.id.buttonAchievementStep1, "field 'buttonAchievementStep1'", Button.class);
    step1View = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap calls the
    // step handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonAchievementStep1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonAchievementStep2, "field 'buttonAchievementStep2' and method 'onButtonAchievementStep2Clicked'");
    target.buttonAchievementStep2 = Utils.castView(view, R.id.buttonAchievementStep2, "field 'buttonAchievementStep2'", Button.class);
    step2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonAchievementStep2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonAchievementStep3, "field 'buttonAchievementStep3' and method 'onButtonAchievementStep3Clicked'");
    target.buttonAchievementStep3 = Utils.castView(view, R.id.buttonAchievementStep3, "field 'buttonAchievementStep3'", Button.class);
    step3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonAchievementStep3Clicked();
      }
    });
    // The remaining views are only written by the fragment, so they get no listeners.
    target.achievementStep1IconImageView = Utils.findRequiredViewAsType(source, R.id.achievementStep1IconImageView, "field 'achievementStep1IconImageView'", ImageView.class);
    target.achievementStep2IconImageView = Utils.findRequiredViewAsType(source, R.id.achievementStep2IconImageView, "field 'achievementStep2IconImageView'", ImageView.class);
    target.achievementStep3IconImageView = Utils.findRequiredViewAsType(source, R.id.achievementStep3IconImageView, "field 'achievementStep3IconImageView'", ImageView.class);
    target.achievementStep1BtnShadowImageView = Utils.findRequiredViewAsType(source, R.id.achievementStep1BtnShadowImageView, "field 'achievementStep1BtnShadowImageView'", ImageView.class);
    target.achievementStep2BtnShadowImageView = Utils.findRequiredViewAsType(source, R.id.achievementStep2BtnShadowImageView, "field 'achievementStep2BtnShadowImageView'", ImageView.class);
    target.achievementStep3BtnShadowImageView = Utils.findRequiredViewAsType(source, R.id.achievementStep3BtnShadowImageView, "field 'achievementStep3BtnShadowImageView'", ImageView.class);
    target.achievementStep1Description = Utils.findRequiredViewAsType(source, R.id.achievementStep1Description, "field 'achievementStep1Description'", TextView.class);
    target.achievementStep2Description = Utils.findRequiredViewAsType(source, R.id.achievementStep2Description, "field 'achievementStep2Description'", TextView.class);
    target.achievementStep3Description = Utils.findRequiredViewAsType(source, R.id.achievementStep3Description, "field 'achievementStep3Description'", TextView.class);
    target.achievementDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.achievementDescriptionTextView, "field 'achievementDescriptionTextView'", TextView.class);
    target.achievementLayoutComment = Utils.findRequiredViewAsType(source, R.id.achievementLayoutComment, "field 'achievementLayoutComment'", TextView.class);
  }

  @Override
  public void unbind() {
    ProtectionAchievementFragment target = this.target;
    // Calling unbind a second time fails here, so the fragment must unbind once per bind.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before any field is touched, so a repeated call fails fast.
    this.target = null;

    target.achievementLayoutContent = null;
    target.achievementLayoutDone = null;
    target.buttonAchievementStep1 = null;
    target.buttonAchievementStep2 = null;
    target.buttonAchievementStep3 = null;
    target.achievementStep1IconImageView = null;
    target.achievementStep2IconImageView = null;
    target.achievementStep3IconImageView = null;
    target.achievementStep1BtnShadowImageView = null;
    target.achievementStep2BtnShadowImageView = null;
    target.achievementStep3BtnShadowImageView = null;
    target.achievementStep1Description = null;
    target.achievementStep2Description = null;
    target.achievementStep3Description = null;
    target.achievementDescriptionTextView = null;
    target.achievementLayoutComment = null;

    // Removing the listeners releases the anonymous listeners, which hold the captured fragment.
    step1View.setOnClickListener(null);
    step1View = null;
    step2View.setOnClickListener(null);
    step2View = null;
    step3View.setOnClickListener(null);
    step3View = null;
  }
}
