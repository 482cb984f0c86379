/*
 * Lets a user recovering a password by phone enter the password field and a new password twice. A
 * tap on send validates, changes the password through the phone endpoint and then logs in by
 * phone. The code and phone values come from the "code_phone" and "phone" intent extras and are
 * used by both the change request and the resend request. A resend countdown keeps the retry link
 * disabled until it reaches zero. Its state lives in secondsLeft and delayWaitComplete; onResume
 * starts it, onSaveInstanceState keeps it, and each tick refreshes the link text through
 * onAppResumed.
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

public class PasswordRecoveryConfirmPhoneActivity extends BaseDetailsActivity {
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
    /**
     * Only this screen has the title label, and initTexts fills it.
     */
    @BindView(R.id.titlePasswordLabel)
    TextView titlePasswordLabel;


    /**
     * Both are read once from the intent in onCreate. The resend request uses these fields, while
     * sendRecoveryRequest reads the extras again.
     */
    private String codePhone;
    private String phone;
    /**
     * Seconds before the retry link works again. A value of 0 means it is active.
     */
    private int secondsLeft;
    /**
     * Once true, onResume leaves the finished countdown alone, including after recreation.
     */
    private boolean delayWaitComplete;
    /**
     * Disposed before each new countdown so that only one timer updates secondsLeft.
     */
    private Disposable timerDisposable;
    /**
     * The server message kept from the change response. The success handler shows it in a dialog
     * only when it is non-empty.
     */
    String responseMessage;


    public PasswordRecoveryConfirmPhoneActivity() {
        super(R.layout.activity_password_recovery_confirm_phone);
    }

    /**
     * Clears old errors, then checks every rule in one pass. Each error is a single space, which
     * flags the field without text. Empty or unequal new passwords are both flagged on the first
     * new-password layout. Example: if all fields are filled but the new ones differ, the method
     * returns false with only that layout marked.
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

        if (!TextUtils.equals(
                textinputedittextPasswordRecoveryConfirmNewpassword1.getText(),
                textinputedittextPasswordRecoveryConfirmNewpassword2.getText())) {
            textinputlayoutPasswordRecoveryConfirmNewpassword1.setError(" ");
            rv = false;
        }

        return rv;
    }

    /**
     * INVISIBLE keeps the layout steady while the spinner replaces the button and its shadow.
     */
    private void setSendLoading(final boolean isLoading) {
        progressBarSend.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
        buttonPasswordRecoverySend.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        imageViewButtonLoginShadow.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
    }

    private void setRetryLoading(final boolean isLoading) {
        progressBarRetry.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
        textViewLinkRetry.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The local phone is read from the intent again and hides the field of the same name.
     */
    private Observable<Profile> sendRecoveryRequest() {

        String password = textinputedittextPasswordRecoveryConfirmPassword.getText().toString();
        String newPassword = textinputedittextPasswordRecoveryConfirmNewpassword1.getText().toString();
        String code = getIntent().getStringExtra("code_phone");
        String phone = getIntent().getStringExtra("phone");

        // The argument order is newPassword, code, phone, then the password field and the token.
        // The login uses the new password with no fallback and runs only after the change emits.
        return DataProvider.instance.changePasswordByPhone(
                this,
                newPassword,
                code,
                phone,
                password,
                App.instance.safetyNetToken
        ).flatMap(response -> {
            responseMessage = response.msg;
            return Actions.loginByPhone(
                    this,
                    code,
                    phone,
                    newPassword,
                    Analytics.getReferrerUrl(this));
        });
    }

    // Counts down the delay before the code can be requested again
    private void startResendTimer(final int seconds) {
        // Disposing any previous countdown stops two timers from overwriting secondsLeft in turn.
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }

        delayWaitComplete = false;

        // Emits seconds+2 values from 0 on the main thread, the first at once, and seconds minus
        // each value counts down. Example with seconds 2: ticks 0, 1, 2, 3 become 2, 1, 0, -1. The
        // label shows 2 and 1, then 0 marks the delay done, and -1 sets it again.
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
     * Routing through onAppResumed rebuilds the retry label on each change.
     */
    private void setSecondsLeft(int secondsLeft) {
        this.secondsLeft = secondsLeft;
        onAppResumed();
    }

    /**
     * Hides the spinners, reads the extras and restores the countdown state when the activity is
     * recreated. If the keys are absent, the fields keep 0 and false. SafetyNet is requested
     * before any send or resend, and both of those pass App.instance.safetyNetToken.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("NekTest", "PasswordRecoveryConfirmActivity");

        showProgress(false);
        setRetryLoading(false);
        setSendLoading(false);
        setToolbarLineVisible(false);

        codePhone = getIntent().getStringExtra("code_phone");
        phone = getIntent().getStringExtra("phone");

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

        // Skipped once the countdown has finished. Otherwise a saved count resumes, and 0 means
        // the full delay_resend_email, which this phone screen also uses.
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

        // Persisting both values keeps rotation from restarting or skipping the countdown.
        outState.putInt("seconds_left", secondsLeft);
        outState.putBoolean("delay_wait_complete", delayWaitComplete);
    }

    /**
     * The spinner is reset only on failure. Success sets RESULT_OK and finishes, after a success
     * dialog when the server sent a message.
     */
    @OnClick(R.id.buttonPasswordRecoverySend)
    public void onButtonPasswordRecoverySendClicked() {
        if (isInputValid()) {
            setSendLoading(true);
            // Send failures show the message dialog; retry failures below show the plain one.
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
                    }, Actions.showExceptionWithMessageHandler(this));
        }
    }

    /**
     * Works only when the countdown is at 0. It requests a new code with the token and the stored
     * code and phone. doFinally restores the link either way, but only success starts a full new
     * countdown.
     */
    @OnClick(R.id.textViewLinkRetry)
    public void onTextViewLinkRetryClicked() {
        if (secondsLeft == 0) {
            setRetryLoading(true);
            DataProvider.instance.resetPassword(
                    this,
                    App.instance.safetyNetToken,
                    codePhone,
                    phone)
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
     * Called by the base class and by each tick. A positive count is formatted into the configured
     * text, and 0 shows the plain retry text.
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
        // Unlike the email screen, the help text here comes from a phone key. Its link opens help
        // through the listener set in onCreate.
        textView2.setHtml(AppConfigCache.toFormatString("cfb_recovery_phone_text_7"));
        textinputedittextPasswordRecoveryConfirmNewpassword2.setHint(AppConfigCache.toFormatString("cfb_recovery_s2_email_text_6"));
        textinputedittextPasswordRecoveryConfirmPassword.setHint(AppConfigCache.toFormatString("cfb_recovery_s2_email_text_4"));
        buttonPasswordRecoverySend.setText(AppConfigCache.toFormatString("cfb_recovery_email_text_3"));
        textinputedittextPasswordRecoveryConfirmNewpassword1.setHint(AppConfigCache.toFormatString("cfb_recovery_phone_text_4"));

        titlePasswordLabel.setText(AppConfigCache.toFormatString("cfb_recovery_phone_text_1"));
    }

}
