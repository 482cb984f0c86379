/*
 * Binds the phone-login screen's views into a LoginFromPhoneActivity and wires two click handlers
 * in the ButterKnife binder style. The constructor looks up each view by id under the given root
 * and stores it in the activity's field. For the forgot-password link and the login button it also
 * keeps the view locally and attaches a debouncing listener that calls the activity's handler.
 * unbind reverses all of this: it nulls each bound field, detaches both listeners and drops its
 * own references, so it must follow the constructor and may run only once.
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
import ru.brarovan.cash4brandsandroidapp.controls.ListDropDownCountryCodeReg;

public class LoginFromPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; that null is how a second unbind is detected.
   */
  private LoginFromPhoneActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View viewForgotPass;

  private View viewButtonLogin;

  public LoginFromPhoneActivity_ViewBinding(final LoginFromPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the layout lacks the id or holds a view of
    // another type, so a layout change breaks binding at creation rather than at first use.
    target.countryCodeLogin = Utils.findRequiredViewAsType(source, R.id.textinputedittext_profile_edit_phone_country_login, "field 'countryCodeLogin'", ListDropDownCountryCodeReg.class);
    target.countryCodeLayoutLogin = Utils.findRequiredViewAsType(source, R.id.textinputlayout_profile_edit_phone_country_login, "field 'countryCodeLayoutLogin'", TextInputLayout.class);
    target.editPhoneLogin = Utils.findRequiredViewAsType(source, R.id.textinputedittext_profile_edit_phone_num_login, "field 'editPhoneLogin'", AppCompatEditText.class);
    target.layoutPhoneLogin = Utils.findRequiredViewAsType(source, R.id.textinputlayout_profile_edit_phone_num_login, "field 'layoutPhoneLogin'", TextInputLayout.class);
    target.editPassLogin = Utils.findRequiredViewAsType(source, R.id.textinputedittext_login_password_login, "field 'editPassLogin'", AppCompatEditText.class);
    target.layoutPassLogin = Utils.findRequiredViewAsType(source, R.id.textinputlayout_login_password_login, "field 'layoutPassLogin'", TextInputLayout.class);
    // Fetched untyped first because the same view is stored as a field and also used as the click
    // source.
    view = Utils.findRequiredView(source, R.id.textViewLinkForgotPassword, "field 'forgotPass' and method 'textViewLinkForgotPasswordClicked'");
    target.forgotPass = Utils.castView(view, R.id.textViewLinkForgotPassword, "field 'forgotPass'", TextView.class);
    viewForgotPass = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so one double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textViewLinkForgotPasswordClicked();
      }
    });
    target.progressBarLogin = Utils.findRequiredViewAsType(source, R.id.progressBarLogin, "field 'progressBarLogin'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.buttonLogin, "field 'buttonLogin' and method 'onButtonLoginClicked'");
    target.buttonLogin = Utils.castView(view, R.id.buttonLogin, "field 'buttonLogin'", Button.class);
    viewButtonLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonLoginClicked();
      }
    });
    target.imageViewButtonLoginShadow = Utils.findRequiredViewAsType(source, R.id.imageViewButtonLoginShadow, "field 'imageViewButtonLoginShadow'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginFromPhoneActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryCodeLogin = null;
    target.countryCodeLayoutLogin = null;
    target.editPhoneLogin = null;
    target.layoutPhoneLogin = null;
    target.editPassLogin = null;
    target.layoutPassLogin = null;
    target.forgotPass = null;
    target.progressBarLogin = null;
    target.buttonLogin = null;
    target.imageViewButtonLoginShadow = null;

    // Removing the listeners breaks the path from these views back to the activity through the
    // anonymous listener classes.
    viewForgotPass.setOnClickListener(null);
    viewForgotPass = null;
    viewButtonLogin.setOnClickListener(null);
    viewButtonLogin = null;
  }
}
