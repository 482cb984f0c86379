/*
 * Binds the views of the email edit screen to ProfileEditEmailFragment's fields and routes taps on
 * buttonChange to buttonChangeClicked. The constructor calls the base binding first, then looks up
 * and casts each view by layout id. unbind must be called once after it: it clears the fields and
 * the click listener before the base part.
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

public class ProfileEditEmailFragment_ViewBinding extends baseFragment_ViewBinding {
  private ProfileEditEmailFragment target;

  /**
   * Kept only so unbind can remove the click listener; it is the same view as target.buttonChange.
   */
  private View viewButtonChange;

  public ProfileEditEmailFragment_ViewBinding(final ProfileEditEmailFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws IllegalStateException here, naming the
    // quoted field.
    target.currentPhoneLabel = Utils.findRequiredViewAsType(source, R.id.currentPhoneLabel, "field 'currentPhoneLabel'", TextView.class);
    target.textViewEmail = Utils.findRequiredViewAsType(source, R.id.textViewEmail, "field 'textViewEmail'", TextView.class);
    target.textinputedittextProfileEditEmail = Utils.findRequiredViewAsType(source, R.id.textinputedittext_profile_edit_email, "field 'textinputedittextProfileEditEmail'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.buttonChange, "field 'buttonChange' and method 'buttonChangeClicked'");
    target.buttonChange = Utils.castView(view, R.id.buttonChange, "field 'buttonChange'", Button.class);
    viewButtonChange = view;
    // The debouncing listener ignores a tap that comes right after another. Together with the
    // fragment hiding the button during the request, a double tap sends only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonChangeClicked();
      }
    });
    target.imageViewButtonLoginShadow = Utils.findRequiredViewAsType(source, R.id.imageViewButtonLoginShadow, "field 'imageViewButtonLoginShadow'", ImageView.class);
    target.progressBarChange = Utils.findRequiredViewAsType(source, R.id.progressBarChange, "field 'progressBarChange'", ProgressBar.class);
    target.textinputlayoutProfileEditEmail = Utils.findRequiredViewAsType(source, R.id.textinputlayout_profile_edit_email, "field 'textinputlayoutProfileEditEmail'", TextInputLayout.class);
    target.textView15 = Utils.findRequiredViewAsType(source, R.id.textView15, "field 'textView15'", ClickableTextView.class);
  }

  @Override
  public void unbind() {
    ProfileEditEmailFragment target = this.target;
    // Unbinding twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentPhoneLabel = null;
    target.textViewEmail = null;
    target.textinputedittextProfileEditEmail = null;
    target.buttonChange = null;
    target.imageViewButtonLoginShadow = null;
    target.progressBarChange = null;
    target.textinputlayoutProfileEditEmail = null;
    target.textView15 = null;

    // Detaching the listener drops the view's reference to it, since the listener captures target.
    viewButtonChange.setOnClickListener(null);
    viewButtonChange = null;

    super.unbind();
  }
}
