/*
 * Connects a baseNavActivity's fields to views under a root view, wires click listeners to its
 * handler methods, and undoes all of this in unbind. The constructor finds each required view by
 * id, casts it to the field's type and stores it in the target. For each clickable view it also
 * keeps that view in a private field, so unbind can remove its listener later. Every click goes
 * through a DebouncingOnClickListener, and the five bottom buttons share onItemClicked, which
 * receives the clicked view. unbind may run only once; a second call throws.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.MenuItemView;

public class baseNavActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings. unbind sets it to null, and that null is what marks the
   * binding as already cleared.
   */
  private baseNavActivity target;

  /**
   * These View fields exist only so unbind can reach each clickable view and drop its listener;
   * there is one per click binding.
   */
  private View buttonCreateAccountView;

  private View buttonGotoAchievementsView;

  private View btnProfileView;

  private View btnMyCashBackView;

  private View btnOnlineView;

  private View btnChecksView;

  private View btnShareView;

  private View notificationsView;

  private View navCashbackView;

  private View navInfoView;

  private View navSearchView;

  private View navChecksView;

  private View navCheksAboutView;

  private View navHelpView;

  private View navReviewView;

  private View navCompetitionView;

  private View navHotInfoView;

  private View profileLayoutView;

  /**
   * source is the root searched for every id. findRequiredView throws when an id is absent, so the
   * layout must contain all of the listed ids. The description strings are used only in those
   * error messages.
   */
  public baseNavActivity_ViewBinding(baseNavActivity target, View source) {
    this.target = target;

    View view;
    // Clickable fields take two steps: find the plain View, then castView to the field type,
    // because the uncast View is also needed for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.buttonCreateAccount, "field 'buttonCreateAccount' and method 'buttonCreateAccountClicked'");
    target.buttonCreateAccount = Utils.castView(view, R.id.buttonCreateAccount, "field 'buttonCreateAccount'", Button.class);
    buttonCreateAccountView = view;
    // The debouncing listener drops rapid repeat clicks before doClick runs; this handler takes no
    // arguments, so the view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonCreateAccountClicked();
      }
    });
    // Fields without a click handler use findRequiredViewAsType, which finds and casts in one call
    // and keeps no View for unbind.
    target.textViewProfileName = Utils.findRequiredViewAsType(source, R.id.textViewProfileName, "field 'textViewProfileName'", TextView.class);
    target.textViewProfileId = Utils.findRequiredViewAsType(source, R.id.textViewProfileId, "field 'textViewProfileId'", TextView.class);
    target.imageViewProfileNav = Utils.findRequiredViewAsType(source, R.id.imageViewProfileNav, "field 'imageViewProfileNav'", ImageView.class);
    // mainLayout is typed as a plain View, so no cast is applied.
    target.mainLayout = Utils.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.imageViewNavProfileAchievements = Utils.findRequiredViewAsType(source, R.id.imageViewNavProfileAchievements, "field 'imageViewNavProfileAchievements'", ImageView.class);
    // The id here is textViewNavAchievementsUndoneCount while the field drops "Nav"; renaming
    // either side must keep this pairing.
    target.textViewAchievementsUndoneCount = Utils.findRequiredViewAsType(source, R.id.textViewNavAchievementsUndoneCount, "field 'textViewAchievementsUndoneCount'", TextView.class);
    target.layoutAchievementsUndoneCount = Utils.findRequiredViewAsType(source, R.id.layoutNavAchievementsUndoneCount, "field 'layoutAchievementsUndoneCount'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonGotoAchievements, "field 'buttonGotoAchievements' and method 'buttonGotoAchievementsClicked'");
    target.buttonGotoAchievements = Utils.castView(view, R.id.buttonGotoAchievements, "field 'buttonGotoAchievements'", Button.class);
    buttonGotoAchievementsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonGotoAchievementsClicked();
      }
    });
    target.layoutNavAchievements = Utils.findRequiredViewAsType(source, R.id.layoutNavAchievements, "field 'layoutNavAchievements'", LinearLayout.class);
    target.txNavBonusStatus = Utils.findRequiredViewAsType(source, R.id.txNavBonusStatus, "field 'txNavBonusStatus'", TextView.class);
    target.txNavBonusStatusTill = Utils.findRequiredViewAsType(source, R.id.txNavBonusStatusTill, "field 'txNavBonusStatusTill'", TextView.class);
    target.layoutNotificationsCount = Utils.findRequiredViewAsType(source, R.id.layoutNotificationsCount, "field 'layoutNotificationsCount'", FrameLayout.class);
    target.textViewNotificationsCount = Utils.findRequiredViewAsType(source, R.id.textViewNotificationsCount, "field 'textViewNotificationsCount'", TextView.class);
    // The field bottomViewLayout is bound to the id bottomView; the two names differ.
    target.bottomViewLayout = Utils.findRequiredViewAsType(source, R.id.bottomView, "field 'bottomViewLayout'", LinearLayout.class);
    // btnProfile, btnMyCashBack, btnOnline, btnChecks and btnShare all call the same
    // onItemClicked, which must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.btn_profile, "field 'btnProfile' and method 'onItemClicked'");
    target.btnProfile = Utils.castView(view, R.id.btn_profile, "field 'btnProfile'", Button.class);
    btnProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked button, forwarded so the shared handler can check its id.
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mycashback, "field 'btnMyCashBack' and method 'onItemClicked'");
    target.btnMyCashBack = Utils.castView(view, R.id.btn_mycashback, "field 'btnMyCashBack'", Button.class);
    btnMyCashBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    // Same pattern as the buttons above; only the id, the field and the kept View change.
    view = Utils.findRequiredView(source, R.id.btn_online, "field 'btnOnline' and method 'onItemClicked'");
    target.btnOnline = Utils.castView(view, R.id.btn_online, "field 'btnOnline'", Button.class);
    btnOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_checks, "field 'btnChecks' and method 'onItemClicked'");
    target.btnChecks = Utils.castView(view, R.id.btn_checks, "field 'btnChecks'", Button.class);
    btnChecksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onItemClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    // navChecksGroup is only looked up as a LinearLayout container; it gets no listener.
    target.navChecksGroup = Utils.findRequiredViewAsType(source, R.id.nav_checks_group, "field 'navChecksGroup'", LinearLayout.class);
    // notifications is cast to ConstraintLayout, and its handler, unlike the menu items below,
    // receives the clicked view.
    view = Utils.findRequiredView(source, R.id.notifications, "field 'notifications' and method 'onNotificationsClick'");
    target.notifications = Utils.castView(view, R.id.notifications, "field 'notifications'", ConstraintLayout.class);
    notificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationsClick(p0);
      }
    });
    // Drawer entries from here on are MenuItemView instances whose handlers take no arguments, so
    // one listener maps to exactly one action.
    view = Utils.findRequiredView(source, R.id.nav_cashback, "field 'navCashback' and method 'onNavCashbackClick'");
    target.navCashback = Utils.castView(view, R.id.nav_cashback, "field 'navCashback'", MenuItemView.class);
    navCashbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavCashbackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_info, "field 'navInfo' and method 'onNavInfoClick'");
    target.navInfo = Utils.castView(view, R.id.nav_info, "field 'navInfo'", MenuItemView.class);
    navInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_search, "field 'navSearch' and method 'onNavSearchClick'");
    target.navSearch = Utils.castView(view, R.id.nav_search, "field 'navSearch'", MenuItemView.class);
    navSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_checks, "field 'navChecks' and method 'onNavChecksClick'");
    target.navChecks = Utils.castView(view, R.id.nav_checks, "field 'navChecks'", MenuItemView.class);
    navChecksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavChecksClick();
      }
    });
    // The id is spelled nav_cheks_about and the handler is onNavInfoByChecksClick; neither matches
    // the other's naming, so both must be renamed together.
    view = Utils.findRequiredView(source, R.id.nav_cheks_about, "field 'navCheksAbout' and method 'onNavInfoByChecksClick'");
    target.navCheksAbout = Utils.castView(view, R.id.nav_cheks_about, "field 'navCheksAbout'", MenuItemView.class);
    navCheksAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavInfoByChecksClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_help, "field 'navHelp' and method 'onNavHelpClick'");
    target.navHelp = Utils.castView(view, R.id.nav_help, "field 'navHelp'", MenuItemView.class);
    navHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavHelpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_review, "field 'navReview' and method 'onNavReviewClick'");
    target.navReview = Utils.castView(view, R.id.nav_review, "field 'navReview'", MenuItemView.class);
    navReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavReviewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_competition, "field 'navCompetition' and method 'onNavCompetitionClick'");
    target.navCompetition = Utils.castView(view, R.id.nav_competition, "field 'navCompetition'", MenuItemView.class);
    navCompetitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavCompetitionClick();
      }
    });
    // The separator is bound only for the activity to use; it has no click handler.
    target.navHotInfoSeparator = Utils.findRequiredViewAsType(source, R.id.nav_hot_info_separator, "field 'navHotInfoSeparator'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.nav_hot_info, "field 'navHotInfo' and method 'onHotInfoClick'");
    target.navHotInfo = Utils.castView(view, R.id.nav_hot_info, "field 'navHotInfo'", MenuItemView.class);
    navHotInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotInfoClick();
      }
    });
    // This view has a handler but no target field, so the description names only the method, and
    // the View is held solely in profileLayoutView.
    view = Utils.findRequiredView(source, R.id.imageViewProfileLayout, "method 'onNavProfileClick'");
    profileLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavProfileClick();
      }
    });
  }

  /**
   * Clears target fields first and listeners second; after this the activity's view fields are
   * null until bound again.
   */
  @Override
  public void unbind() {
    baseNavActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field first means that any later call hits the check above, even before the
    // resets below finish.
    this.target = null;

    // Each field is reset so the activity no longer references the views; code reading them after
    // unbind gets null.
    target.buttonCreateAccount = null;
    target.textViewProfileName = null;
    target.textViewProfileId = null;
    target.imageViewProfileNav = null;
    target.mainLayout = null;
    target.imageViewNavProfileAchievements = null;
    target.textViewAchievementsUndoneCount = null;
    target.layoutAchievementsUndoneCount = null;
    target.buttonGotoAchievements = null;
    target.layoutNavAchievements = null;
    target.txNavBonusStatus = null;
    target.txNavBonusStatusTill = null;
    target.layoutNotificationsCount = null;
    target.textViewNotificationsCount = null;
    target.bottomViewLayout = null;
    target.btnProfile = null;
    target.btnMyCashBack = null;
    target.btnOnline = null;
    target.btnChecks = null;
    target.btnShare = null;
    target.navChecksGroup = null;
    target.notifications = null;
    target.navCashback = null;
    target.navInfo = null;
    target.navSearch = null;
    target.navChecks = null;
    target.navCheksAbout = null;
    target.navHelp = null;
    target.navReview = null;
    target.navCompetition = null;
    target.navHotInfoSeparator = null;
    target.navHotInfo = null;

    // The listeners captured the constructor's target parameter, not this field, so nulling
    // this.target alone would not stop clicks from reaching the activity; removing each listener
    // does.
    buttonCreateAccountView.setOnClickListener(null);
    buttonCreateAccountView = null;
    buttonGotoAchievementsView.setOnClickListener(null);
    buttonGotoAchievementsView = null;
    btnProfileView.setOnClickListener(null);
    btnProfileView = null;
    btnMyCashBackView.setOnClickListener(null);
    btnMyCashBackView = null;
    btnOnlineView.setOnClickListener(null);
    btnOnlineView = null;
    btnChecksView.setOnClickListener(null);
    btnChecksView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    notificationsView.setOnClickListener(null);
    notificationsView = null;
    navCashbackView.setOnClickListener(null);
    navCashbackView = null;
    navInfoView.setOnClickListener(null);
    navInfoView = null;
    navSearchView.setOnClickListener(null);
    navSearchView = null;
    navChecksView.setOnClickListener(null);
    navChecksView = null;
    navCheksAboutView.setOnClickListener(null);
    navCheksAboutView = null;
    navHelpView.setOnClickListener(null);
    navHelpView = null;
    navReviewView.setOnClickListener(null);
    navReviewView = null;
    navCompetitionView.setOnClickListener(null);
    navCompetitionView = null;
    navHotInfoView.setOnClickListener(null);
    navHotInfoView = null;
    // profileLayoutView has no matching target field, so only its listener and the kept reference
    // are cleared.
    profileLayoutView.setOnClickListener(null);
    profileLayoutView = null;
  }
}
