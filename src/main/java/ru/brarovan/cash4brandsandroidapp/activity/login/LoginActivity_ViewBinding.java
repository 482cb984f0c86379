/*
 * Connects LoginActivity's layout to its fields and click handlers. The constructor looks up each
 * view inside the given source view and stores the widgets the activity reads in its fields. It
 * also attaches debouncing click listeners that call the activity's handlers for the phone, email
 * and seven social buttons. unbind reverses all of this, nulling the activity's fields and
 * detaching every listener. The constructor must run before any click can reach the activity, and
 * unbind may be called only once.
 */
package ru.brarovan.cash4brandsandroidapp.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ru.brarovan.cash4brandsandroidapp.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;

/**
 * Keeps its own references to the clickable views so unbind can still detach their listeners after
 * the activity's fields are nulled.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private LoginActivity target;

  private View phone;
  private View email;
  private View buttonSocialFacebook;
  private View buttonSocialVK;
  private View buttonSocialOK;
  private View buttonSocialTwitter;
  private View buttonSocialGP;
  private View buttonSocialMailru;
  private View buttonSocialYandex;

  /**
   * Each lookup fails with its description string if the id is missing or has the wrong type, so
   * the layout must contain every one of these views.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.servicesLabel = Utils.findRequiredViewAsType(source, ru.brarovan.cash4brandsandroidapp.R.id.servicesLabel, "field 'servicesLabel'", TextView.class);
    View view;
    // phone and email are both fields and click targets, so one lookup serves both. The view is
    // cast for the activity's field and also kept here for its listener.
    view = Utils.findRequiredView(source, ru.brarovan.cash4brandsandroidapp.R.id.phone, "field 'phone' and method 'onPhone'");
    target.phone = Utils.castView(view, ru.brarovan.cash4brandsandroidapp.R.id.phone, "field 'phone'", Button.class);
    phone = view;
    // The debouncing listener ignores a repeat click that comes in quick succession, so a rapid
    // double tap reaches onPhone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhone();
      }
    });
    view = Utils.findRequiredView(source, ru.brarovan.cash4brandsandroidapp.R.id.email, "field 'email' and method 'onEmail'");
    target.email = Utils.castView(view, ru.brarovan.cash4brandsandroidapp.R.id.email, "field 'email'", Button.class);
    email = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmail();
      }
    });
    target.orThrough1 = Utils.findRequiredViewAsType(source, ru.brarovan.cash4brandsandroidapp.R.id.orThrough1, "field 'orThrough1'", TextView.class);
    target.orThrough2 = Utils.findRequiredViewAsType(source, ru.brarovan.cash4brandsandroidapp.R.id.orThrough2, "field 'orThrough2'", TextView.class);
    target.clickableText = Utils.findRequiredViewAsType(source, ru.brarovan.cash4brandsandroidapp.R.id.clickableText, "field 'clickableText'", ClickableTextView.class);
    // The social buttons are click targets only, because the activity has no fields for them.
    view = Utils.findRequiredView(source, ru.brarovan.cash4brandsandroidapp.R.id.buttonSocialFacebook, "method 'buttonSocialFacebookClicked'");
    buttonSocialFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonSocialFacebookClicked();
      }
    });
    view = Utils.findRequiredView(source, ru.brarovan.cash4brandsandroidapp.R.id.buttonSocialVK, "method 'buttonSocialVKClicked'");
    buttonSocialVK = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonSocialVKClicked();
      }
    });
    view = Utils.findRequiredView(source, ru.brarovan.cash4brandsandroidapp.R.id.buttonSocialOK, "method 'buttonSocialOKClicked'");
    buttonSocialOK = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonSocialOKClicked();
      }
    });
    view = Utils.findRequiredView(source, ru.brarovan.cash4brandsandroidapp.R.id.buttonSocialTwitter, "method 'buttonSocialTwitterClicked'");
    buttonSocialTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonSocialTwitterClicked();
      }
    });
    view = Utils.findRequiredView(source, ru.brarovan.cash4brandsandroidapp.R.id.buttonSocialGP, "method 'buttonSocialGoogleClicked'");
    buttonSocialGP = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonSocialGoogleClicked();
      }
    });
    view = Utils.findRequiredView(source, ru.brarovan.cash4brandsandroidapp.R.id.buttonSocialMailru, "method 'buttonSocialMailruClicked'");
    buttonSocialMailru = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonSocialMailruClicked();
      }
    });
    view = Utils.findRequiredView(source, ru.brarovan.cash4brandsandroidapp.R.id.buttonSocialYandex, "method 'buttonSocialYandexClicked'");
    buttonSocialYandex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonSocialYandexClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first. Then each stored view loses its listener, since
    // every listener calls back into the activity and would otherwise keep a reference to it.
    target.title = null;
    target.servicesLabel = null;
    target.phone = null;
    target.email = null;
    target.orThrough1 = null;
    target.orThrough2 = null;
    target.clickableText = null;

    phone.setOnClickListener(null);
    phone = null;
    email.setOnClickListener(null);
    email = null;
    buttonSocialFacebook.setOnClickListener(null);
    buttonSocialFacebook = null;
    buttonSocialVK.setOnClickListener(null);
    buttonSocialVK = null;
    buttonSocialOK.setOnClickListener(null);
    buttonSocialOK = null;
    buttonSocialTwitter.setOnClickListener(null);
    buttonSocialTwitter = null;
    buttonSocialGP.setOnClickListener(null);
    buttonSocialGP = null;
    buttonSocialMailru.setOnClickListener(null);
    buttonSocialMailru = null;
    buttonSocialYandex.setOnClickListener(null);
    buttonSocialYandex = null;
  }
}
