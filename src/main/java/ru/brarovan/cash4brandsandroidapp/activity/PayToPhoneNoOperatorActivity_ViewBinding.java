/*
 * Connects the no-operator activity's two text fields, their layouts, the OK button, the progress
 * bar and the button shadow to the activity's fields. It also routes OK clicks to
 * onButtonOKClicked. unbind clears those fields and removes the click listener. It can run only
 * once, since a second call sees a null target and throws.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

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

public class PayToPhoneNoOperatorActivity_ViewBinding implements Unbinder {
  private PayToPhoneNoOperatorActivity target;

  /**
   * Held so unbind can remove the click listener, which captures the activity.
   */
  private View viewButtonOK;

  public PayToPhoneNoOperatorActivity_ViewBinding(
      final PayToPhoneNoOperatorActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when a view id is missing from the layout or the view cannot be cast,
    // naming the quoted field in the message.
    target.textinputedittextNoopName = Utils.findRequiredViewAsType(source, R.id.textinputedittext_noop_name, "field 'textinputedittextNoopName'", AppCompatEditText.class);
    target.textinputlayoutNoopName = Utils.findRequiredViewAsType(source, R.id.textinputlayout_noop_name, "field 'textinputlayoutNoopName'", TextInputLayout.class);
    target.textinputedittextNoopCountry = Utils.findRequiredViewAsType(source, R.id.textinputedittext_noop_country, "field 'textinputedittextNoopCountry'", AppCompatEditText.class);
    target.textinputlayoutNoopCountry = Utils.findRequiredViewAsType(source, R.id.textinputlayout_noop_country, "field 'textinputlayoutNoopCountry'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonOK, "field 'buttonOK' and method 'onButtonOKClicked'");
    target.buttonOK = Utils.castView(view, R.id.buttonOK, "field 'buttonOK'", Button.class);
    viewButtonOK = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending
    // reset, so a quick double tap does not start two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonOKClicked();
      }
    });
    target.progressBarSend = Utils.findRequiredViewAsType(source, R.id.progressBarSend, "field 'progressBarSend'", ProgressBar.class);
    target.imageViewButtonLoginShadow = Utils.findRequiredViewAsType(source, R.id.imageViewButtonLoginShadow, "field 'imageViewButtonLoginShadow'", ImageView.class);
  }

  @Override
  public void unbind() {
    PayToPhoneNoOperatorActivity target = this.target;
    // The local copy lets the fields below be cleared after the target reference is nulled; a
    // repeated call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textinputedittextNoopName = null;
    target.textinputlayoutNoopName = null;
    target.textinputedittextNoopCountry = null;
    target.textinputlayoutNoopCountry = null;
    target.buttonOK = null;
    target.progressBarSend = null;
    target.imageViewButtonLoginShadow = null;

    viewButtonOK.setOnClickListener(null);
    viewButtonOK = null;
  }
}
