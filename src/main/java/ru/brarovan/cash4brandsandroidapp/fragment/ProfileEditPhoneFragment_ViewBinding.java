/*
 * Binds the phone-edit screen's views from an inflated layout into the fields of a
 * ProfileEditPhoneFragment and wires the change button to the fragment's click handler. unbind
 * releases them again. The constructor lets the base binding bind its views first and then fills
 * this screen's fields. unbind clears this class's fields and click listener before handing over
 * to the base class, and it may run only once per binding.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;
import ru.brarovan.cash4brandsandroidapp.controls.ListDropDownCountryCode;

public class ProfileEditPhoneFragment_ViewBinding extends baseFragment_ViewBinding {
  private ProfileEditPhoneFragment target;

  /**
   * Keeps the button view itself so unbind can remove the click listener that was attached to it.
   */
  private View buttonChangeView;

  public ProfileEditPhoneFragment_ViewBinding(final ProfileEditPhoneFragment target,
          View source) {
    // The base binding handles the views shared with baseFragment before this class binds its own.
    super(target, source);

    this.target = target;

    target.currentPhoneLabel = Utils.findRequiredViewAsType(source, R.id.currentPhoneLabel, "field 'currentPhoneLabel'", TextView.class);
    target.textViewPhone = Utils.findRequiredViewAsType(source, R.id.textViewPhone, "field 'textViewPhone'", TextView.class);
    target.textinputedittextProfileEditPhoneCountry = Utils.findRequiredViewAsType(source, R.id.textinputedittext_profile_edit_phone_country, "field 'textinputedittextProfileEditPhoneCountry'", ListDropDownCountryCode.class);
    target.textinputedittextProfileEditPhoneNum = Utils.findRequiredViewAsType(source, R.id.textinputedittext_profile_edit_phone_num, "field 'textinputedittextProfileEditPhoneNum'", AppCompatEditText.class);
    // findRequiredView throws if the id is absent from the layout; its message names both the
    // field and the click method that need this view.
    View view = Utils.findRequiredView(source, R.id.buttonChange, "field 'buttonChange' and method 'onButtonChangeClicked'");
    target.buttonChange = Utils.castView(view, R.id.buttonChange, "field 'buttonChange'", Button.class);
    buttonChangeView = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // dispatched, so a double tap does not call onButtonChangeClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonChangeClicked();
      }
    });
    target.imageViewButtonLoginShadow = Utils.findRequiredViewAsType(source, R.id.imageViewButtonLoginShadow, "field 'imageViewButtonLoginShadow'", ImageView.class);
    target.progrssBarChangePhone = Utils.findRequiredViewAsType(source, R.id.progrssBarChangePhone, "field 'progrssBarChangePhone'", ProgressBar.class);
    target.textinputlayoutProfileEditPhoneCountry = Utils.findRequiredViewAsType(source, R.id.textinputlayout_profile_edit_phone_country, "field 'textinputlayoutProfileEditPhoneCountry'", TextInputLayout.class);
    target.textinputlayoutProfileEditPhoneNum = Utils.findRequiredViewAsType(source, R.id.textinputlayout_profile_edit_phone_num, "field 'textinputlayoutProfileEditPhoneNum'", TextInputLayout.class);
    target.textView15 = Utils.findRequiredViewAsType(source, R.id.textView15, "field 'textView15'", ClickableTextView.class);
  }

  @Override
  public void unbind() {
    ProfileEditPhoneFragment target = this.target;
    // A second call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentPhoneLabel = null;
    target.textViewPhone = null;
    target.textinputedittextProfileEditPhoneCountry = null;
    target.textinputedittextProfileEditPhoneNum = null;
    target.buttonChange = null;
    target.imageViewButtonLoginShadow = null;
    target.progrssBarChangePhone = null;
    target.textinputlayoutProfileEditPhoneCountry = null;
    target.textinputlayoutProfileEditPhoneNum = null;
    target.textView15 = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    buttonChangeView.setOnClickListener(null);
    buttonChangeView = null;

    // The base fields are cleared last, after this class has released its own.
    super.unbind();
  }
}
