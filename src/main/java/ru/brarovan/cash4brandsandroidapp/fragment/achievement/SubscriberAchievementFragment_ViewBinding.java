/*
 * Links the fragment's annotated fields and click handlers to the views of one inflated layout,
 * and later undoes that link. ButterKnife.bind in the fragment's onCreateView finds this class by
 * name and constructs it. The constructor looks up each id in source, checks its type, stores the
 * view into the target's field and hooks the four step buttons to the fragment's handlers. unbind,
 * reached from onDestroyView, nulls those same fields and detaches the listeners, and it may
 * succeed only once per instance. Between the two calls, the only state kept is the target and the
 * four button views.
 */
package ru.brarovan.cash4brandsandroidapp.fragment.achievement;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class SubscriberAchievementFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its mark that the bindings are
   * already cleared.
   */
  private SubscriberAchievementFragment target;

  /**
   * Raw button views, kept only so unbind can remove the click listeners set here. By the time
   * that happens, the typed fields on the target have already been nulled.
   */
  private View vkButtonView;

  private View fbButtonView;

  private View okButtonView;

  private View googleButtonView;

  /**
   * source is the inflated root view. Every lookup below is required, so a missing id or a view of
   * the wrong class stops binding with an error that quotes the description string.
   */
  public SubscriberAchievementFragment_ViewBinding(final SubscriberAchievementFragment target,
      View source) {
    this.target = target;

    // Reused for each button, because the untyped view is needed both for the cast into the field
    // and for attaching the listener.
    View view;
    target.achSubscriberStepVKImageView = Utils.findRequiredViewAsType(source, R.id.achSubscriberStepVKImageView, "field 'achSubscriberStepVKImageView'", ImageView.class);
    target.achSubscriberStepVKCountTextView = Utils.findRequiredViewAsType(source, R.id.achSubscriberStepVKCountTextView, "field 'achSubscriberStepVKCountTextView'", TextView.class);
    target.achSubscriberStepVKTextLayout = Utils.findRequiredViewAsType(source, R.id.achSubscriberStepVKTextLayout, "field 'achSubscriberStepVKTextLayout'", LinearLayout.class);
    target.achSubscriberStepVKDoneImageView = Utils.findRequiredViewAsType(source, R.id.achSubscriberStepVKDoneImageView, "field 'achSubscriberStepVKDoneImageView'", ImageView.class);
    // The description names both the field and the handler, so an error for a missing button
    // mentions both.
    view = Utils.findRequiredView(source, R.id.buttonAchievementStepVK, "field 'buttonAchievementStepVK' and method 'onButtonAchievementStepVKClicked'");
    target.buttonAchievementStepVK = Utils.castView(view, R.id.buttonAchievementStepVK, "field 'buttonAchievementStepVK'", Button.class);
    // Stored before the listener is attached, so unbind can reach this exact view later.
    vkButtonView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an accepted one, and
    // passes the rest to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the final constructor parameter, not the field, so it would still reach
        // the fragment after the field is nulled. Removing this listener in unbind is what ends
        // that link.
        target.onButtonAchievementStepVKClicked();
      }
    });
    target.achievementStepVKBtnShadowImageView = Utils.findRequiredViewAsType(source, R.id.achievementStepVKBtnShadowImageView, "field 'achievementStepVKBtnShadowImageView'", ImageView.class);
    // The FB, OK and GP rows repeat the VK pattern exactly: four typed lookups, then the button
    // with its listener, then the shadow.
    target.achSubscriberStepFBImageView = Utils.findRequiredViewAsType(source, R.id.achSubscriberStepFBImageView, "field 'achSubscriberStepFBImageView'", ImageView.class);
    target.achSubscriberStepFBCountTextView = Utils.findRequiredViewAsType(source, R.id.achSubscriberStepFBCountTextView, "field 'achSubscriberStepFBCountTextView'", TextView.class);
    target.achSubscriberStepFBTextLayout = Utils.findRequiredViewAsType(source, R.id.achSubscriberStepFBTextLayout, "field 'achSubscriberStepFBTextLayout'", LinearLayout.class);
    target.achSubscriberStepFBDoneImageView = Utils.findRequiredViewAsType(source, R.id.achSubscriberStepFBDoneImageView, "field 'achSubscriberStepFBDoneImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.buttonAchievementStepFB, "field 'buttonAchievementStepFB' and method 'onButtonAchievementStepFBClicked'");
    target.buttonAchievementStepFB = Utils.castView(view, R.id.buttonAchievementStepFB, "field 'buttonAchievementStepFB'", Button.class);
    fbButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonAchievementStepFBClicked();
      }
    });
    target.achievementStepFBBtnShadowImageView = Utils.findRequiredViewAsType(source, R.id.achievementStepFBBtnShadowImageView, "field 'achievementStepFBBtnShadowImageView'", ImageView.class);
    target.achSubscriberStepOKImageView = Utils.findRequiredViewAsType(source, R.id.achSubscriberStepOKImageView, "field 'achSubscriberStepOKImageView'", ImageView.class);
    target.achSubscriberStepOKCountTextView = Utils.findRequiredViewAsType(source, R.id.achSubscriberStepOKCountTextView, "field 'achSubscriberStepOKCountTextView'", TextView.class);
    target.achSubscriberStepOKTextLayout = Utils.findRequiredViewAsType(source, R.id.achSubscriberStepOKTextLayout, "field 'achSubscriberStepOKTextLayout'", LinearLayout.class);
    target.achSubscriberStepOKDoneImageView = Utils.findRequiredViewAsType(source, R.id.achSubscriberStepOKDoneImageView, "field 'achSubscriberStepOKDoneImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.buttonAchievementStepOK, "field 'buttonAchievementStepOK' and method 'onButtonAchievementStepOKClicked'");
    target.buttonAchievementStepOK = Utils.castView(view, R.id.buttonAchievementStepOK, "field 'buttonAchievementStepOK'", Button.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonAchievementStepOKClicked();
      }
    });
    target.achievementStepOKBtnShadowImageView = Utils.findRequiredViewAsType(source, R.id.achievementStepOKBtnShadowImageView, "field 'achievementStepOKBtnShadowImageView'", ImageView.class);
    target.achSubscriberStepGPImageView = Utils.findRequiredViewAsType(source, R.id.achSubscriberStepGPImageView, "field 'achSubscriberStepGPImageView'", ImageView.class);
    target.achSubscriberStepGPCountTextView = Utils.findRequiredViewAsType(source, R.id.achSubscriberStepGPCountTextView, "field 'achSubscriberStepGPCountTextView'", TextView.class);
    target.achSubscriberStepGPTextLayout = Utils.findRequiredViewAsType(source, R.id.achSubscriberStepGPTextLayout, "field 'achSubscriberStepGPTextLayout'", LinearLayout.class);
    target.achSubscriberStepGPDoneImageView = Utils.findRequiredViewAsType(source, R.id.achSubscriberStepGPDoneImageView, "field 'achSubscriberStepGPDoneImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.buttonAchievementStepGP, "field 'buttonAchievementStepGP' and method 'onButtonAchievementStepGPClicked'");
    target.buttonAchievementStepGP = Utils.castView(view, R.id.buttonAchievementStepGP, "field 'buttonAchievementStepGP'", Button.class);
    googleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonAchievementStepGPClicked();
      }
    });
    target.achievementStepGPBtnShadowImageView = Utils.findRequiredViewAsType(source, R.id.achievementStepGPBtnShadowImageView, "field 'achievementStepGPBtnShadowImageView'", ImageView.class);
    // The views outside the rows follow: content and done containers, row containers, description,
    // comment and titles.
    target.achievementLayoutContent = Utils.findRequiredViewAsType(source, R.id.achievementLayoutContent, "field 'achievementLayoutContent'", LinearLayout.class);
    target.achievementLayoutDone = Utils.findRequiredViewAsType(source, R.id.achievementLayoutDone, "field 'achievementLayoutDone'", TextView.class);
    target.achSubscriberVK = Utils.findRequiredViewAsType(source, R.id.achSubscriberVK, "field 'achSubscriberVK'", LinearLayout.class);
    target.achSubscriberFB = Utils.findRequiredViewAsType(source, R.id.achSubscriberFB, "field 'achSubscriberFB'", LinearLayout.class);
    target.achSubscriberOK = Utils.findRequiredViewAsType(source, R.id.achSubscriberOK, "field 'achSubscriberOK'", LinearLayout.class);
    target.achSubscriberGP = Utils.findRequiredViewAsType(source, R.id.achSubscriberGP, "field 'achSubscriberGP'", LinearLayout.class);
    target.achievementDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.achievementDescriptionTextView, "field 'achievementDescriptionTextView'", TextView.class);
    target.achievementLayoutComment = Utils.findRequiredViewAsType(source, R.id.achievementLayoutComment, "field 'achievementLayoutComment'", TextView.class);
    target.vkTitle = Utils.findRequiredViewAsType(source, R.id.vkTitle, "field 'vkTitle'", TextView.class);
    // The FBTitle, OKTitle and GoogleTitle ids differ in case from their field names, so the
    // layout must match the id, not the field name.
    target.fbTitle = Utils.findRequiredViewAsType(source, R.id.FBTitle, "field 'fbTitle'", TextView.class);
    target.okTitle = Utils.findRequiredViewAsType(source, R.id.OKTitle, "field 'okTitle'", TextView.class);
    target.googleTitle = Utils.findRequiredViewAsType(source, R.id.GoogleTitle, "field 'googleTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first, so the field can be cleared at once while the rest of the method
    // still reaches the fragment.
    SubscriberAchievementFragment target = this.target;
    // A second unbind on the same instance fails here and does not touch the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the binding counts as cleared even if a later step throws.
    this.target = null;

    // Every field set by the constructor is nulled. Fragment code that reads a view after
    // onDestroyView therefore gets a NullPointerException instead of a view from the old layout.
    target.achSubscriberStepVKImageView = null;
    target.achSubscriberStepVKCountTextView = null;
    target.achSubscriberStepVKTextLayout = null;
    target.achSubscriberStepVKDoneImageView = null;
    target.buttonAchievementStepVK = null;
    target.achievementStepVKBtnShadowImageView = null;
    target.achSubscriberStepFBImageView = null;
    target.achSubscriberStepFBCountTextView = null;
    target.achSubscriberStepFBTextLayout = null;
    target.achSubscriberStepFBDoneImageView = null;
    target.buttonAchievementStepFB = null;
    target.achievementStepFBBtnShadowImageView = null;
    target.achSubscriberStepOKImageView = null;
    target.achSubscriberStepOKCountTextView = null;
    target.achSubscriberStepOKTextLayout = null;
    target.achSubscriberStepOKDoneImageView = null;
    target.buttonAchievementStepOK = null;
    target.achievementStepOKBtnShadowImageView = null;
    target.achSubscriberStepGPImageView = null;
    target.achSubscriberStepGPCountTextView = null;
    target.achSubscriberStepGPTextLayout = null;
    target.achSubscriberStepGPDoneImageView = null;
    target.buttonAchievementStepGP = null;
    target.achievementStepGPBtnShadowImageView = null;
    target.achievementLayoutContent = null;
    target.achievementLayoutDone = null;
    target.achSubscriberVK = null;
    target.achSubscriberFB = null;
    target.achSubscriberOK = null;
    target.achSubscriberGP = null;
    target.achievementDescriptionTextView = null;
    target.achievementLayoutComment = null;
    target.vkTitle = null;
    target.fbTitle = null;
    target.okTitle = null;
    target.googleTitle = null;

    // Listeners are removed from the kept button views, which cuts the path from the old views
    // back to the fragment through the captured target.
    vkButtonView.setOnClickListener(null);
    vkButtonView = null;
    fbButtonView.setOnClickListener(null);
    fbButtonView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    googleButtonView.setOnClickListener(null);
    googleButtonView = null;
  }
}
