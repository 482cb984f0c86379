/*
 * Runs the second step of phone registration: the user taps a four-digit code on an on-screen
 * keypad, the code is sent with the country code and phone from the launching intent, and on
 * success a dialog is shown before the resulting profile is returned to the caller as RESULT_OK.
 * Keypad handlers edit enteredCode and then call refreshCodeDisplay, whose text change triggers
 * submission once four digits are present. A countdown driven by startCountdown holds off
 * resending until secondsLeft reaches zero, and that state plus the typed code survive recreation
 * through the saved instance state. When the Google credentials client is connected, the phone and
 * password are also offered for saving as a credential.
 */
package ru.brarovan.cash4brandsandroidapp.activity.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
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
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.activity.BaseDetailsActivity;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.Utils;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.Profile;

/**
 * The Google API callbacks are implemented so the credentials client can report its connection;
 * only onConnected changes any state.
 */
public class ConfirmPhoneCodeRegistrationActivity extends BaseDetailsActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    @BindView(R.id.buttonConfirmOK)
    FrameLayout buttonConfirmOK;
    @BindView(R.id.textViewLinkResend)
    TextView textViewLinkResend;
    @BindView(R.id.progressBarResend)
    ProgressBar progressBarResend;
    @BindView(R.id.textViewConfirmLabel1)
    TextView textViewConfirmLabel1;
    @BindView(R.id.textViewPhoneCode)
    TextView textViewPhoneCode;

    /**
     * When true, keypad edits and confirmation are ignored.
     */
    private boolean codeLocked;
    /**
     * Gate checked by buttonConfirmOKClicked; it starts false and every refreshCodeDisplay call
     * sets it true.
     */
    private boolean canConfirm;

    private String phone;
    private String countryCode = "";
    /**
     * Up to four digits typed on the keypad; kept in the saved state under "code".
     */
    private String enteredCode = "";
    private String promoCode = "";

    GoogleApiClient googleApiClient;

    /**
     * The running countdown subscription, disposed before a new one starts so two timers never
     * update secondsLeft at once.
     */
    private Disposable countdownDisposable;

    /**
     * Set once the countdown reaches zero; onResume then skips restarting the timer, so resending
     * stays available.
     */
    private boolean delayWaitComplete = false;
    /**
     * Seconds until resend is allowed; onResendClicked does nothing while this is above zero.
     */
    private int secondsLeft = 0;

    private String password;

    /**
     * Set by onConnected; decides whether completeRegistration tries to save a credential.
     */
    private boolean apiConnected = false;

    public ConfirmPhoneCodeRegistrationActivity() {
        super(R.layout.activity_confirm_reg_phone_code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("NekTest", "ConfirmPhoneCodeActivity");
        GoogleApiClient.Builder apiClientBuilder = new GoogleApiClient.Builder(this);
        apiClientBuilder.addConnectionCallbacks(this);
        // Auto-manage ties connect and disconnect to this activity's lifecycle and routes failures
        // to onConnectionFailed; 0 is the client id.
        apiClientBuilder.enableAutoManage(this, 0, this);
        apiClientBuilder.addApi(Auth.CREDENTIALS_API);
        googleApiClient = apiClientBuilder.build();
        // Restores what onSaveInstanceState wrote, using the same keys, so a rotation keeps the
        // typed code and the countdown position.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("code")) {
                enteredCode = savedInstanceState.getString("code");
            }
            if (savedInstanceState.containsKey("seconds_left")) {
                secondsLeft = savedInstanceState.getInt("seconds_left");
            }
            if (savedInstanceState.containsKey("delay_wait_complete")) {
                delayWaitComplete = savedInstanceState.getBoolean("delay_wait_complete");
            }
        }

        // Resend uses these copies, while confirmation and credential saving read the intent
        // extras again.
        phone = getIntent().getStringExtra("phone");
        countryCode = getIntent().getStringExtra("country_code");
        promoCode = getIntent().getStringExtra("promo_code");
        password = getIntent().getStringExtra("pass");

        showProgress(false);
        setCodeLocked(false);
        setResendInProgress(false);
        setCanConfirm(false);
        // Request code 1 is the one matched in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_SMS, Manifest.permission.BROADCAST_SMS, Manifest.permission.RECEIVE_SMS}, 1);
        // refreshCodeDisplay sets this view's text, so every keypad edit lands here; the check
        // reads enteredCode rather than the view text.
        textViewPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Submit automatically once all four digits are entered
                if (enteredCode.length() == 4 && !enteredCode.contains("•")) {
                    // Entering the fourth digit submits at once; the same happens in onResume when
                    // a restored code already has four digits.
                    buttonConfirmOKClicked();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        applyLocalizedTexts();

    }

    private void applyLocalizedTexts() {
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_phone_confirmation_text_1"));
        textViewConfirmLabel1.setText(AppConfigCache.toFormatString("cfb_phone_confirmation_text_2"));
        textViewLinkResend.setText(AppConfigCache.toFormatString("cfb_phone_confirmation_text_3"));
    }

    private void resetResendDelay() {
        // Full delay for the channel in use: the SMS delay resource when a phone is present,
        // otherwise the email one.
        startCountdown(hasPhone() ? getResources().getInteger(R.integer.delay_resend_sms) : getResources().getInteger(R.integer.delay_resend_email));
    }

    private void appendDigit(String d) {
        // Digits beyond the fourth, or typed while locked, are dropped, but the display is still
        // refreshed.
        if (enteredCode.length() < 4 && !codeLocked) enteredCode += d;
        refreshCodeDisplay();
    }

    private void setCodeLocked(boolean locked) {
        codeLocked = locked;
    }

    private void setResendInProgress(boolean loading) {
        // INVISIBLE rather than GONE keeps the link's space, so the spinner takes its place
        // without shifting the layout.
        textViewLinkResend.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        progressBarResend.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }

    private void setSecondsLeft(int secondsLeft) {
        this.secondsLeft = secondsLeft;
        // onAppResumed redraws the resend link with the new count.
        onAppResumed();
    }

    private void refreshCodeDisplay() {
        // Setting the text fires the TextWatcher added in onCreate, which may auto-submit.
        textViewPhoneCode.setText(Utils.maskString(this, enteredCode), TextView.BufferType.SPANNABLE);
        // Any edit, including clearing the code, enables confirmation.
        setCanConfirm(true);
        onAppResumed();
    }

    public void buttonConfirmOKClicked() {
        // This is also the auto-submit path; a missing intent or a locked code stops it.
        if (!canConfirm || codeLocked || getIntent() == null) return;
        // Shows the spinner in place of the resend link while the request runs; only the error
        // path hides it again, since success leaves through a dialog and finish.
        setResendInProgress(true);
        requestRegistration(getIntent().getStringExtra("country_code"), getIntent().getStringExtra("phone"), enteredCode)
                .doOnError(error -> setResendInProgress(false))
                .subscribe(
                        this::showRegistrationResult,
                        e -> {
                            // Failure clears the code so the user retypes all four digits; the
                            // refresh at length zero does not trigger another submit.
                            enteredCode = "";
                            refreshCodeDisplay();
                            App.instance.showMessageBox(ConfirmPhoneCodeRegistrationActivity.this, "", e.getMessage(), null);
                        }
                );
    }

    @Override
    public void onConnected(Bundle bundle) {
        apiConnected = true;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @OnClick(R.id.imageViewBackspace)
    public void onBackspaceClicked() {
        // Backspace on an empty code or while locked leaves everything unchanged.
        if (enteredCode.length() > 0 && !codeLocked) {
            enteredCode = enteredCode.substring(0, enteredCode.length() - 1);
            refreshCodeDisplay();
        }
    }

    @OnClick({R.id.textViewPhoneDigit0, R.id.textViewPhoneDigit1, R.id.textViewPhoneDigit2, R.id.textViewPhoneDigit3, R.id.textViewPhoneDigit4, R.id.textViewPhoneDigit5, R.id.textViewPhoneDigit6, R.id.textViewPhoneDigit7, R.id.textViewPhoneDigit8, R.id.textViewPhoneDigit9})
    public void onDigitClicked(View v) {
        // Each keypad view id maps to its digit; any other id matches no case and does nothing.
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
                if (grantResults.length > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                }
            }
        }
    }

    @OnClick(R.id.textViewLinkResend)
    @SuppressLint("CheckResult")
    public void onResendClicked() {
        // Resend runs only once the countdown has reached zero.
        if (secondsLeft == 0) {
            setResendInProgress(true);
            // The messaging token is fetched first; if that fails it is logged and null is passed
            // on, so the code is still re-requested.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                String firebaseToken = null;
                if (!task.isSuccessful()) {
                    Log.d("ConfirmCodeActivity", "getInstanceId failed", task.getException());
                } else {
                    firebaseToken = task.getResult();
                }

                // doFinally restores the link after success or error; success restarts the full
                // resend delay.
                DataProvider.instance.registerWithSmsCode(this, password, promoCode, countryCode, phone, firebaseToken).doFinally(() -> setResendInProgress(false)).subscribe(s -> {
                    resetResendDelay();
                    Toast.makeText(getApplicationContext(), getString(R.string.code_resend_success), Toast.LENGTH_LONG).show();
                }, e -> {
                    e.printStackTrace();
                    Actions.showExceptionHandler(this);
                });
            });

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshCodeDisplay();
        // Restarts the countdown unless it already finished: from the saved remainder, or from the
        // full delay when none is saved, as on first launch.
        if (!delayWaitComplete) {
            if (secondsLeft == 0) {
                resetResendDelay();
            } else {
                startCountdown(secondsLeft);
            }
        }
        applyLocalizedTexts();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match those read in onCreate.
        outState.putString("code", enteredCode);
        outState.putInt("seconds_left", secondsLeft);
        outState.putBoolean("delay_wait_complete", delayWaitComplete);
    }

    @Override
    public void onAppResumed() {
        super.onAppResumed();
        // With 42 seconds left the link shows the countdown string formatted with 42; at zero it
        // shows the plain resend text.
        if (secondsLeft > 0) {
            textViewLinkResend.setText(String.format(AppConfigCache.toFormatString("cfb_recovery_s2_email_text_3"), secondsLeft));
        } else
            textViewLinkResend.setText(AppConfigCache.toFormatString("cfb_phone_confirmation_text_3"));
    }

    public boolean hasPhone() {
        return !TextUtils.isEmpty(phone);
    }

    private void completeRegistration(Profile response) {

        App.instance.setChecking(false);

        // Without a connected credentials client the profile is returned straight away.
        if (!apiConnected) {
            returnProfileResult(response);
        } else {
            if (getIntent() != null && getIntent().getStringExtra("country_code") != null && getIntent().getStringExtra("phone") != null && getIntent().getStringExtra("pass") != null) {
                // The credential id joins the trimmed country code and phone with one space, so
                // "+7" and " 900 " give "+7 900".
                Credential.Builder credentialBuilder = new Credential.Builder(getIntent().getStringExtra("country_code").trim() + " " + getIntent().getStringExtra("phone").trim());

                credentialBuilder.setPassword(getIntent().getStringExtra("pass").trim());
                Credential credential = credentialBuilder.build();
                // Saving is asynchronous; the profile result is set right after without waiting
                // for it.
                saveCredential(credential, response);
            }
            returnProfileResult(response);
        }
    }

    // Ticks once per second and updates the seconds left until the code can be resent
    private void startCountdown(final int delay) {
        // Dropping any running timer first means a restart from onResume or resend never leaves
        // two timers ticking.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        delayWaitComplete = false;

        // intervalRange emits delay + 2 ticks, the first at once and then one per second, and the
        // lifecycle transformer ends it with the activity. For delay 60: tick 0 shows 60, tick 59
        // shows 1, tick 60 sets 0 and marks completion, tick 61 repeats that.
        countdownDisposable = Observable.intervalRange(0, delay + 2, 0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).compose(Utils.lifecycleTransformer(this)).subscribe(tick -> {
            if (((int) (delay - tick)) <= 0) {
                setSecondsLeft(0);
                delayWaitComplete = true;
            } else {
                setSecondsLeft((int) (delay - tick));
            }
        }, Actions.logExceptionHandler());
    }

    private void showRegistrationResult(Profile response) {
        // A stored "code" preference chooses the promo dialog over the new-account alert; either
        // way the profile is handed back only after the dialog closes.
        String savedPromoCode = App.instance.getStringPref("code");
        if (!TextUtils.isEmpty(savedPromoCode)) {
            App.instance.showPromoMessage(this, savedPromoCode, dialog -> {
                completeRegistration(response);
                finish();
            });
        } else {
            App.instance.showMessageBox(ConfirmPhoneCodeRegistrationActivity.this, "", AppConfigCache.toFormatString("cfb_alert_new_account"), dialog -> {
                completeRegistration(response);
                finish();
            });
        }
    }

    public Observable<Profile> requestRegistration(String countryCode, String phone, String code) {
        // Adds the referrer URL from Analytics to the registration request.
        return Actions.registerByPhone(this, Analytics.getReferrerUrl(this), countryCode, phone, code);
    }

    private void setCanConfirm(boolean canConfirm) {
        this.canConfirm = canConfirm;
        onAppResumed();
    }

    private void returnProfileResult(Profile response) {
        // The caller reads the profile from the "profile" extra.
        Intent data = new Intent();
        data.putExtra("profile", response);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    protected void saveCredential(Credential credential, final Profile response) {
        // On failure the status goes to resolveCredentialStatus with request id 1.
        Auth.CredentialsApi.save(googleApiClient, credential).setResultCallback(status -> {
            if (status.isSuccess()) {
                Log.d("saveCredential", "Credential saved");
            } else {
                Log.d("saveCredential", "Attempt to save credential failed " + status.getStatusMessage() + " " + status.getStatusCode());
                resolveCredentialStatus(status, 1, response);
            }
        });
    }

    private void resolveCredentialStatus(final Status status, final int requestId, final Profile response) {
        if (status.hasResolution()) {
            try {
                // The system resolution UI is launched under requestId.
                status.startResolutionForResult(this, requestId);
            } catch (IntentSender.SendIntentException e) {
                Log.e("ConfirmCodeActivity", "STATUS: Failed to send resolution.", e);
            }
        } else {
            // Without a resolution, only request id 1 returns the profile here.
            if (requestId == 1) {
                returnProfileResult(response);
            }
        }
    }
}
