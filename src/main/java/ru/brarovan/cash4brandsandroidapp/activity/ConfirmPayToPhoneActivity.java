/*
 * Asks the user for a four-digit SMS code on an on-screen keypad and submits it to confirm a phone
 * payment, returning the server's PayToResponse to the caller as the activity result. Keypad
 * clicks and backspace edit enteredCode, every edit redraws the masked code, and a text watcher on
 * that display submits automatically at four digits. A once-per-second countdown gates the resend
 * link, whose label onAppResumed rewrites from secondsLeft. The code, the remaining seconds and
 * delayComplete survive recreation through the saved-instance bundle, and onResume restarts the
 * countdown from them.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.impl.Null;
import ru.brarovan.cash4brandsandroidapp.impl.Utils;
import ru.brarovan.cash4brandsandroidapp.model.PayToResponse;

public class ConfirmPayToPhoneActivity extends BaseDetailsActivity {
    @BindView(R.id.buttonConfirmOK)
    FrameLayout buttonConfirmOK;
    @BindView(R.id.progressFrame)
    FrameLayout progressBarConfirm;
    @BindView(R.id.progressBarResend)
    ProgressBar progressBarResend;
    @BindView(R.id.textViewConfirmLabel1)
    TextView textViewConfirmLabel1;
    @BindView(R.id.textViewLinkResend)
    TextView textViewLinkResend;
    @BindView(R.id.textViewPhoneCode)
    TextView textViewPhoneCode;

    private String phone;
    private String serviceId;
    /**
     * Digits typed so far, at most four; reset to empty when a submission fails.
     */
    private String enteredCode = "";
    /**
     * Seconds until a resend is allowed. It is 0 both before the first countdown starts and after
     * one ends, so delayComplete tells the two cases apart.
     */
    private int secondsLeft = 0;
    private io.reactivex.disposables.Disposable countdownDisposable;
    /**
     * True while a confirmation request is in flight; blocks keypad edits and a second submit.
     */
    private boolean submitting;
    private boolean delayComplete = false;

    public ConfirmPayToPhoneActivity() {
        super(R.layout.activity_confirm_pay_to_phone);
    }

    /**
     * Requests the SMS again by repeating the payment order with the id, account and currency
     * extras. The response is mapped to Null.NULL_OBJECT because the caller only needs to know
     * that the request succeeded.
     */
    private Observable<Null> requestConfirmation() {
        return DataProvider.instance.payOrder(this, getIntent().getLongExtra("id", 0),
                getIntent().getStringExtra("account"),
                getIntent().getStringExtra("currency"))
                .map(response -> Null.NULL_OBJECT);
    }

    private void startResendDelay() {
        startCountdown(getResources().getInteger(R.integer.delay_resend_sms));
    }

    /**
     * Ignores the digit once four are entered or while submitting, but still redraws, so the
     * display is set again either way.
     */
    private void appendDigit(String digit) {
        if (enteredCode.length() < 4 && !submitting)
            enteredCode += digit;
        refreshCodeDisplay();
    }

    private void setSubmitting(boolean submitting) {
        this.submitting = submitting;
        progressBarConfirm.setVisibility(submitting ? View.VISIBLE : View.INVISIBLE);
    }

    private void setResendLoading(boolean loading) {
        textViewLinkResend.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        progressBarResend.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Every countdown tick ends here, so the resend label is rewritten each second.
     */
    private void setSecondsLeft(int value) {
        secondsLeft = value;
        onAppResumed();
    }

    /**
     * Setting the text fires the text watcher added in onCreate, which is how the fourth digit
     * triggers submission.
     */
    private void refreshCodeDisplay() {
        textViewPhoneCode.setText(Utils.maskString(this, enteredCode), TextView.BufferType.SPANNABLE);
        refreshResendText(enteredCode.length() == 4);
        onAppResumed();
    }

    @OnClick(R.id.buttonConfirmOK)
    public void buttonConfirmOKClicked() {
        // Guards against double submission, whether it comes from the button or from the
        // auto-submit watcher.
        if (!submitting) {
            setSubmitting(true);
            // doOnError runs before the error consumer, so submitting is already false when the
            // code is cleared and redrawn. On success submitting stays true because the activity
            // finishes.
            payToPhone()
                    .doOnError(error -> setSubmitting(false))
                    .subscribe(
                            response -> finishWithResponse(response),
                            error -> {
                                enteredCode = "";
                                refreshCodeDisplay();
                                App.instance.showException(this, error, null);
                            }
                    );
        }
    }

    @OnClick(R.id.imageViewBackspace)
    public void onBackspaceClicked() {
        // Backspace is ignored on an empty code and while a request is in flight.
        if (enteredCode.length() > 0 && !submitting) {
            enteredCode = enteredCode.substring(0, enteredCode.length() - 1);
            refreshCodeDisplay();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("NekTest", "ConfirmPayToPhoneActivity");

        // Restores the state written by onSaveInstanceState; each key is checked separately, so an
        // absent value keeps its field default.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("code"))
                enteredCode = savedInstanceState.getString("code");
            if (savedInstanceState.containsKey("seconds_left"))
                secondsLeft = savedInstanceState.getInt("seconds_left");
            if (savedInstanceState.containsKey("delay_wait_complete"))
                delayComplete = savedInstanceState.getBoolean("delay_wait_complete");
        }

        phone = getIntent().getStringExtra("phone");
        serviceId = getIntent().getStringExtra("service_id");

        textViewConfirmLabel1.setText(String.format(AppConfigCache
                .toFormatString("cfb_output_money_sms_info"), phone));

        showProgress(false);
        // Puts the progress frames and the resend link into their idle state before any request is
        // made.
        setSubmitting(false);
        setResendLoading(false);
        refreshResendText(false);

        androidx.core.app.ActivityCompat.requestPermissions(this,
                new String[]{
                        Manifest.permission.READ_SMS,
                        Manifest.permission.BROADCAST_SMS,
                        Manifest.permission.RECEIVE_SMS
                },
                1);

        textViewPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit automatically once all four digits are entered
                if (enteredCode.length() == 4 && !enteredCode.contains("\u2022")) {
                    buttonConfirmOKClicked();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({
            R.id.textViewPhoneDigit1,
            R.id.textViewPhoneDigit2,
            R.id.textViewPhoneDigit3,
            R.id.textViewPhoneDigit4,
            R.id.textViewPhoneDigit5,
            R.id.textViewPhoneDigit6,
            R.id.textViewPhoneDigit7,
            R.id.textViewPhoneDigit8,
            R.id.textViewPhoneDigit9,
            R.id.textViewPhoneDigit0

    })
    public void onDigitClicked(View v) {
        // Maps each keypad view id to its digit; all ten ids bound in the annotation are covered.
        switch (v.getId()) {
            case R.id.textViewPhoneDigit0:
                appendDigit("0");
                break;
            case R.id.textViewPhoneDigit1:
                appendDigit("1");
                break;
            case R.id.textViewPhoneDigit2:
                appendDigit("2");
                break;
            case R.id.textViewPhoneDigit3:
                appendDigit("3");
                break;
            case R.id.textViewPhoneDigit4:
                appendDigit("4");
                break;
            case R.id.textViewPhoneDigit5:
                appendDigit("5");
                break;
            case R.id.textViewPhoneDigit6:
                appendDigit("6");
                break;
            case R.id.textViewPhoneDigit7:
                appendDigit("7");
                break;
            case R.id.textViewPhoneDigit8:
                appendDigit("8");
                break;
            case R.id.textViewPhoneDigit9:
                appendDigit("9");
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 2) {
                    int status = grantResults[0];
                }
            }
            break;
        }
    }

    @OnClick(R.id.textViewLinkResend)
    public void onResendClicked() {
        // A resend is only possible after the countdown has reached zero.
        if (secondsLeft == 0) {
            setResendLoading(true);
            // doFinally restores the link whether the request succeeds or fails; a success also
            // starts a fresh resend delay.
            requestConfirmation().doFinally(() -> setResendLoading(false)).subscribe(response -> {
                startResendDelay();
                Toast.makeText(getApplicationContext(), getString(R.string.code_resend_success), Toast.LENGTH_LONG).show();
            }, Actions.showExceptionHandler(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        textViewConfirmLabel1.setText(String.format(AppConfigCache
                .toFormatString("cfb_output_money_sms_info"), phone));

        refreshCodeDisplay();
        // When the delay has already run out, no countdown restarts and the link stays available.
        // Otherwise a fresh delay starts if none was saved, or the saved remainder resumes.
        if (!delayComplete) {
            if (secondsLeft == 0)
                startResendDelay();
            else {
                startCountdown(secondsLeft);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("code", enteredCode);
        outState.putInt("seconds_left", secondsLeft);
        outState.putBoolean("delay_wait_complete", delayComplete);
    }

    @Override
    public void onAppResumed() {
        super.onAppResumed();
        // While counting, the resend label shows the remaining seconds; at zero it shows the plain
        // resend text.
        if (secondsLeft > 0) {
            textViewLinkResend.setText(String.format(AppConfigCache.toFormatString("cfb_recovery_s2_email_text_3"), secondsLeft));
        } else {
            textViewLinkResend.setText(AppConfigCache
                    .getString("cfb_phone_confirmation_text_3"));
        }
    }

    public Observable<PayToResponse> payToPhone() {
        return DataProvider.instance.confirmOrderPaymentPhone(this, enteredCode, serviceId);
    }

    /**
     * Cancels any previous countdown first, so two timers never drive secondsLeft at once.
     */
    private void startCountdown(int seconds) {
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }

        // Marks the delay as running, so a restart from onResume resumes it instead of skipping
        // it.
        delayComplete = false;
        // Ticks once per second, counting the resend delay down to zero
        countdownDisposable = Observable.intervalRange(0, seconds + 2, 0, 1,
                TimeUnit.SECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(Utils.lifecycleTransformer(this))
                .subscribe(tick -> {
                    // intervalRange emits ticks 0 to seconds+1 on the main thread. With seconds =
                    // 30, tick 0 shows 30 and tick 29 shows 1. Tick 30 sets 0 and delayComplete,
                    // and tick 31 repeats that end state.
                    if ((int) (seconds - (long) tick) <= 0) {
                        setSecondsLeft(0);
                        delayComplete = true;
                    } else {
                        setSecondsLeft((int) (seconds - (long) tick));
                    }
                }, Actions.logExceptionHandler());
    }

    /**
     * Hands the server response back to the launching screen under the "response" extra, with
     * RESULT_OK.
     */
    private void finishWithResponse(PayToResponse response) {
        Intent data = new Intent();
        data.putExtra("response", response);
        setResult(RESULT_OK, data);
        finish();
    }

    private void refreshResendText(boolean compressed) {
        onAppResumed();
    }
}
