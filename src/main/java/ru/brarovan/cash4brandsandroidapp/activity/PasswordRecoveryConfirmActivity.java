/*
 * Lets a user finishing an email-based password recovery enter the password field and a new
 * password twice, then changes the password and logs in. A tap on send runs isInputValid and then
 * sendRecoveryRequest, which chains the change-password call into an email login and keeps the
 * server message for a success dialog. A resend countdown gates the retry link; startResendTimer
 * drives it, and its state lives in secondsLeft and delayWaitComplete. onResume starts or
 * continues the countdown, onSaveInstanceState keeps it across recreation, and each tick rewrites
 * the link text through onAppResumed.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.Utils;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.Profile;

/**
 * Needs the "email" intent extra, which is read once in onCreate and used by both the
 * change-password call and the resend request.
 */
public class PasswordRecoveryConfirmActivity extends BaseDetailsActivity {
    @BindView(R.id.textinputedittext_password_recovery_confirm_password)
    AppCompatEditText textinputedittextPasswordRecoveryConfirmPassword;
    @BindView(R.id.textinputlayout_password_recovery_confirm_password)
    TextInputLayout textinputlayoutPasswordRecoveryConfirmPassword;
    @BindView(R.id.textinputedittext_password_recovery_confirm_newpassword1)
    AppCompatEditText textinputedittextPasswordRecoveryConfirmNewpassword1;
    @BindView(R.id.textinputlayout_password_recovery_confirm_newpassword1)
    TextInputLayout textinputlayoutPasswordRecoveryConfirmNewpassword1;
    @BindView(R.id.textinputedittext_password_recovery_confirm_newpassword2)
    AppCompatEditText textinputedittextPasswordRecoveryConfirmNewpassword2;
    @BindView(R.id.textinputlayout_password_recovery_confirm_newpassword2)
    TextInputLayout textinputlayoutPasswordRecoveryConfirmNewpassword2;
    @BindView(R.id.buttonPasswordRecoverySend)
    Button buttonPasswordRecoverySend;
    @BindView(R.id.imageViewButtonLoginShadow)
    ImageView imageViewButtonLoginShadow;
    @BindView(R.id.textViewLinkRetry)
    TextView textViewLinkRetry;
    @BindView(R.id.progressBarRetry)
    ProgressBar progressBarRetry;
    @BindView(R.id.progressBarSend)
    ProgressBar progressBarSend;
    @BindView(R.id.textView2)
    ClickableTextView textView2;

    private String email;
    /**
     * Seconds left before the retry link works. A value of 0 means the link is active, and the
     * field is also 0 before the first tick.
     */
    private int secondsLeft;
    /**
     * Set once the countdown reaches zero. While it is true, onResume does not restart the timer,
     * so a finished countdown stays finished after rotation.
     */
    private boolean delayWaitComplete;
    /**
     * The current countdown subscription, disposed before a new one starts so that two timers
     * never write secondsLeft at once.
     */
    private Disposable timerDisposable;
    /**
     * The server message from the change-password response, written inside the flatMap and read by
     * the send click's success handler. When it is null or empty, the activity finishes without a
     * dialog.
     */
    String responseMessage;

    public PasswordRecoveryConfirmActivity() {
        super(R.layout.activity_password_recovery_confirm);
    }

