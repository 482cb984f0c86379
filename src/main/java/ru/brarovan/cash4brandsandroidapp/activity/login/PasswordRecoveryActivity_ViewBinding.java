/*
 * Binds the email recovery screen's views into a PasswordRecoveryActivity and routes taps on the
 * send button to buttonPasswordRecoveryClicked through a debouncing listener. The constructor
 * assigns every field from the given root view. unbind may run only once: it nulls those fields,
 * removes the listener and clears its own references.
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

public class PasswordRecoveryActivity_ViewBinding implements Unbinder {
  private PasswordRecoveryActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View viewButtonPasswordRecovery;

  public PasswordRecoveryActivity_ViewBinding(final PasswordRecoveryActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws during construction, with the field named in the
    // message.
    target.textinputedittextPasswordRecoveryEmail = Utils.findRequiredViewAsType(source, R.id.textinputedittext_password_recovery_email, "field 'textinputedittextPasswordRecoveryEmail'", AppCompatEditText.class);
    target.textinputlayoutPasswordRecoveryEmail = Utils.findRequiredViewAsType(source, R.id.textinputlayout_password_recovery_email, "field 'textinputlayoutPasswordRecoveryEmail'", TextInputLayout.class);
    // Fetched as a plain view so it can be stored as a Button and also serve as the click source.
    view = Utils.findRequiredView(source, R.id.buttonPasswordRecovery, "field 'buttonPasswordRecovery' and method 'buttonPasswordRecoveryClicked'");
    target.buttonPasswordRecovery = Utils.castView(view, R.id.buttonPasswordRecovery, "field 'buttonPasswordRecovery'", Button.class);
    viewButtonPasswordRecovery = view;
    // Debouncing drops a repeat tap that arrives before the first is handled, which would
    // otherwise start a second recovery request.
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
    PasswordRecoveryActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textinputedittextPasswordRecoveryEmail = null;
    target.textinputlayoutPasswordRecoveryEmail = null;
    target.buttonPasswordRecovery = null;
    target.progressBarSend = null;
    target.imageViewButtonLoginShadow = null;
    target.textView2 = null;
    target.titlePasswordLabel = null;

    // Detaching the listener drops the view's hold on the activity captured by the anonymous
    // class.
    viewButtonPasswordRecovery.setOnClickListener(null);
    viewButtonPasswordRecovery = null;
  }
}
