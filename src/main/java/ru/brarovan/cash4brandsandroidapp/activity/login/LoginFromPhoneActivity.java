/*
 * Signs a user in by country code, phone number and password and returns the profile to the caller
 * as an activity result. The flow matches the email login screen: an auto-managed GoogleApiClient
 * connects, onConnected enables credential saving and looks up a stored credential, and a login
 * click runs validateInput, Actions.loginByPhone and Actions.loadAllConfigs before
 * onLoginComplete. Here onLoginComplete goes straight to finishLoginWithToast, with no promo or
 * new-user dialogs. Credentials are stored with an id of the form "code_phone", which
 * fillSavedCredential splits back into the two fields.
 */
package ru.brarovan.cash4brandsandroidapp.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.material.textfield.TextInputLayout;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.activity.BaseDetailsActivity;
import ru.brarovan.cash4brandsandroidapp.controls.ListDropDownCountryCodeReg;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.Utils;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.Profile;

public class LoginFromPhoneActivity extends BaseDetailsActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = "LoginActivity";
    // Request codes for the credential save and read resolutions
    private static final int STATE_NEED_RESOLVE = 1;
    private static final int STATE_CHECKING_CREDS = 2;

    /**
     * Country-code picker; its text forms the first half of the login request and of the
     * credential id, and a country change clears the phone field.
     */
    @BindView(R.id.textinputedittext_profile_edit_phone_country_login)
    ListDropDownCountryCodeReg countryCodeLogin;

    @BindView(R.id.textinputedittext_profile_edit_phone_num_login)
    AppCompatEditText editPhoneLogin;

    @BindView(R.id.textinputedittext_login_password_login)
    AppCompatEditText editPassLogin;

    @BindView(R.id.buttonLogin)
    Button buttonLogin;

    @BindView(R.id.imageViewButtonLoginShadow)
    ImageView imageViewButtonLoginShadow;

    @BindView(R.id.textinputlayout_profile_edit_phone_country_login)
    TextInputLayout countryCodeLayoutLogin;

    @BindView(R.id.textinputlayout_profile_edit_phone_num_login)
    TextInputLayout layoutPhoneLogin;

    @BindView(R.id.textinputlayout_login_password_login)
    TextInputLayout layoutPassLogin;

    @BindView(R.id.textViewLinkForgotPassword)
    TextView forgotPass;

    @BindView(R.id.progressBarLogin)
    ProgressBar progressBarLogin;

    /**
     * Tied to the activity lifecycle by enableAutoManage in onCreate; every credential read and
     * save uses it.
     */
    GoogleApiClient googleApiClient;
    /**
     * Written only by the login success callback and read by onLoginComplete and the
     * save-resolution branch, so it stays null until a login succeeds.
     */
    private Profile profile;
    /**
     * Turns true only in onConnected; without a connection the profile is returned without saving
     * a credential.
     */
    private boolean shouldSaveCredential = false;

    public LoginFromPhoneActivity() {
        super(R.layout.activity_login_from_phone);
    }

    /**
     * Labels come from AppConfigCache keys; the hints here go on the edit texts themselves, and
     * onCreate and onResume both reapply them.
     */
    private void setLocalizedTexts() {
        this.getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_login_phone_nav_title"));

        editPhoneLogin.setHint(AppConfigCache.toFormatString("cfb_login_phone_text_1"));
        editPassLogin.setHint(AppConfigCache.toFormatString("cfb_login_phone_text_2"));
        forgotPass.setText(AppConfigCache.toFormatString("cfb_login_phone_text_3"));
        buttonLogin.setText(AppConfigCache.toFormatString("cfb_login_phone_shopping_btn"));

    }

    /**
     * Callback of loadAllConfigs after login: hides the spinner, refreshes items and finishes with
     * the profile stored by the success callback.
     */
    @SuppressLint("CheckResult")
    private void onLoginComplete() {
        setLoading(false);
        refreshItems();
        finishLoginWithToast(profile);
    }

    /**
     * Each check runs regardless of the others, so every empty field is marked at once; a
     * one-space error shows the error state with no readable message. The phone number is checked
     * only for emptiness.
     */
    private boolean validateInput() {
        boolean validated = true;
        if (TextUtils.isEmpty(editPhoneLogin.getText())) {
            layoutPhoneLogin.setError(" ");
            validated = false;
        }
        // Validation reads the picker's getCountryCodePhoneCode value, while the login request and
        // the credential id use its getText.
        if (TextUtils.isEmpty(countryCodeLogin.getCountryCodePhoneCode())) {
            countryCodeLayoutLogin.setError(" ");
            validated = false;
        }
        if (TextUtils.isEmpty(editPassLogin.getText())) {
            layoutPassLogin.setError(" ");
            validated = false;
        }
        return validated;
    }

    /**
     * With a connected client the credential id joins the trimmed country-code text and phone
     * number with "_", so "7" and "5551234" give "7_5551234", the shape fillSavedCredential
     * splits. Without a connection the profile is returned at once.
     */
    private void saveCredentialAndFinish(Profile profile) {
        App.instance.setChecking(false);
        if (shouldSaveCredential) {

            Credential.Builder credentialBuilder = new Credential.Builder(
                    countryCodeLogin.getText().toString().trim() + "_" +
                    editPhoneLogin.getText().toString().trim()
            );
            credentialBuilder.setPassword(editPassLogin.getText().toString());
            saveCredential(credentialBuilder.build(), profile);
        } else {
            returnProfileResult(profile);
        }
    }

    /**
     * Hands the profile back under the "profile" extra with RESULT_OK and closes the screen.
     */
    private void returnProfileResult(Profile profile) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("profile", profile);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private void refreshItems() {
        Actions.refreshItems(this);
    }

    /**
     * Requests a stored password credential: a silent hit fills the form, a RESOLUTION_REQUIRED
     * status opens the picker under STATE_CHECKING_CREDS, and other failures change nothing beyond
     * logging.
     */
    private void requestSavedCredentials() {
        Log.d(TAG, "requestCredentials");
        // Configure the credential request for SmartLock
        final CredentialRequest request = new CredentialRequest.Builder()
                .setPasswordLoginSupported(true)
                .build();

        // Request saved credentials
        Auth.CredentialsApi.request(googleApiClient, request).setResultCallback(result -> {
            // Get the status from the CredentialRequestResult
            Status status = result.getStatus();

            Log.v(TAG, status.getStatus().toString());

            if (result.getStatus().isSuccess()) {
                // A credential was read without user interaction
                fillSavedCredential(result.getCredential());
            } else {
                if (status.getStatusCode() == CommonStatusCodes.SIGN_IN_REQUIRED) {
                    Log.d(TAG, "Sign in required");
                } else if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
                    // The profile may still be null here; resolveStatus returns it only for
                    // STATE_NEED_RESOLVE, so a credential read never ends the screen.
                    Log.w(TAG, "Unrecognized status code: " + status.getStatusCode());
                    // The user picks a credential; the result arrives in onActivityResult
                    resolveStatus(status, STATE_CHECKING_CREDS, profile);
                }
            }
        });
    }

    /**
     * Swaps the button and its shadow with the spinner; INVISIBLE keeps their layout space so
     * nothing shifts.
     */
    protected void setLoading(boolean loading) {
        progressBarLogin.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        buttonLogin.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        imageViewButtonLoginShadow.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 96 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }

        Log.d(TAG, "onActivityResult:" + requestCode + ":" + resultCode + ":" + data);
        // Whether or not the user agreed to save, the login ends by returning the profile.
        if (requestCode == STATE_NEED_RESOLVE) {
            Log.d(TAG, "Result code: " + resultCode);
            if (resultCode == RESULT_OK) {
                Log.d(TAG, "Credential Save: OK");
            } else {
                Log.e(TAG, "Credential Save Failed");
            }

            returnProfileResult(profile);
        }

        // A successful pick fills the fields through fillSavedCredential; a cancelled picker
        // leaves them as typed.
        if (requestCode == STATE_CHECKING_CREDS) {
            if (resultCode == RESULT_OK) {
                // Credential Read: OK
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                fillSavedCredential(credential);

            } else {
                Log.e(TAG, "Credential Read: NOT OK");
            }
        }

    }


    /**
     * After validation the inputs are trimmed and sent with the analytics referrer URL. Success
     * stores the profile and reloads all configs before onLoginComplete runs; failure hides the
     * spinner and shows the exception message.
     */
    @OnClick(R.id.buttonLogin)
    public void onButtonLoginClicked() {
        Utils.callIfConnected(this, () -> {
            if (validateInput()) {
                setLoading(true);
                App.instance.setBooleanPref("newuser", false);


                Actions.loginByPhone(this,
                        countryCodeLogin.getText().toString().trim(),
                        editPhoneLogin.getText().toString().trim(),
                        editPassLogin.getText().toString().trim(),
                        Analytics.getReferrerUrl(this))
                        .subscribe(profile -> {
                            this.profile = profile;
                            Actions.loadAllConfigs(App.instance.getApplicationContext(), LoginFromPhoneActivity.this::onLoginComplete);
                        }, e -> {
                            setLoading(false);
                            App.instance.showMessageBox(this, "", e.getMessage(), null);
                        });
            }
            return true;
        });
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Saving is enabled, and the stored-credential lookup starts, only once the client has
        // connected.
        shouldSaveCredential = true;
        requestSavedCredentials();
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * Failures are ignored; shouldSaveCredential then stays false and no lookup happens.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GoogleApiClient.Builder apiClientBuilder = new GoogleApiClient.Builder(this);
        apiClientBuilder.addConnectionCallbacks(this);
        // Client id 0; connect and disconnect follow the activity's start and stop, and failures
        // go to onConnectionFailed.
        apiClientBuilder.enableAutoManage(this, 0, this);
        apiClientBuilder.addApi(
                Auth.CREDENTIALS_API);
        googleApiClient = apiClientBuilder.build();

        Log.d("DevTest", "LoginActivity");

        this.setToolbarLineVisible(false);

        setLoading(false);
        showProgress(false);
        App.instance.requestSafetyNet(this);

        // A number typed for one country is cleared whenever the country changes.
        countryCodeLogin.setOnCountryChangeListener(idVal -> {
            editPhoneLogin.setText(null);
        });

        // Falls back to country id 1 when no country has been chosen.
        countryCodeLogin.setCountryId(App.instance.getChosenCountryId() != null ?
                Long.valueOf(App.instance.getChosenCountryId()) : 1);

        setLocalizedTexts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Leaves at once if the user is already logged in, otherwise logs the screen view.
        if (App.instance.isLoggedIn())
            finish();
        else {
            Analytics.logUserEvent(this, "auth_phone_see");
        }
        setLocalizedTexts();
    }

    /**
     * Unlike the email screen, this closes the login screen after opening phone password recovery.
     */
    @OnClick(R.id.textViewLinkForgotPassword)
    public void textViewLinkForgotPasswordClicked() {
        Actions.openPasswordRecoveryPhone(this);
        finish();
    }

    /**
     * Starts the save-and-finish path, then shows the success toast with the application context
     * so it outlives the closing activity.
     */
    private void finishLoginWithToast(Profile profile) {
        saveCredentialAndFinish(profile);
        Toast.makeText(getApplicationContext(), AppConfigCache.toFormatString("c4b_login_success_text_1"), Toast.LENGTH_LONG).show();
    }

    /**
     * Success returns the profile; failure goes through resolveStatus under STATE_NEED_RESOLVE,
     * which shows the save prompt or, when none is available, returns the profile.
     */
    protected void saveCredential(Credential credential, Profile profile) {

        Auth.CredentialsApi.save(googleApiClient, credential).setResultCallback(status -> {

            // Check if the credential was successfully saved
            if (status.isSuccess()) {
                Log.d("saveCredential", "Credential saved");
                returnProfileResult(profile);
            } else {
                // Try to resolve the save request.
                Log.d("saveCredential", "Attempt to save credential failed " + status.getStatusMessage() + " " + status.getStatusCode());
                resolveStatus(status, STATE_NEED_RESOLVE, profile);
            }
        });
    }

    private void fillSavedCredential(Credential credential) {
        // Only ids without "@" are used, so email credentials saved by the email screen are
        // skipped. An id such as "7_5551234" splits into "7" and "5551234"; an id with no "_" or
        // with several gives no two-part split and leaves code and number untouched, while the
        // password is still filled.
        if (!credential.getId().contains("@")) {
            String[] parts = credential.getId().split("_");
            if(parts.length == 2) {
                String ccode = credential.getId().split("_")[0];
                String cphone = credential.getId().split("_")[1];
                countryCodeLogin.setText(ccode);
                editPhoneLogin.setText(cphone);
            }
            editPassLogin.setText(credential.getPassword());
        }
    }

    /**
     * requestCode is reused as the request code. When status.x() is false, a save attempt still
     * returns the profile, while a read attempt leaves the form untouched.
     */
    private void resolveStatus(Status status, int requestCode, Profile profile) {
        // Only a status with a resolution can show the system prompt; its answer arrives in
        // onActivityResult under the same request code.
        if (status.hasResolution()) {
            try {
                // Ask the user to resolve the request
                status.startResolutionForResult(LoginFromPhoneActivity.this, requestCode);
            } catch (IntentSender.SendIntentException e) {
                Log.e(TAG, "STATUS: Failed to send resolution.", e);
            }
        } else {
            if (requestCode == STATE_NEED_RESOLVE) {
                returnProfileResult(profile);
            }
        }
    }
}