    /**
     * Clears all three errors first so stale marks disappear, then checks every rule without
     * stopping early, so each bad field is marked in one pass. Each error is a single space, which
     * flags the field without showing text. Both new-password problems are marked on the first
     * new-password layout, and the second layout is only ever cleared. Example: with the password
     * filled and new fields "abc" and "abd", the emptiness checks pass but the equality check
     * fails, so the method returns false.
     */
    private boolean isInputValid() {
        textinputlayoutPasswordRecoveryConfirmPassword.setError(null);
        textinputlayoutPasswordRecoveryConfirmNewpassword1.setError(null);
        textinputlayoutPasswordRecoveryConfirmNewpassword2.setError(null);

        boolean rv = true;

        if (TextUtils.isEmpty(textinputedittextPasswordRecoveryConfirmPassword.getText().toString())) {
            textinputlayoutPasswordRecoveryConfirmPassword.setError(" ");
            rv = false;
        }

        if (TextUtils.isEmpty(textinputedittextPasswordRecoveryConfirmNewpassword1.getText().toString()) ||
                TextUtils.isEmpty(textinputedittextPasswordRecoveryConfirmNewpassword2.getText().toString())) {
            textinputlayoutPasswordRecoveryConfirmNewpassword1.setError(" ");
            rv = false;
        }

        // TextUtils.equals compares the characters, so two separate Editables with the same text
        // count as equal.
        if (!TextUtils.equals(
                textinputedittextPasswordRecoveryConfirmNewpassword1.getText(),
                textinputedittextPasswordRecoveryConfirmNewpassword2.getText())) {
            textinputlayoutPasswordRecoveryConfirmNewpassword1.setError(" ");
            rv = false;
        }

        return rv;
    }

