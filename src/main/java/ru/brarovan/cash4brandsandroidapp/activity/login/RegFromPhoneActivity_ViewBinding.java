/*
 * Connects a RegFromPhoneActivity to its inflated layout. The constructor looks up each required
 * view by id, casts it and stores it in the activity's fields, and gives two of those views
 * debounced click listeners that call infoPromoCodeClicked and onButtonLoginClicked on the
 * activity. unbind reverses all of this by nulling every field and detaching both listeners, and
 * it can succeed only once for each binding.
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
import ru.brarovan.cash4brandsandroidapp.controls.ListDropDownCountryCodeReg;

/**
 * Holds the bound activity until unbind; a null value marks the binding as already cleared.
 */
public class RegFromPhoneActivity_ViewBinding implements Unbinder {
  private RegFromPhoneActivity target;

  /**
   * Kept only so unbind can detach the click listener. The activity's infoPromoCode field refers
   * to the same view object.
   */
  private View infoPromoCodeView;

  private View buttonLoginView;

  /**
   * source is searched for every id, so it must contain all of them; this is usually the
   * activity's decor view.
   */
  public RegFromPhoneActivity_ViewBinding(RegFromPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has a different type. The
    // quoted text names the field in that error, so a layout that lacks any of these views fails
    // here rather than later.
    target.countryCode = Utils.findRequiredViewAsType(source, R.id.textinputedittext_profile_edit_phone_country, "field 'countryCode'", ListDropDownCountryCodeReg.class);
    target.countryCodeLayout = Utils.findRequiredViewAsType(source, R.id.textinputlayout_profile_edit_phone_country, "field 'countryCodeLayout'", TextInputLayout.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.textinputedittext_profile_edit_phone_num, "field 'editPhone'", AppCompatEditText.class);
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.textinputlayout_profile_edit_phone_num, "field 'layoutPhone'", TextInputLayout.class);
    target.editPass = Utils.findRequiredViewAsType(source, R.id.textinputedittext_login_password, "field 'editPass'", AppCompatEditText.class);
    target.layoutPass = Utils.findRequiredViewAsType(source, R.id.textinputlayout_login_password, "field 'layoutPass'", TextInputLayout.class);
    target.promoCode = Utils.findRequiredViewAsType(source, R.id.textinputedittext_promo_code, "field 'promoCode'", AppCompatEditText.class);
    // This view is found once and used twice: it is cast into the field and it receives the
    // listener. That is why the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.infoPromoCode, "field 'infoPromoCode' and method 'infoPromoCodeClicked'");
    target.infoPromoCode = Utils.castView(view, R.id.infoPromoCode, "field 'infoPromoCode'", ImageView.class);
    infoPromoCodeView = view;
    // The anonymous listener keeps a reference to the activity through the captured target, and
    // this is why unbind has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.infoPromoCodeClicked();
      }
    });
    target.checkBoxPrivacyAgree = Utils.findRequiredViewAsType(source, R.id.checkBoxPrivacyAgree, "field 'checkBoxPrivacyAgree'", ClickableCheckBox.class);
    target.txtBoxPrivacyAgree = Utils.findRequiredViewAsType(source, R.id.txtBoxPrivacyAgree, "field 'txtBoxPrivacyAgree'", ClickableTextView.class);
    target.progressBarLogin = Utils.findRequiredViewAsType(source, R.id.progressBarLogin, "field 'progressBarLogin'", ProgressBar.class);
    // This button follows the same pattern as infoPromoCode: one lookup fills the buttonLogin
    // field, and the same view is kept in buttonLoginView for unbind.
    view = Utils.findRequiredView(source, R.id.buttonLogin, "field 'buttonLogin' and method 'onButtonLoginClicked'");
    target.buttonLogin = Utils.castView(view, R.id.buttonLogin, "field 'buttonLogin'", Button.class);
    buttonLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonLoginClicked();
      }
    });
    target.imageViewButtonLoginShadow = Utils.findRequiredViewAsType(source, R.id.imageViewButtonLoginShadow, "field 'imageViewButtonLoginShadow'", ImageView.class);
  }

  /**
   * target is cleared before any field is cleared, so a second call reaches the null check and
   * throws.
   */
  @Override
  public void unbind() {
    RegFromPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryCode = null;
    target.countryCodeLayout = null;
    target.editPhone = null;
    target.layoutPhone = null;
    target.editPass = null;
    target.layoutPass = null;
    target.promoCode = null;
    target.infoPromoCode = null;
    target.checkBoxPrivacyAgree = null;
    target.txtBoxPrivacyAgree = null;
    target.progressBarLogin = null;
    target.buttonLogin = null;
    target.imageViewButtonLoginShadow = null;

    // Removing the listeners drops the references these views hold to the activity. The saved
    // views are the same objects as infoPromoCode and buttonLogin, whose fields were nulled above.
    infoPromoCodeView.setOnClickListener(null);
    infoPromoCodeView = null;
    buttonLoginView.setOnClickListener(null);
    buttonLoginView = null;
  }
}
