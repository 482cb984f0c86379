/*
 * Binds the views of the password recovery confirmation screen to fields of the target activity,
 * wires two click handlers and releases everything again in unbind. The constructor looks up each
 * view in the source hierarchy by resource id and casts it to the field's type. It keeps the two
 * clickable views separately so their listeners can be removed later. unbind can run only once
 * after construction: a second call throws because the target reference is already null.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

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

public class PasswordRecoveryConfirmPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, and that null also marks the
   * bindings as cleared.
   */
  private PasswordRecoveryConfirmPhoneActivity target;

  /**
   * Kept only so unbind can detach the click listener from the send button; the activity's own
   * field is nulled separately.
   */
  private View viewButtonPasswordRecoverySend;

  private View viewTextViewLinkRetry;

  public PasswordRecoveryConfirmPhoneActivity_ViewBinding(
      final PasswordRecoveryConfirmPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent from the layout or the view has another type. A layout change that drops a view
    // therefore fails here at bind time rather than later with a null field.
    target.textinputedittextPasswordRecoveryConfirmPassword = Utils.findRequiredViewAsType(source, R.id.textinputedittext_password_recovery_confirm_password, "field 'textinputedittextPasswordRecoveryConfirmPassword'", AppCompatEditText.class);
    target.textinputlayoutPasswordRecoveryConfirmPassword = Utils.findRequiredViewAsType(source, R.id.textinputlayout_password_recovery_confirm_password, "field 'textinputlayoutPasswordRecoveryConfirmPassword'", TextInputLayout.class);
    target.textinputedittextPasswordRecoveryConfirmNewpassword1 = Utils.findRequiredViewAsType(source, R.id.textinputedittext_password_recovery_confirm_newpassword1, "field 'textinputedittextPasswordRecoveryConfirmNewpassword1'", AppCompatEditText.class);
    target.textinputlayoutPasswordRecoveryConfirmNewpassword1 = Utils.findRequiredViewAsType(source, R.id.textinputlayout_password_recovery_confirm_newpassword1, "field 'textinputlayoutPasswordRecoveryConfirmNewpassword1'", TextInputLayout.class);
    target.textinputedittextPasswordRecoveryConfirmNewpassword2 = Utils.findRequiredViewAsType(source, R.id.textinputedittext_password_recovery_confirm_newpassword2, "field 'textinputedittextPasswordRecoveryConfirmNewpassword2'", AppCompatEditText.class);
    target.textinputlayoutPasswordRecoveryConfirmNewpassword2 = Utils.findRequiredViewAsType(source, R.id.textinputlayout_password_recovery_confirm_newpassword2, "field 'textinputlayoutPasswordRecoveryConfirmNewpassword2'", TextInputLayout.class);
    // Looked up first as a plain View so that one instance serves both as the typed field and as
    // the holder of the click listener.
    view = Utils.findRequiredView(source, R.id.buttonPasswordRecoverySend, "field 'buttonPasswordRecoverySend' and method 'onButtonPasswordRecoverySendClicked'");
    target.buttonPasswordRecoverySend = Utils.castView(view, R.id.buttonPasswordRecoverySend, "field 'buttonPasswordRecoverySend'", Button.class);
    viewButtonPasswordRecoverySend = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending
    // reset, so a quick double tap does not call the send handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonPasswordRecoverySendClicked();
      }
    });
    target.imageViewButtonLoginShadow = Utils.findRequiredViewAsType(source, R.id.imageViewButtonLoginShadow, "field 'imageViewButtonLoginShadow'", ImageView.class);
    // Same pattern as the send button: one lookup feeds both the typed field and the retry click
    // listener.
    view = Utils.findRequiredView(source, R.id.textViewLinkRetry, "field 'textViewLinkRetry' and method 'onTextViewLinkRetryClicked'");
    target.textViewLinkRetry = Utils.castView(view, R.id.textViewLinkRetry, "field 'textViewLinkRetry'", TextView.class);
    viewTextViewLinkRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTextViewLinkRetryClicked();
      }
    });
    target.titlePasswordLabel = Utils.findRequiredViewAsType(source, R.id.titlePasswordLabel, "field 'titlePasswordLabel'", TextView.class);
    target.progressBarRetry = Utils.findRequiredViewAsType(source, R.id.progressBarRetry, "field 'progressBarRetry'", ProgressBar.class);
    target.progressBarSend = Utils.findRequiredViewAsType(source, R.id.progressBarSend, "field 'progressBarSend'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", ClickableTextView.class);
  }

  @Override
  public void unbind() {
    PasswordRecoveryConfirmPhoneActivity target = this.target;
    // The target is read into a local before the field is nulled, so the rest of the method can
    // still clear the activity's view fields; a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textinputedittextPasswordRecoveryConfirmPassword = null;
    target.textinputlayoutPasswordRecoveryConfirmPassword = null;
    target.textinputedittextPasswordRecoveryConfirmNewpassword1 = null;
    target.textinputlayoutPasswordRecoveryConfirmNewpassword1 = null;
    target.textinputedittextPasswordRecoveryConfirmNewpassword2 = null;
    target.textinputlayoutPasswordRecoveryConfirmNewpassword2 = null;
    target.buttonPasswordRecoverySend = null;
    target.imageViewButtonLoginShadow = null;
    target.textViewLinkRetry = null;
    target.titlePasswordLabel = null;
    target.progressBarRetry = null;
    target.progressBarSend = null;
    target.textView2 = null;

    // The listeners capture the target activity, so they are detached here to stop the views from
    // keeping it reachable after unbinding.
    viewButtonPasswordRecoverySend.setOnClickListener(null);
    viewButtonPasswordRecoverySend = null;
    viewTextViewLinkRetry.setOnClickListener(null);
    viewTextViewLinkRetry = null;
  }
}