    /**
     * Swaps the send button and its shadow for the spinner. INVISIBLE rather than GONE keeps the
     * layout from shifting.
     */
    private void setSendLoading(final boolean isLoading) {
        progressBarSend.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
        buttonPasswordRecoverySend.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        imageViewButtonLoginShadow.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Hides the retry link while a resend runs, so it cannot be tapped a second time.
     */
    private void setRetryLoading(final boolean isLoading) {
        progressBarRetry.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
        textViewLinkRetry.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Reads the fields at call time, so it must run after validation. The login starts only once
     * changePassword emits, and its Profile becomes the result. A failure in either step ends the
     * chain with an error.
     */
    private Observable<Profile> sendRecoveryRequest() {

        String password = textinputedittextPasswordRecoveryConfirmPassword.getText().toString();
        String newPassword = textinputedittextPasswordRecoveryConfirmNewpassword1.getText().toString();

        return DataProvider.instance.changePassword(
                this,
                email,
                password,
                newPassword,
                App.instance.safetyNetToken
        ).flatMap(response -> {
            responseMessage = response.msg;
            // Logs in with the new password, falling back to the password field only if the new
            // one is empty.
            return Actions.loginByEmail(
                    this,
                    email,
                    TextUtils.isEmpty(newPassword) ? password : newPassword,
                    Analytics.getReferrerUrl(this));
        });
    }

    // Counts down the delay before the code can be requested again
    private void startResendTimer(final int seconds) {
        // Disposing the old timer first stops a restart from onResume or from a retry leaving a
        // second countdown running.
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }

        // Cleared here so that a restart after completion counts down again.
        delayWaitComplete = false;

        // intervalRange emits 0 through seconds+1, one per second, the first at once and all on
        // the main thread. Subtracting each value from seconds gives the countdown. Example with
        // seconds 3: ticks 0, 1, 2, 3, 4 become 3, 2, 1, 0, -1. The label shows 3, 2, 1, the link
        // is freed at 0, and the extra tick sets 0 again.
        timerDisposable = Observable
                .intervalRange(0, seconds + 2, 0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .compose(Utils.lifecycleTransformer(this))
                .subscribe(value -> {
                    value = seconds - value;
                    if (value <= 0) {
                        setSecondsLeft(0);
                        delayWaitComplete = true;
                    } else {
                        setSecondsLeft(value.intValue());
                    }
                }, Actions.logExceptionHandler());
    }

    /**
     * Each tick goes through onAppResumed so the retry link text is rebuilt with the new count.
     */
    private void setSecondsLeft(int secondsLeft) {
        this.secondsLeft = secondsLeft;
        onAppResumed();
    }

    /**
     * Starts with both spinners hidden. Restores the countdown from saved state when it is
     * present; otherwise the fields keep 0 and false, which onResume treats as a fresh countdown.
     * SafetyNet is requested here, and the send call later passes App.instance.safetyNetToken.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("NekTest", "PasswordRecoveryConfirmActivity");

        showProgress(false);
        setRetryLoading(false);
        setSendLoading(false);
        setToolbarLineVisible(false);

        email = getIntent().getStringExtra("email");

        textView2.setOnURLClickListener(item -> {
            Actions.openHelp(this, true, null);
        });

        // seconds left
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("seconds_left")) {
                secondsLeft = savedInstanceState.getInt("seconds_left");
            }
            // set delayfinish
            if (savedInstanceState.containsKey("delay_wait_complete")) {
                delayWaitComplete = savedInstanceState.getBoolean("delay_wait_complete");
            }
        }
        App.instance.requestSafetyNet(this);
        initTexts();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume until the countdown has finished. A saved non-zero secondsLeft
        // continues from where it stopped. A value of 0 with delayWaitComplete still false means
        // no countdown has run yet, so the full delay_resend_email value is used.
        if (!delayWaitComplete) {
            if (secondsLeft == 0) {
                startResendTimer(getResources().getInteger(R.integer.delay_resend_email));
            } else {
                startResendTimer(secondsLeft);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saving both values lets a recreated activity continue the countdown instead of
        // restarting it or unlocking the link early.
        outState.putInt("seconds_left", secondsLeft);
        outState.putBoolean("delay_wait_complete", delayWaitComplete);
    }

    /**
     * The spinner is turned off only on error, since success finishes the activity. RESULT_OK is
     * set before any dialog so it is already in place when finish runs. Errors go to
     * showExceptionHandler.
     */
    @OnClick(R.id.buttonPasswordRecoverySend)
    public void onButtonPasswordRecoverySendClicked() {
        if (isInputValid()) {
            setSendLoading(true);
            sendRecoveryRequest()
                    .doOnError(throwable -> {
                        setSendLoading(false);
                    })
                    .subscribe(profile -> {
                        setResult(RESULT_OK);
                        if (responseMessage != null && !responseMessage.isEmpty()) {
                            Actions.showSuccessMessage(this, responseMessage, di -> {
                                finish();
                            });
                        } else {
                            finish();
                        }
                    }, Actions.showExceptionHandler(this));
        }
    }

    /**
     * Ignored while the countdown runs. doFinally brings the link back after either success or
     * failure. Only success restarts the countdown with the full delay, so a failed resend leaves
     * the link usable at once.
     */
    @OnClick(R.id.textViewLinkRetry)
    public void onTextViewLinkRetryClicked() {
        if (secondsLeft == 0) {
            setRetryLoading(true);
            DataProvider.instance.forgotPass(this, email)
                    .doFinally(() -> {
                        setRetryLoading(false);
                    })
                    .subscribe(response -> {
                        // start resend timer
                        startResendTimer(getResources().getInteger(R.integer.delay_resend_email));
                    }, Actions.showExceptionHandler(this));
        }
    }

    /**
     * Also called on every tick through setSecondsLeft. A positive count is formatted into the
     * configured text; at 0 the plain retry text is shown.
     */
    @Override
    public void onAppResumed() {
        super.onAppResumed();

        if (secondsLeft > 0) {
            textViewLinkRetry.setText(String.format(
                    AppConfigCache.toFormatString("cfb_recovery_s2_email_text_3"),
                    secondsLeft
            ));
        } else {
            textViewLinkRetry.setText(AppConfigCache.toFormatString("cfb_recovery_phone_text_2"));
        }
    }

    // Applies the localized texts to the views
    void initTexts(){
        // The help text holds a link, and clicks on it open help through the listener set in
        // onCreate.
        textView2.setHtml(AppConfigCache.toFormatString("cfb_recovery_s2_email_text_7"));
        textinputedittextPasswordRecoveryConfirmNewpassword2.setHint(AppConfigCache.toFormatString("cfb_recovery_s2_email_text_6"));
        textinputedittextPasswordRecoveryConfirmPassword.setHint(AppConfigCache.toFormatString("cfb_recovery_s2_email_text_4"));
        buttonPasswordRecoverySend.setText(AppConfigCache.toFormatString("cfb_recovery_email_text_3"));
        textinputedittextPasswordRecoveryConfirmNewpassword1.setHint(AppConfigCache.toFormatString("cfb_recovery_phone_text_4"));
    }

}
