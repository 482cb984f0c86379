/*
 * Binds the phone recovery screen's views into a PasswordRecoveryPhoneActivity, including the
 * country code picker and its layout, and sends taps on the send button to
 * buttonPasswordRecoveryClicked through a debouncing listener. The constructor fills every field
 * from the given root view. unbind may run only once: it nulls the fields, removes the listener
 * and forgets the activity.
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
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;
import ru.brarovan.cash4brandsandroidapp.controls.ListDropDownCountryCodeReg;

public class PasswordRecoveryPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which marks the bindings as cleared.
   */
  private PasswordRecoveryPhoneActivity target;

  /**
   * Kept only so unbind can remove the listener set on the send button.
   */
  private View viewButtonPasswordRecovery;

  public PasswordRecoveryPhoneActivity_ViewBinding(final PasswordRecoveryPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup must find a view of the stated type or it throws naming the field, so the layout
    // needs the picker, the number field and both their layouts under these ids.
    target.countryCodeLogin = Utils.findRequiredViewAsType(source, R.id.textinputedittext_profile_edit_phone_country_login, "field 'countryCodeLogin'", ListDropDownCountryCodeReg.class);
    target.countryCodeLayoutLogin = Utils.findRequiredViewAsType(source, R.id.textinputlayout_profile_edit_phone_country_login, "field 'countryCodeLayoutLogin'", TextInputLayout.class);
    target.editPhoneLogin = Utils.findRequiredViewAsType(source, R.id.textinputedittext_profile_edit_phone_num_login, "field 'editPhoneLogin'", AppCompatEditText.class);
    target.layoutPhoneLogin = Utils.findRequiredViewAsType(source, R.id.textinputlayout_profile_edit_phone_num_login, "field 'layoutPhoneLogin'", TextInputLayout.class);
    // Fetched untyped so the same view can be stored as a Button and used as the click source.
    view = Utils.findRequiredView(source, R.id.buttonPasswordRecovery, "field 'buttonPasswordRecovery' and method 'buttonPasswordRecoveryClicked'");
    target.buttonPasswordRecovery = Utils.castView(view, R.id.buttonPasswordRecovery, "field 'buttonPasswordRecovery'", Button.class);
    viewButtonPasswordRecovery = view;
    // Debouncing drops a repeat tap that arrives before the first is handled, so a double tap does
    // not send two reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonPasswordRecoveryClicked();
      }
    });
    target.progressBarSend = Utils.findRequiredViewAsType(source, R.id.progressBarSend, "field 'progressBarSend'", ProgressBar.class);
    target.imageViewButtonLoginShadow = Utils.findRequiredViewAsType(source, R.id.imageViewButtonLoginShadow, "field 'imageViewButtonLoginShadow'", ImageView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", ClickableTextView.class);
    target.titlePasswordLabel = Utils.findRequiredViewAsType(source, R.id.titlePasswordLabel, "field 'titlePasswordLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    PasswordRecoveryPhoneActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the bound views.
    target.countryCodeLogin = null;
    target.countryCodeLayoutLogin = null;
    target.editPhoneLogin = null;
    target.layoutPhoneLogin = null;
    target.buttonPasswordRecovery = null;
    target.progressBarSend = null;
    target.imageViewButtonLoginShadow = null;
    target.textView2 = null;
    target.titlePasswordLabel = null;

    // Detaching the listener drops the button's hold on the activity captured by the anonymous
    // class.
    viewButtonPasswordRecovery.setOnClickListener(null);
    viewButtonPasswordRecovery = null;
  }
}
