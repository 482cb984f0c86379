/*
 * Binds PasswordChangeActivity's nine view fields from a source view and routes clicks on the
 * change button to onButtonPasswordChangeClicked. Unlike the shop details binding, it has no base
 * binding and implements Unbinder itself. Each lookup throws if its id is missing or the view has
 * another class. unbind clears the fields and the button's listener and may be called only once.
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

public class PasswordChangeActivity_ViewBinding implements Unbinder {
  private PasswordChangeActivity target;

  /**
   * Kept only so unbind can detach the button's click listener.
   */
  private View viewButtonPasswordChange;

  public PasswordChangeActivity_ViewBinding(final PasswordChangeActivity target, View source) {
    this.target = target;

    View view;
    target.textinputedittextChangePasswordOld = Utils.findRequiredViewAsType(source, R.id.textinputedittext_change_password_old, "field 'textinputedittextChangePasswordOld'", AppCompatEditText.class);
    target.textinputlayoutChangePasswordOld = Utils.findRequiredViewAsType(source, R.id.textinputlayout_change_password_old, "field 'textinputlayoutChangePasswordOld'", TextInputLayout.class);
    target.textinputedittextChangePasswordNew1 = Utils.findRequiredViewAsType(source, R.id.textinputedittext_change_password_new1, "field 'textinputedittextChangePasswordNew1'", AppCompatEditText.class);
    target.textinputlayoutChangePasswordNew1 = Utils.findRequiredViewAsType(source, R.id.textinputlayout_change_password_new1, "field 'textinputlayoutChangePasswordNew1'", TextInputLayout.class);
    target.textinputedittextChangePasswordNew2 = Utils.findRequiredViewAsType(source, R.id.textinputedittext_change_password_new2, "field 'textinputedittextChangePasswordNew2'", AppCompatEditText.class);
    target.textinputlayoutChangePasswordNew2 = Utils.findRequiredViewAsType(source, R.id.textinputlayout_change_password_new2, "field 'textinputlayoutChangePasswordNew2'", TextInputLayout.class);
    // The button is found once as a plain view, then cast for the field and given the listener, so
    // one lookup serves both.
    view = Utils.findRequiredView(source, R.id.buttonPasswordChange, "field 'buttonPasswordChange' and method 'onButtonPasswordChangeClicked'");
    target.buttonPasswordChange = Utils.castView(view, R.id.buttonPasswordChange, "field 'buttonPasswordChange'", Button.class);
    viewButtonPasswordChange = view;
    // Debounced, so a quick double tap does not start two password change requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonPasswordChangeClicked();
      }
    });
    target.imageViewButtonLoginShadow = Utils.findRequiredViewAsType(source, R.id.imageViewButtonLoginShadow, "field 'imageViewButtonLoginShadow'", ImageView.class);
    target.progressBarSend = Utils.findRequiredViewAsType(source, R.id.progressBarSend, "field 'progressBarSend'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PasswordChangeActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textinputedittextChangePasswordOld = null;
    target.textinputlayoutChangePasswordOld = null;
    target.textinputedittextChangePasswordNew1 = null;
    target.textinputlayoutChangePasswordNew1 = null;
    target.textinputedittextChangePasswordNew2 = null;
    target.textinputlayoutChangePasswordNew2 = null;
    target.buttonPasswordChange = null;
    target.imageViewButtonLoginShadow = null;
    target.progressBarSend = null;

    // The listener captures target, so removing it stops the button from keeping the activity
    // reachable.
    viewButtonPasswordChange.setOnClickListener(null);
    viewButtonPasswordChange = null;
  }
}
