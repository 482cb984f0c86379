/*
 * Collects a four-digit confirmation code from an on-screen keypad and submits it to change or add
 * a phone number or email. Phone mode is used whenever the "phone" extra is non-empty, and email
 * mode otherwise. Digit and backspace clicks edit the code, refreshCodeView redraws it, and the
 * text watcher on the code view submits automatically once four characters are present. A resend
 * link stays locked while an Rx countdown runs. secondsLeft and delayWaitComplete drive the link's
 * label and are saved across recreation together with the typed code. On success the activity
 * finishes with RESULT_OK and an intent carrying "is_add" and, when present, the server's message.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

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
import ru.brarovan.cash4brandsandroidapp.model.remote.SuccessResponse;

public class ConfirmPhoneCodeActivity extends BaseDetailsActivity {
    @BindView(R.id.textViewConfirmLabel1)
    TextView textViewConfirmLabel1;
    @BindView(R.id.buttonConfirmOK)
    FrameLayout buttonConfirmOK;
    @BindView(R.id.progressFrame)
    FrameLayout progressBarConfirm;

    @BindView(R.id.textViewLinkResend)
    TextView textViewLinkResend;
    @BindView(R.id.progressBarResend)
    ProgressBar progressBarResend;

    @BindView(R.id.textViewPhoneCode)
    TextView textViewPhoneCode;

    /**
     * Digits typed so far, capped at four by appendDigit and restored from the saved state in
     * onCreate.
     */
    private String code = "";
    private String phone;
    private String email;
    private boolean addMode;
    /**
     * True while a confirm request is running; it blocks new submissions, digit entry and
     * backspace until the request fails or the activity finishes.
     */
    private boolean confirming;
    /**
     * Set to true by every refreshCodeView and set to false only in onCreate;
     * buttonConfirmOKClicked will not submit while it is false.
     */
    private boolean confirmEnabled;
    /**
     * Current countdown subscription; startCountdown disposes any previous one so that only one
     * timer updates secondsLeft.
     */
    private io.reactivex.disposables.Disposable countdownTimer;
    /**
     * Becomes true once a countdown reaches zero; while it is false, onResume starts the countdown
     * again.
     */
    private boolean delayWaitComplete = false;
    /**
     * Seconds until a resend is allowed; 0 means the resend link is active and shows its plain
     * label.
     */
    private int secondsLeft = 0;
    private String oldEmail;

    public ConfirmPhoneCodeActivity() {
        super(R.layout.activity_confirm_phone_code);
    }

    @OnClick(R.id.buttonConfirmOK)
    public void buttonConfirmOKClicked() {
        // The confirming flag turns repeated taps, and the auto-submit from the text watcher, into
        // no-ops while a request is pending.
        if (confirmEnabled && !confirming) {
            setConfirming(true);

            // doOnError clears confirming before the error consumer runs, so after a failure the
            // user can type and submit again.
            confirmCode()
                    .doOnError(error -> {
                        setConfirming(false);
                    })
                    .subscribe(success -> {
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("is_add", addMode);
                        if (!TextUtils.isEmpty(success.success)) {
                            resultIntent.putExtra("msg", success.success);
                        }
                        // The caller receives is_add and the optional msg through its activity
                        // result.
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    }, e -> {

                        // Clearing and redrawing after a failure leaves the field empty, and the
                        // watcher sees length 0, so the old digits are not submitted again.
                        code = "";
                        refreshCodeView();

                        App.instance.showException(this, e, null);
                    });
        }
    }

    /**
     * Setting the text fires the code view's TextWatcher, so every redraw is also where a
     * four-digit code gets submitted automatically. It also enables confirmation and refreshes the
     * resend label.
     */
    private void refreshCodeView() {
        textViewPhoneCode.setText(Utils.maskString(this, code), TextView.BufferType.SPANNABLE);
        setConfirmEnabled(true);
        onAppResumed();
    }

    /**
     * Uses the same test as isPhoneMode: a non-empty phone sends the code to changePhone,
     * otherwise to changeEmail.
     */
    public Observable<SuccessResponse> confirmCode() {
        if (!TextUtils.isEmpty(phone)) {
            return DataProvider.instance.changePhone(this, code);
        } else {
            return DataProvider.instance.changeEmail(this, code);
        }
    }

    @OnClick(R.id.imageViewBackspace)
    public void onBackspaceClicked() {
        // Ignored when the code is empty or a confirmation is running; for example, "123" becomes
        // "12" and is redrawn.
        if (code.length() > 0 && !confirming) {
            code = code.substring(0, code.length() - 1);
            refreshCodeView();
        }
    }

    /**
     * Asks the server to send a new code, reading the old and new values straight from the intent
     * extras. The response is mapped to Null.NULL_OBJECT because callers only need to know that it
     * succeeded.
     */
    private Observable<Null> requestCode() {
        if (!TextUtils.isEmpty(phone)) {
            return DataProvider.instance.sendPhoneCode(this, getIntent().getStringExtra("old_phone"), getIntent().getStringExtra("code"), getIntent().getStringExtra("phone"))
                    .map(id -> {
                        return Null.NULL_OBJECT;
                    });
        } else {
            return DataProvider.instance.sendEmailCode(this, getIntent().getStringExtra("old_email"), getIntent().getStringExtra("email"))
                    .map(id -> {
                        return Null.NULL_OBJECT;
                    });
        }
    }

    @OnClick({
            R.id.textViewPhoneDigit0,
            R.id.textViewPhoneDigit1,
            R.id.textViewPhoneDigit2,
            R.id.textViewPhoneDigit3,
            R.id.textViewPhoneDigit4,
            R.id.textViewPhoneDigit5,
            R.id.textViewPhoneDigit6,
            R.id.textViewPhoneDigit7,
            R.id.textViewPhoneDigit8,
            R.id.textViewPhoneDigit9
    })
    public void onDigitClicked(View view) {
        // Each keypad id maps to its digit; an id outside the ten listed is ignored.
        switch (view.getId()) {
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

    @OnClick(R.id.textViewLinkResend)
    public void onResendClicked() {
        // Resend works only once the countdown has reached 0. The link is swapped for a spinner
        // during the request, and doFinally restores it after success or error. A success restarts
        // the countdown.
        if (secondsLeft == 0) {
            setResendLoading(true);
            requestCode()
                    .doFinally(() -> {
                        setResendLoading(false);
                    })
                    .subscribe(id -> scheduleResend(), Actions.showExceptionHandler(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("DevTest", "ConfirmPhoneCodeActivity");
        // Restores the typed code and the countdown state written by onSaveInstanceState; each key
        // is checked, so a missing key keeps the field's default.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("code")) {
                code = savedInstanceState.getString("code");
            }
            if (savedInstanceState.containsKey("seconds_left")) {
                secondsLeft = savedInstanceState.getInt("seconds_left");
            }
            if (savedInstanceState.containsKey("delay_wait_complete")) {
                delayWaitComplete = savedInstanceState.getBoolean("delay_wait_complete");
            }
        }


        addMode = getIntent().getBooleanExtra("is_add", false);
        phone = getIntent().getStringExtra("phone");
        String phoneCode = getIntent().getStringExtra("code");
        email = getIntent().getStringExtra("email");
        oldEmail = getIntent().getStringExtra("old_email");
        String oldPhone = getIntent().getStringExtra("old_phone");

        AppConfigCache.toFormatString("cfb_change_email_nav_title");

        // In add mode the title is a single format string filled with a phone or email label;
        // otherwise each mode has its own title key.
        if (addMode) {
            String repl = TextUtils.isEmpty(phone) ? getString(R.string.label_confirm_email) : getString(R.string.label_confirm_phone);
            getSupportActionBar().setTitle(String.format(AppConfigCache.toFormatString("cfb_add_email_nav_title"), repl));
        } else {
            if (TextUtils.isEmpty(phone)) {
                getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_change_email_nav_title"));
            } else {
                getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_change_phone_nav_title"));
            }
        }

        // The info line names the address the code went to. In phone add mode the "code" extra,
        // when present, is prefixed to the phone: "+1" and "5550100" give "+15550100". Phone
        // change mode shows the old phone. Email mode shows the new email when adding and the old
        // one when changing.
        if (isPhoneMode()) {
            textViewConfirmLabel1.setText(String.format(AppConfigCache.toFormatString(addMode ? "cfb_add_phone_info" : "cfb_change_email_info"), addMode ? (phoneCode == null ? "" : phoneCode) + phone : oldPhone));
        } else {
            if (addMode) {
                textViewConfirmLabel1.setText(String.format(AppConfigCache.toFormatString("cfb_change_email_info"), email));
            } else {
                textViewConfirmLabel1.setText(String.format(AppConfigCache.toFormatString("cfb_change_email_info"), oldEmail));
            }
        }
        showProgress(false);

        // Starts with no confirmation running, the resend link visible and confirmation disabled;
        // the refreshCodeView in onResume enables it again.
        setConfirming(false);
        setResendLoading(false);
        setConfirmEnabled(false);
        // Requests the SMS permissions with request code 1, the case that
        // onRequestPermissionsResult matches.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_SMS, Manifest.permission.BROADCAST_SMS, Manifest.permission.RECEIVE_SMS},
                1);

        // Listens to the code view rather than the keypad, so any redraw through refreshCodeView
        // can trigger submission, including the one in onResume after a restore with four digits.
        textViewPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence charSequence,
                                          final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence charSequence,
                                      final int start, final int before, final int count) {
                // A complete code is confirmed right away
                if (code.length() == 4 && !code.contains("•")) {
                    buttonConfirmOKClicked();
                }
            }

            @Override
            public void afterTextChanged(final Editable editable) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 2
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Nothing is done with the result.
                }
                return;
            }
        }
    }

    @Override
    public void onAppResumed() {
        super.onAppResumed();
        // While counting down, the label shows the remaining seconds through a format string; at 0
        // it shows the plain resend text.
        if (secondsLeft > 0) {
            textViewLinkResend.setText(String.format(AppConfigCache.toFormatString("cfb_recovery_s2_email_text_3"), secondsLeft));
        } else {
            textViewLinkResend.setText(AppConfigCache.toFormatString("cfb_phone_confirmation_text_3"));
        }
    }

    private void setConfirmEnabled(boolean enabled) {
        confirmEnabled = enabled;
        onAppResumed();
    }

    public boolean isPhoneMode() {
        return !TextUtils.isEmpty(phone);
    }

    /**
     * Starts a full countdown whose length comes from integer resources, one for SMS and one for
     * email; it sends no code itself.
     */
    private void scheduleResend() {
        startCountdown(isPhoneMode() ? getResources().getInteger(R.integer.delay_resend_sms) : getResources().getInteger(R.integer.delay_resend_email));
    }

    private void appendDigit(String s) {
        // A fifth digit, or a digit typed during confirmation, is dropped, but the view is still
        // redrawn.
        if (code.length() < 4 && !confirming) {
            code = code + s;
        }

        refreshCodeView();
    }

    private void setConfirming(boolean value) {
        this.confirming = value;
        progressBarConfirm.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
    }

    private void setResendLoading(boolean loading) {
        textViewLinkResend.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        progressBarResend.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshCodeView();
        // Until a countdown has finished, each resume starts one. It uses the full delay when
        // secondsLeft is 0 and the restored secondsLeft when a countdown was interrupted.
        if (!delayWaitComplete) {
            if (secondsLeft == 0) {
                scheduleResend();
            } else {
                startCountdown(secondsLeft);
            }
        }
    }

    private void setSecondsLeft(int seconds) {
        this.secondsLeft = seconds;
        onAppResumed();
    }

    // Counts down the seconds until the code may be resent
    private void startCountdown(int delay) {
        // Disposing the previous timer first keeps two intervals from writing secondsLeft at the
        // same time.
        if (countdownTimer != null) {
            countdownTimer.dispose();
            countdownTimer = null;
        }

        delayWaitComplete = false;
        // Emits i = 0 to delay + 1, one per second, starting at once on the main thread, and the
        // remaining time is delay - i. For delay 3 the label shows 3, 2, 1, and then ticks 3 and 4
        // both land on 0 and mark the wait complete.
        countdownTimer = Observable.intervalRange(0L, delay + 2, 0L, 1L, TimeUnit.SECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(Utils.lifecycleTransformer(this))
                .subscribe(i -> {
                    int secondsLeft = (int) (delay - i);
                    if (secondsLeft <= 0) {
                        setSecondsLeft(0);
                        delayWaitComplete = true;
                    } else {
                        setSecondsLeft(secondsLeft);
                    }
                }, Actions.logExceptionHandler());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the three values that onCreate restores; the timer itself is not saved, and
        // onResume restarts it.
        super.onSaveInstanceState(outState);
        outState.putString("code", code);
        outState.putInt("seconds_left", secondsLeft);
        outState.putBoolean("delay_wait_complete", delayWaitComplete);
    }
}
