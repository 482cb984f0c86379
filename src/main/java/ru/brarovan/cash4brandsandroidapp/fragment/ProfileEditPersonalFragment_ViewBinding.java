/*
 * Connects ProfileEditPersonalFragment to its inflated layout. The constructor looks up each
 * required view by id, casts it to the field's type, assigns it to the fragment, and routes clicks
 * on the save button to onSaveButtonClick. unbind reverses this: it nulls every field, removes the
 * click listener, then lets the base binding clear its own part. Each instance can be unbound
 * once.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.DateDropDownEditText;
import ru.brarovan.cash4brandsandroidapp.controls.ListDropDownCity;
import ru.brarovan.cash4brandsandroidapp.controls.ListDropDownCountry;
import ru.brarovan.cash4brandsandroidapp.controls.ListDropDownEditTextGender;

public class ProfileEditPersonalFragment_ViewBinding extends baseFragment_ViewBinding {
  /**
   * Becomes null in unbind, so a second unbind call throws IllegalStateException.
   */
  private ProfileEditPersonalFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's buttonSave field has been
   * nulled.
   */
  private View saveButtonView;

  public ProfileEditPersonalFragment_ViewBinding(ProfileEditPersonalFragment target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.textinputedittextProfileEditPersonalFirstName = Utils.findRequiredViewAsType(source, R.id.textinputedittext_profile_edit_personal_first_name, "field 'textinputedittextProfileEditPersonalFirstName'", AppCompatEditText.class);
    target.textinputedittextProfileEditPersonalName = Utils.findRequiredViewAsType(source, R.id.textinputedittext_profile_edit_personal_name, "field 'textinputedittextProfileEditPersonalName'", AppCompatEditText.class);
    target.textinputedittextProfileEditPersonalBirthdate = Utils.findRequiredViewAsType(source, R.id.textinputedittext_profile_edit_personal_birthdate, "field 'textinputedittextProfileEditPersonalBirthdate'", DateDropDownEditText.class);
    target.textinputedittextProfileEditPersonalGender = Utils.findRequiredViewAsType(source, R.id.textinputedittext_profile_edit_personal_gender, "field 'textinputedittextProfileEditPersonalGender'", ListDropDownEditTextGender.class);
    target.textinputedittextProfileEditPersonalCountry = Utils.findRequiredViewAsType(source, R.id.textinputedittext_profile_edit_personal_country, "field 'textinputedittextProfileEditPersonalCountry'", ListDropDownCountry.class);
    target.textinputedittextProfileEditPersonalCity = Utils.findRequiredViewAsType(source, R.id.textinputedittext_profile_edit_personal_city, "field 'textinputedittextProfileEditPersonalCity'", ListDropDownCity.class);
    // The button is found as a plain View first, because the same view is both cast into the field
    // and given the click listener.
    View view = Utils.findRequiredView(source, R.id.buttonSave, "field 'buttonSave' and method 'onSaveButtonClick'");
    target.buttonSave = Utils.castView(view, R.id.buttonSave, "field 'buttonSave'", Button.class);
    saveButtonView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling onSaveButtonClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveButtonClick();
      }
    });
    target.imageViewButtonLoginShadow = Utils.findRequiredViewAsType(source, R.id.imageViewButtonLoginShadow, "field 'imageViewButtonLoginShadow'", ImageView.class);
    target.progrssBarPersonalSave = Utils.findRequiredViewAsType(source, R.id.progrssBarPersonalSave, "field 'progrssBarPersonalSave'", ProgressBar.class);
    target.profileEditContent = Utils.findRequiredView(source, R.id.profileEditContent, "field 'profileEditContent'");
  }

  @Override
  public void unbind() {
    ProfileEditPersonalFragment target = this.target;
    // Guards against a second unbind, because the fields and the listener have already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textinputedittextProfileEditPersonalFirstName = null;
    target.textinputedittextProfileEditPersonalName = null;
    target.textinputedittextProfileEditPersonalBirthdate = null;
    target.textinputedittextProfileEditPersonalGender = null;
    target.textinputedittextProfileEditPersonalCountry = null;
    target.textinputedittextProfileEditPersonalCity = null;
    target.buttonSave = null;
    target.imageViewButtonLoginShadow = null;
    target.progrssBarPersonalSave = null;
    target.profileEditContent = null;

    // Removing the listener stops clicks from reaching a fragment whose views are gone.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;

    // The base class bindings are cleared last, after this class has released its own.
    super.unbind();
  }
}
