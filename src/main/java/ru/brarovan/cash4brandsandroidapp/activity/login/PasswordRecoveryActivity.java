/*
 * Runs the email-based password recovery screen. On creation it hides the spinner, points the help
 * link at the help screen and fills the labels from config strings, and it refills them on each
 * resume. A tap on the send button checks that the email field is not empty, shows the spinner and
 * asks DataProvider to send a recovery request. On success it opens the confirmation screen with
 * the email, and the result that screen returns is passed to this activity's caller before this
 * screen closes. If a user is already logged in when the screen resumes, it closes itself.
 */
package ru.brarovan.cash4brandsandroidapp.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;


import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.activity.BaseDetailsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.PasswordRecoveryConfirmActivity;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class PasswordRecoveryActivity extends BaseDetailsActivity {

    public PasswordRecoveryActivity() {
        super(R.layout.activity_password_recovery);
    }

    @BindView(R.id.textinputedittext_password_recovery_email)
    AppCompatEditText textinputedittextPasswordRecoveryEmail;

    @BindView(R.id.textinputlayout_password_recovery_email)
    TextInputLayout textinputlayoutPasswordRecoveryEmail;

    @BindView(R.id.buttonPasswordRecovery)
    Button buttonPasswordRecovery;

    @BindView(R.id.progressBarSend)
    ProgressBar progressBarSend;

    @BindView(R.id.imageViewButtonLoginShadow)
    ImageView imageViewButtonLoginShadow;

    @BindView(R.id.textView2)
    ClickableTextView textView2;

    @BindView(R.id.titlePasswordLabel)
    TextView titlePasswordLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("DevTest", "PasswordRecoveryActivity");

        // Starts with the button and its shadow visible and the spinner hidden, before any request
        // is made.
        setLoading(false);
        showProgress(false);
        setToolbarLineVisible(false);

        // Any link in the help text opens help; the clicked URL passed in is ignored.
        textView2.setOnURLClickListener((s)->{
            Actions.openHelp(this, true, null);
        });

        applyTexts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A session that is already active makes recovery pointless, so the screen closes;
        // applyTexts still runs on the finishing instance.
        if (App.instance.isLoggedIn()) {
            finish();
        }

        applyTexts();
    }

    private void applyTexts() {
        // Texts come from AppConfigCache keys rather than string resources, so running this again
        // on resume reapplies whatever the cache holds at that moment.
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_recovery_email_nav_title"));
        titlePasswordLabel.setText(AppConfigCache.toFormatString("cfb_recovery_s2_email_text_2"));
        textinputedittextPasswordRecoveryEmail.setHint(AppConfigCache.toFormatString("cfb_recovery_email_text_2"));
        buttonPasswordRecovery.setText(AppConfigCache.toFormatString("cfb_recovery_email_text_3"));
        textView2.setHtml(AppConfigCache.toFormatString("cfb_recovery_email_text_4"));
    }

    @OnClick(R.id.buttonPasswordRecovery)
    public void buttonPasswordRecoveryClicked() {
        // An empty email stops here with the field marked, and no request is sent.
        if (!isInputValid()) return;

        // Read once so the same string goes to the request and to the confirmation screen's extra.
        final String email = textinputedittextPasswordRecoveryEmail.getText().toString();
        setLoading(true);
        // The doOnError lambda restores the button.
        DataProvider.instance.forgotPass(this, email).doOnError((error)->{
            setLoading(false);
        }).subscribe((response) -> {
            final Intent intent = new Intent(this, PasswordRecoveryConfirmActivity.class);
            intent.putExtra("email", email);
            // Request code 90 must match the check in onActivityResult, or the confirmation result
            // is not forwarded.
            startActivityForResult(intent, 90);
        }, (e) -> {
            // The failed request's message is shown as it is, with an empty title.
            App.instance.showMessageBox(this, "", e.getMessage(), null);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever result the confirmation screen set, cancel included, becomes this screen's
        // result and the screen closes, so the caller sees a single outcome for the whole flow.
        if (requestCode == 90) {
            setResult(resultCode);
            finish();
        }
    }

    private boolean isInputValid() {
        boolean isValid = true;

        if (TextUtils.isEmpty(textinputedittextPasswordRecoveryEmail.getText())) {
            // A single-space error puts the layout into its error look without visible message
            // text; a filled field clears the error again.
            textinputlayoutPasswordRecoveryEmail.setError(" ");
            isValid = false;
        } else {
            textinputlayoutPasswordRecoveryEmail.setError(null);
        }
        return isValid;
    }

    private void setLoading(boolean loading) {
        // While loading, the progress bar takes the place of the button and its shadow; INVISIBLE
        // keeps their space so the layout does not shift.
        progressBarSend.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        buttonPasswordRecovery.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        imageViewButtonLoginShadow.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }
}
