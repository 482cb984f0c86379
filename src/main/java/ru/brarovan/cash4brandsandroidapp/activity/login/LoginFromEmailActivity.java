/*
 * Signs a user in by email and password and hands the resulting profile back to the caller as an
 * activity result. onCreate builds an auto-managed GoogleApiClient for the credentials API; once
 * it connects, onConnected enables credential saving and asks for a stored credential to prefill
 * the form. A login click runs validateInput, then Actions.loginByEmail, then
 * Actions.loadAllConfigs, whose callback leads through onLoginComplete and proceedAfterLogin to
 * saveCredentialAndFinish. The profile field carries the logged-in profile across these
 * asynchronous callbacks and into onActivityResult, where credential save and read resolutions
 * (request codes 1 and 2) come back.
 */
package ru.brarovan.cash4brandsandroidapp.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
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
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.Utils;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.Profile;

public class LoginFromEmailActivity extends BaseDetailsActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = "LoginActivity";
    // Request codes for the credential save and read resolutions
    private static final int STATE_NEED_RESOLVE = 1;
    private static final int STATE_CHECKING_CREDS = 2;

    @BindView(R.id.textinputedittext_profile_edit_email_login)
    AppCompatEditText textinputedittextLoginEmail;
    @BindView(R.id.textinputedittext_login_password_login)
    AppCompatEditText textinputedittextLoginPassword;

    @BindView(R.id.buttonLogin)
    Button buttonLogin;
    @BindView(R.id.imageViewButtonLoginShadow)
    ImageView imageViewButtonLoginShadow;

    @BindView(R.id.textinputlayout_profile_edit_email_login)
    TextInputLayout textinputlayoutLoginEmail;
    @BindView(R.id.textinputlayout_login_password_login)
    TextInputLayout textinputlayoutLoginPassword;

    @BindView(R.id.textViewLinkForgotPassword)
    TextView textViewLinkForgotPassword;

    @BindView(R.id.progressBarLogin)
    ProgressBar progressBarLogin;

    /**
     * Connected and disconnected with this activity's lifecycle by enableAutoManage in onCreate;
     * every credential request and save goes through it.
     */
    GoogleApiClient googleApiClient;

    /**
     * Set only in the login success callback; onLoginComplete and the save-resolution branch of
     * onActivityResult read it, so it is null until a login succeeds.
     */
    private Profile profile;
    /**
     * Becomes true only in onConnected, so if the credentials client never connects, login returns
     * the profile without offering to save the credential.
     */
    private boolean shouldSaveCredential = false;
    private boolean skipNewUserPrompts = false;

    public LoginFromEmailActivity() {
        super(R.layout.activity_login_from_email);
    }

    /**
     * Every visible label comes from AppConfigCache by key rather than from resources; onCreate
     * and onResume both call this, so the labels are reapplied each time the screen comes back.
     */
    private void setLocalizedTexts() {
        this.getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_login_email_nav_title"));

        textinputlayoutLoginEmail.setHint(AppConfigCache.toFormatString("cfb_login_email_text_1"));
        textinputlayoutLoginPassword.setHint(AppConfigCache.toFormatString("cfb_login_email_text_2"));
        textViewLinkForgotPassword.setText(AppConfigCache.toFormatString("cfb_login_email_text_3"));
        buttonLogin.setText(AppConfigCache.toFormatString("cfb_login_email_shopping_btn"));

    }

    /**
     * Runs as the loadAllConfigs callback after a successful login: it hides the spinner,
     * refreshes items, then lets proceedAfterLogin decide which dialog, if any, comes before
     * finishing. It relies on the profile field set just before loadAllConfigs was called.
     */
    @SuppressLint("CheckResult")
    private void onLoginComplete() {
        setLoading(false);
        refreshItems();
        proceedAfterLogin(profile);
    }

    /**
     * Every check runs before returning, so all invalid fields are marked in one pass. A one-space
     * error puts a TextInputLayout into its error state without readable message text.
     */
    private boolean validateInput() {
        boolean validated = true;
        if (TextUtils.isEmpty(textinputedittextLoginEmail.getText())) {
            textinputlayoutLoginEmail.setError(" ");
            validated = false;
        } else if (Utils.isValidEmail(textinputedittextLoginEmail.getText())) {
            textinputlayoutLoginEmail.setError(null);
        } else {
            textinputlayoutLoginEmail.setError(" ");
            validated = false;
        }
        if (TextUtils.isEmpty(textinputedittextLoginPassword.getText())) {
            textinputlayoutLoginPassword.setError(" ");
            validated = false;
        }
        return validated;
    }

    /**
     * Final step of each post-login path. With a connected credentials client it builds a
     * credential whose id is the email text and whose password is the password field, and saves it
     * before returning; otherwise it returns the profile at once.
     */
    private void saveCredentialAndFinish(Profile profile) {
        App.instance.setChecking(false);
        if (shouldSaveCredential) {
            Credential.Builder credentialBuilder = new Credential.Builder(textinputedittextLoginEmail.getText().toString());
            credentialBuilder.setPassword(textinputedittextLoginPassword.getText().toString());
            saveCredential(credentialBuilder.build(), profile);
        } else {
            returnProfileResult(profile);
        }
    }

    /**
     * Delivers the profile to the caller under the "profile" extra with RESULT_OK and closes the
     * screen; the save success, save-resolution and no-resolution paths all end here.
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
     * Asks the credentials API for a stored password credential. A silent hit fills the form
     * directly; when the user must choose, resolveStatus launches the picker under
     * STATE_CHECKING_CREDS; SIGN_IN_REQUIRED only logs and other failures change nothing.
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
                    // The profile passed on from here may still be null, which does no harm
                    // because resolveStatus returns the profile only for STATE_NEED_RESOLVE.
                    Log.w(TAG, "Unrecognized status code: " + status.getStatusCode());
                    // The user picks a credential; the result arrives in onActivityResult
                    resolveStatus(status, STATE_CHECKING_CREDS, profile);
                }
            }
        });
    }

    /**
     * Swaps the login button and its shadow for the spinner and back; INVISIBLE rather than GONE
     * keeps their space in the layout so nothing shifts.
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
        // A save resolution ends the login whether or not the user agreed to store the credential,
        // so the caller still receives the profile.
        if (requestCode == STATE_NEED_RESOLVE) {
            Log.d(TAG, "Result code: " + resultCode);
            if (resultCode == RESULT_OK) {
                Log.d(TAG, "Credential Save: OK");
            } else {
                Log.e(TAG, "Credential Save Failed");
            }

            returnProfileResult(profile);
        }

        // A read resolution only prefills the form; a cancelled picker leaves the fields as typed.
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
     * The attempt is wrapped in Utils.callIfConnected. Both inputs are trimmed and sent with the
     * analytics referrer URL. On success the profile is kept in the field and all configs are
     * reloaded before onLoginComplete runs; on error the spinner is hidden and the exception
     * message is shown.
     */
    @OnClick(R.id.buttonLogin)
    public void onButtonLoginClicked() {
        Utils.callIfConnected(this, () -> {
            if (validateInput()) {
                setLoading(true);
                // The new-user flag is reset before each attempt; proceedAfterLogin reads it when
                // choosing whether to show the new-user dialog.
                App.instance.setBooleanPref("newuser", false);

                Actions.loginByEmail(this,
                        textinputedittextLoginEmail.getText().toString().trim(),
                        textinputedittextLoginPassword.getText().toString().trim(),
                        Analytics.getReferrerUrl(this))
                        .subscribe(profile -> {
                            this.profile = profile;
                            Actions.loadAllConfigs(App.instance.getApplicationContext(), LoginFromEmailActivity.this::onLoginComplete);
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
        // Saving is enabled only from here, after the client has connected, and the
        // stored-credential lookup starts at the same moment.
        shouldSaveCredential = true;
        requestSavedCredentials();
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * Failures are ignored; shouldSaveCredential then stays false and no stored credential is
     * requested.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // enableAutoManage with client id 0 ties connect and disconnect to this activity's start
        // and stop and sends failures to onConnectionFailed.
        GoogleApiClient.Builder apiClientBuilder = new GoogleApiClient.Builder(this);
        apiClientBuilder.addConnectionCallbacks(this);
        apiClientBuilder.enableAutoManage(this, 0, this);
        apiClientBuilder.addApi(
                Auth.CREDENTIALS_API);
        googleApiClient = apiClientBuilder.build();

        Log.d("DevTest", "LoginFromEmailActivity");


        this.setToolbarLineVisible(false);

        // Starts with the login button shown and the spinner hidden.
        setLoading(false);
        showProgress(false);
        App.instance.requestSafetyNet(this);

        setLocalizedTexts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An already logged-in user leaves this screen immediately; otherwise the view is logged
        // as an analytics event.
        if (App.instance.isLoggedIn())
            finish();
        else {
            Analytics.logUserEvent(this, "auth_email_see");
        }
        setLocalizedTexts();
    }

    /**
     * Opens password recovery but, unlike the phone screen, keeps this screen open.
     */
    @OnClick(R.id.textViewLinkForgotPassword)
    public void textViewLinkForgotPasswordClicked() {
        Actions.openPasswordRecovery(this);
    }

    /**
     * Chooses what the user sees before finishing. A non-empty stored "code" preference shows a
     * promo message, else a set "newuser" preference shows the new-user dialog; in both cases
     * finishing waits for the dialog's callback. Otherwise finishing starts at once and a success
     * toast is shown.
     */
    private void proceedAfterLogin(Profile profile) {
        if (!TextUtils.isEmpty(App.instance.getStringPref("code")) && !skipNewUserPrompts) {
            App.instance.showPromoMessage(this, App.instance.getStringPref("code"), dialog -> saveCredentialAndFinish(profile));
        } else if (App.instance.getBooleanPref("newuser") && !skipNewUserPrompts) {
            View v = LayoutInflater.from(this).inflate(R.layout.dialog_success_msg_newuser, null);

            // The dialog's OK label comes from the config cache like the screen's other texts.
            Button okButton = v.findViewById(R.id.buttonPositive);
            okButton.setText(AppConfigCache.toFormatString("cfb_alert_ok_btn"));

            Actions.showDialog(this, v, null, null, dialog -> saveCredentialAndFinish(profile));
        } else {
            saveCredentialAndFinish(profile);
            // The application context lets the toast outlive this activity, which may already be
            // finishing.
            Toast.makeText(getApplicationContext(), AppConfigCache.toFormatString("c4b_login_success_text_1"), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stores the credential with the credentials API. Success returns the profile; failure goes to
     * resolveStatus under STATE_NEED_RESOLVE, which either shows the save prompt, answered in
     * onActivityResult, or returns the profile when no prompt is available.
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

    /**
     * requestCode is reused as the request code of the resolution. When status.x() is false, a save
     * attempt still returns the profile so login completes, while a read attempt leaves the form
     * untouched.
     */
    private void resolveStatus(Status status, int requestCode, Profile profile) {
        // Only a status carrying a resolution can launch the system prompt; its outcome comes back
        // to onActivityResult with the given request code.
        if (status.hasResolution()) {
            try {
                // Ask the user to resolve the request
                status.startResolutionForResult(LoginFromEmailActivity.this, requestCode);
            } catch (IntentSender.SendIntentException e) {
                Log.e(TAG, "STATUS: Failed to send resolution.", e);
            }
        } else {
            if (requestCode == STATE_NEED_RESOLVE) {
                returnProfileResult(profile);
            }
        }
    }

    private void fillSavedCredential(Credential credential) {
        // Accepts only ids containing "@", so phone-style ids such as "7_5551234" written by
        // LoginFromPhoneActivity are ignored here.
        if (credential.getId().contains("@")) {
            textinputedittextLoginEmail.setText(credential.getId());
            textinputedittextLoginPassword.setText(credential.getPassword());
        }
    }
}
