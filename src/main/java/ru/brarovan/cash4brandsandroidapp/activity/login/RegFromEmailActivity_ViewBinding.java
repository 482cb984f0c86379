/*
 * Connects the activity's annotated fields to views found under the given root view. It attaches
 * click listeners that forward to infoPromoCodeClicked and onButtonLoginClicked. Every lookup is
 * required, so a layout missing one of these ids fails at construction instead of leaving a null
 * field. unbind reverses this: it nulls each field, removes both listeners and drops the target,
 * and calling it a second time throws.
 */
package ru.brarovan.cash4brandsandroidapp.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableCheckBox;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;

public class RegFromEmailActivity_ViewBinding implements Unbinder {
  private RegFromEmailActivity target;

  /**
   * The two clickable views are kept separately so that unbind can remove their listeners after
   * the target's fields are nulled.
   */
  private View viewInfoPromoCode;

  private View viewButtonLogin;

  public RegFromEmailActivity_ViewBinding(final RegFromEmailActivity target, View source) {
    this.target = target;

    View view;
    target.textinputedittextLoginEmail = Utils.findRequiredViewAsType(source, R.id.textinputedittext_profile_edit_email, "field 'textinputedittextLoginEmail'", AppCompatEditText.class);
    target.textinputedittextLoginPassword = Utils.findRequiredViewAsType(source, R.id.textinputedittext_login_password, "field 'textinputedittextLoginPassword'", AppCompatEditText.class);
    target.textinputedittextPromoCode = Utils.findRequiredViewAsType(source, R.id.textinputedittext_promo_code, "field 'textinputedittextPromoCode'", AppCompatEditText.class);
    // One lookup serves as both the field value and the click source, and castView checks that the
    // view is an ImageView.
    view = Utils.findRequiredView(source, R.id.infoPromoCode, "field 'infoPromoCode' and method 'infoPromoCodeClicked'");
    target.infoPromoCode = Utils.castView(view, R.id.infoPromoCode, "field 'infoPromoCode'", ImageView.class);
    viewInfoPromoCode = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.infoPromoCodeClicked();
      }
    });
    // The same lookup, cast and listener pattern used above for infoPromoCode, here for the
    // register button.
    view = Utils.findRequiredView(source, R.id.buttonLogin, "field 'buttonLogin' and method 'onButtonLoginClicked'");
    target.buttonLogin = Utils.castView(view, R.id.buttonLogin, "field 'buttonLogin'", Button.class);
    viewButtonLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonLoginClicked();
      }
    });
    target.imageViewButtonLoginShadow = Utils.findRequiredViewAsType(source, R.id.imageViewButtonLoginShadow, "field 'imageViewButtonLoginShadow'", ImageView.class);
    target.textinputlayoutLoginEmail = Utils.findRequiredViewAsType(source, R.id.textinputlayout_profile_edit_email, "field 'textinputlayoutLoginEmail'", TextInputLayout.class);
    target.textinputlayoutLoginPassword = Utils.findRequiredViewAsType(source, R.id.textinputlayout_login_password, "field 'textinputlayoutLoginPassword'", TextInputLayout.class);
    target.progressBarLogin = Utils.findRequiredViewAsType(source, R.id.progressBarLogin, "field 'progressBarLogin'", ProgressBar.class);
    target.checkBoxPrivacyAgree = Utils.findRequiredViewAsType(source, R.id.checkBoxPrivacyAgree, "field 'checkBoxPrivacyAgree'", ClickableCheckBox.class);
    target.txtBoxPrivacyAgree = Utils.findRequiredViewAsType(source, R.id.txtBoxPrivacyAgree, "field 'txtBoxPrivacyAgree'", ClickableTextView.class);
  }

  @Override
  public void unbind() {
    RegFromEmailActivity target = this.target;
    // A non-null target marks a live binding. The first unbind clears it, so any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textinputedittextLoginEmail = null;
    target.textinputedittextLoginPassword = null;
    target.textinputedittextPromoCode = null;
    target.infoPromoCode = null;
    target.buttonLogin = null;
    target.imageViewButtonLoginShadow = null;
    target.textinputlayoutLoginEmail = null;
    target.textinputlayoutLoginPassword = null;
    target.progressBarLogin = null;
    target.checkBoxPrivacyAgree = null;
    target.txtBoxPrivacyAgree = null;

    // Listeners are removed through the kept views, because the target's buttonLogin and
    // infoPromoCode fields are already null at this point.
    viewInfoPromoCode.setOnClickListener(null);
    viewInfoPromoCode = null;
    viewButtonLogin.setOnClickListener(null);
    viewButtonLogin = null;
  }
}
