/*
 * Connects PasswordRecoveryConfirmActivity to its inflated layout. The constructor finds each
 * bound view in source by id, casts it to the field's type and stores it on the target. It also
 * wires the send button and the retry link to the activity's two click methods. unbind reverses
 * all of this by clearing every field and listener and dropping the target, so it may run only
 * once. The constructor must run before the activity touches any bound view.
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

public class PasswordRecoveryConfirmActivity_ViewBinding implements Unbinder {
  private PasswordRecoveryConfirmActivity target;

  /**
   * The two clickable views are kept so unbind can detach exactly the listeners it attached.
   */
  private View viewButtonPasswordRecoverySend;

  private View viewTextViewLinkRetry;

  public PasswordRecoveryConfirmActivity_ViewBinding(final PasswordRecoveryConfirmActivity target,
      View source) {
    this.target = target;

    // Reused for the two views that are both fields and click sources, so each can be cast and
    // also given a listener.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // description names the field in that error.
    target.textinputedittextPasswordRecoveryConfirmPassword = Utils.findRequiredViewAsType(source, R.id.textinputedittext_password_recovery_confirm_password, "field 'textinputedittextPasswordRecoveryConfirmPassword'", AppCompatEditText.class);
    target.textinputlayoutPasswordRecoveryConfirmPassword = Utils.findRequiredViewAsType(source, R.id.textinputlayout_password_recovery_confirm_password, "field 'textinputlayoutPasswordRecoveryConfirmPassword'", TextInputLayout.class);
    target.textinputedittextPasswordRecoveryConfirmNewpassword1 = Utils.findRequiredViewAsType(source, R.id.textinputedittext_password_recovery_confirm_newpassword1, "field 'textinputedittextPasswordRecoveryConfirmNewpassword1'", AppCompatEditText.class);
    target.textinputlayoutPasswordRecoveryConfirmNewpassword1 = Utils.findRequiredViewAsType(source, R.id.textinputlayout_password_recovery_confirm_newpassword1, "field 'textinputlayoutPasswordRecoveryConfirmNewpassword1'", TextInputLayout.class);
    target.textinputedittextPasswordRecoveryConfirmNewpassword2 = Utils.findRequiredViewAsType(source, R.id.textinputedittext_password_recovery_confirm_newpassword2, "field 'textinputedittextPasswordRecoveryConfirmNewpassword2'", AppCompatEditText.class);
    target.textinputlayoutPasswordRecoveryConfirmNewpassword2 = Utils.findRequiredViewAsType(source, R.id.textinputlayout_password_recovery_confirm_newpassword2, "field 'textinputlayoutPasswordRecoveryConfirmNewpassword2'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonPasswordRecoverySend, "field 'buttonPasswordRecoverySend' and method 'onButtonPasswordRecoverySendClicked'");
    target.buttonPasswordRecoverySend = Utils.castView(view, R.id.buttonPasswordRecoverySend, "field 'buttonPasswordRecoverySend'", Button.class);
    viewButtonPasswordRecoverySend = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two send
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonPasswordRecoverySendClicked();
      }
    });
    target.imageViewButtonLoginShadow = Utils.findRequiredViewAsType(source, R.id.imageViewButtonLoginShadow, "field 'imageViewButtonLoginShadow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.textViewLinkRetry, "field 'textViewLinkRetry' and method 'onTextViewLinkRetryClicked'");
    target.textViewLinkRetry = Utils.castView(view, R.id.textViewLinkRetry, "field 'textViewLinkRetry'", TextView.class);
    viewTextViewLinkRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTextViewLinkRetryClicked();
      }
    });
    target.progressBarRetry = Utils.findRequiredViewAsType(source, R.id.progressBarRetry, "field 'progressBarRetry'", ProgressBar.class);
    target.progressBarSend = Utils.findRequiredViewAsType(source, R.id.progressBarSend, "field 'progressBarSend'", ProgressBar.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", ClickableTextView.class);
  }

  @Override
  public void unbind() {
    PasswordRecoveryConfirmActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind. Any later call
    // through these fields fails with a NullPointerException.
    target.textinputedittextPasswordRecoveryConfirmPassword = null;
    target.textinputlayoutPasswordRecoveryConfirmPassword = null;
    target.textinputedittextPasswordRecoveryConfirmNewpassword1 = null;
    target.textinputlayoutPasswordRecoveryConfirmNewpassword1 = null;
    target.textinputedittextPasswordRecoveryConfirmNewpassword2 = null;
    target.textinputlayoutPasswordRecoveryConfirmNewpassword2 = null;
    target.buttonPasswordRecoverySend = null;
    target.imageViewButtonLoginShadow = null;
    target.textViewLinkRetry = null;
    target.progressBarRetry = null;
    target.progressBarSend = null;
    target.textView2 = null;

    // Removing the listeners drops the anonymous classes' reference to target, so the views no
    // longer keep the activity reachable.
    viewButtonPasswordRecoverySend.setOnClickListener(null);
    viewButtonPasswordRecoverySend = null;
    viewTextViewLinkRetry.setOnClickListener(null);
    viewTextViewLinkRetry = null;
  }
}
