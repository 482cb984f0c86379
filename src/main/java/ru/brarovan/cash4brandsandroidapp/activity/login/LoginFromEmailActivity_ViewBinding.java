/*
 * Connects LoginFromEmailActivity's annotated fields and click handlers to the inflated views. The
 * constructor looks up each view by id in source, casts it to the field's type and stores it on
 * the target, then wires the login button and forgot-password link to onButtonLoginClicked and
 * textViewLinkForgotPasswordClicked. unbind reverses this once, clearing the fields and listeners.
 */
package ru.brarovan.cash4brandsandroidapp.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import ru.brarovan.cash4brandsandroidapp.R;

public class LoginFromEmailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private LoginFromEmailActivity target;

  /**
   * Kept so unbind can detach the click listeners after the target's own fields have been nulled.
   */
  private View viewButtonLogin;

  private View viewForgotPassword;

  public LoginFromEmailActivity_ViewBinding(final LoginFromEmailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type, so the layout and the field declarations must agree.
    target.textinputedittextLoginEmail = Utils.findRequiredViewAsType(source, R.id.textinputedittext_profile_edit_email_login, "field 'textinputedittextLoginEmail'", AppCompatEditText.class);
    target.textinputedittextLoginPassword = Utils.findRequiredViewAsType(source, R.id.textinputedittext_login_password_login, "field 'textinputedittextLoginPassword'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.buttonLogin, "field 'buttonLogin' and method 'onButtonLoginClicked'");
    target.buttonLogin = Utils.castView(view, R.id.buttonLogin, "field 'buttonLogin'", Button.class);
    viewButtonLogin = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap starts a single login attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonLoginClicked();
      }
    });
    target.imageViewButtonLoginShadow = Utils.findRequiredViewAsType(source, R.id.imageViewButtonLoginShadow, "field 'imageViewButtonLoginShadow'", ImageView.class);
    target.textinputlayoutLoginEmail = Utils.findRequiredViewAsType(source, R.id.textinputlayout_profile_edit_email_login, "field 'textinputlayoutLoginEmail'", TextInputLayout.class);
    target.textinputlayoutLoginPassword = Utils.findRequiredViewAsType(source, R.id.textinputlayout_login_password_login, "field 'textinputlayoutLoginPassword'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.textViewLinkForgotPassword, "field 'textViewLinkForgotPassword' and method 'textViewLinkForgotPasswordClicked'");
    target.textViewLinkForgotPassword = Utils.castView(view, R.id.textViewLinkForgotPassword, "field 'textViewLinkForgotPassword'", TextView.class);
    viewForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textViewLinkForgotPasswordClicked();
      }
    });
    target.progressBarLogin = Utils.findRequiredViewAsType(source, R.id.progressBarLogin, "field 'progressBarLogin'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LoginFromEmailActivity target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textinputedittextLoginEmail = null;
    target.textinputedittextLoginPassword = null;
    target.buttonLogin = null;
    target.imageViewButtonLoginShadow = null;
    target.textinputlayoutLoginEmail = null;
    target.textinputlayoutLoginPassword = null;
    target.textViewLinkForgotPassword = null;
    target.progressBarLogin = null;

    // The listeners capture the activity, so removing them stops the views from holding on to the
    // released target.
    viewButtonLogin.setOnClickListener(null);
    viewButtonLogin = null;
    viewForgotPassword.setOnClickListener(null);
    viewForgotPassword = null;
  }
}
