/*
 * Registers a new account by email and password. The button handler validates the form, calls
 * Actions.registerByEmail, refreshes items, shows an optional promo or new-account message, and
 * then hands the Profile back to the caller as the activity result. onCreate builds a
 * GoogleApiClient with the credentials API, and once onConnected sets connected, a successful
 * registration also tries to save the email and password as a Credential. If that save needs user
 * confirmation, the confirmation comes back through onActivityResult with request code 1, which
 * then returns the stored profile. The privacy checkbox starts checked, and unchecking it disables
 * the register button.
 */
package ru.brarovan.cash4brandsandroidapp.activity.login;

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
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.material.textfield.TextInputLayout;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.activity.BaseDetailsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.PrivacyActivity;
import ru.brarovan.cash4brandsandroidapp.activity.RulesActivity;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableCheckBox;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.impl.Utils;
import ru.brarovan.cash4brandsandroidapp.model.Profile;

/**
 * Registers itself in onCreate as both the connection callback and the failure listener of its
 * GoogleApiClient.
 */
public class RegFromEmailActivity extends BaseDetailsActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Set only by onConnected. While it is false, proceedAfterLogin skips the credential save and
     * returns the profile at once.
     */
    private boolean connected = false;
    /**
     * When true, handleLoginSuccess skips both the promo dialog and the new-account dialog, and
     * proceedAfterLogin skips the credential save.
     */
    private boolean noPrompts = false;
    @BindView(R.id.textinputedittext_profile_edit_email)
    AppCompatEditText textinputedittextLoginEmail;
    @BindView(R.id.textinputedittext_login_password)
    AppCompatEditText textinputedittextLoginPassword;
    @BindView(R.id.textinputedittext_promo_code)
    AppCompatEditText textinputedittextPromoCode;
    @BindView(R.id.infoPromoCode)
    ImageView infoPromoCode;
    @BindView(R.id.buttonLogin)
    Button buttonLogin;
    @BindView(R.id.imageViewButtonLoginShadow)
    ImageView imageViewButtonLoginShadow;
    @BindView(R.id.textinputlayout_profile_edit_email)
    TextInputLayout textinputlayoutLoginEmail;
    @BindView(R.id.textinputlayout_login_password)
    TextInputLayout textinputlayoutLoginPassword;
    @BindView(R.id.progressBarLogin)
    ProgressBar progressBarLogin;
    @BindView(R.id.checkBoxPrivacyAgree)
    ClickableCheckBox checkBoxPrivacyAgree;
    @BindView(R.id.txtBoxPrivacyAgree)
    ClickableTextView txtBoxPrivacyAgree;

    /**
     * Holds the profile set by saveCredential, so onActivityResult can return it when the
     * save-resolution screen reports back outside the save callback.
     */
    private Profile profile;
    /**
     * Built in onCreate with enableAutoManage, so its connect and disconnect follow this
     * activity's lifecycle.
     */
    GoogleApiClient googleApiClient;

    public RegFromEmailActivity() {
        super(R.layout.activity_reg_from_email);
    }

    /**
     * Reads every visible label from AppConfigCache by key. It is called from onCreate and again
     * on every onResume.
     */
    private void localizeTexts(){
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_registration_s2_email_nav_title"));
        textinputedittextLoginEmail.setHint(AppConfigCache.toFormatString("cfb_registration_s2_email_text_1"));
        textinputedittextLoginPassword.setHint(AppConfigCache.toFormatString("cfb_registration_s2_email_text_2"));
        textinputedittextPromoCode.setHint(AppConfigCache.toFormatString("cfb_registration_s2_email_text_3"));
        txtBoxPrivacyAgree.setHtml(AppConfigCache.toFormatString("cfb_registration_s2_email_privacy_text"));
        buttonLogin.setText(AppConfigCache.toFormatString("cfb_registration_s2_email_shopping_btn"));

    }

    /**
     * Checks every field instead of stopping at the first failure, so all bad fields are marked
     * together. A single-space error marks a field as invalid without message text.
     */
    private boolean validateInput() {
        boolean flValid = true;
        if (TextUtils.isEmpty(textinputedittextLoginEmail.getText())) {
            textinputlayoutLoginEmail.setError(" ");
            flValid = false;
        } else {
            if (!Utils.isValidEmail(textinputedittextLoginEmail.getText())) {
                textinputlayoutLoginEmail.setError(" ");
                flValid = false;
            } else {
                textinputlayoutLoginEmail.setError(null);
            }
        }
        if (TextUtils.isEmpty(textinputedittextLoginPassword.getText())) {
            textinputlayoutLoginPassword.setError(" ");
            flValid = false;
        }
        // The length is measured after trimming. For example, " abc123 " trims to 6 characters and
        // fails, while "abcdefg" has 7 and passes.
        if (textinputedittextLoginPassword.getText().toString().trim().length() < 7) {
            textinputlayoutLoginPassword.setError(" ");
            flValid = false;
        }
        // This runs even when the checkbox listener has disabled the button, and the check result
        // alone decides whether the privacy text is marked.
        if (!checkBoxPrivacyAgree.isChecked()){
            txtBoxPrivacyAgree.setError(" ");
            flValid = false;
        } else {
            txtBoxPrivacyAgree.setError(null);
        }
        return flValid;
    }

    /**
     * Clears the App checking flag and then returns the profile. When connected and prompts are
     * allowed, it first starts saving the trimmed email and password as a Credential.
     */
    private void proceedAfterLogin(Profile profile) {
        App.instance.setChecking(false);

        if (!connected || noPrompts) {
            returnProfile(profile);
        } else {
            // The credential id is the trimmed email, the same value that onButtonLoginClicked
            // sent to registerByEmail.
            Credential.Builder builder = new Credential.Builder(textinputedittextLoginEmail.getText().toString().trim());
            builder.setPassword(textinputedittextLoginPassword.getText().toString().trim());
            saveCredential(builder.build(), profile);
            // This does not wait for the save. The save result arrives later, through the save
            // callback or through onActivityResult.
            returnProfile(profile);
        }
    }

    /**
     * Puts the Profile under the extra key "profile" with RESULT_OK and closes this screen.
     */
    private void returnProfile(Profile profile) {
        Intent intent = new Intent();
        intent.putExtra("profile", profile);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void refreshItems() {
        Actions.refreshItems(this);
    }

    /**
     * Inflates the promo-code help layout, fills its text and OK button from AppConfigCache, and
     * shows it through Actions.showDialog.
     */
    @OnClick(R.id.infoPromoCode)
    public void infoPromoCodeClicked() {
        View promoView = LayoutInflater.from(this).inflate(R.layout.dialog_msg_promo_code, null);
        TextView promoText = promoView.findViewById(R.id.tvPromo);
        Button buttonPositive = promoView.findViewById(R.id.buttonPositive);
        buttonPositive.setText(AppConfigCache.toFormatString("cfb_alert_ok_btn"));
        promoText.setText(AppConfigCache.toFormatString("cfb_alert_promocode_info"));
        Actions.showDialog(this, promoView, null, null, null);

    }

    /**
     * Request code 96 with RESULT_OK ends this screen with RESULT_OK and no data. Request code 1
     * is the credential-save resolution started by resolveCredentialStatus, and the stored profile
     * is returned whether that save succeeded or not.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 96) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
        Log.d("LoginActivity", "onActivityResult:" + requestCode + ":" + resultCode + ":" + data);
        switch (requestCode) {
            // Result of the credential save resolution
            case 1:
                Log.d("LoginActivity", "Result code: " + resultCode);

                if (resultCode == RESULT_OK) {
                    Log.d("LoginActivity", "Credential Save: OK");
                } else {
                    Log.e("LoginActivity", "Credential Save Failed");
                }
                // Uses the field set in saveCredential, because the profile from the save callback
                // is not reachable here.
                returnProfile(profile);
                break;
        }
    }

    /**
     * A form that fails validation keeps its field errors and sends no request.
     */
    @OnClick(R.id.buttonLogin)
    public void onButtonLoginClicked() {
        Utils.callIfConnected(this, () -> {
            if (validateInput()) {
                setLoginLoading(true);
                // newuser is cleared before the request, and handleLoginSuccess reads it
                // afterwards to decide whether to show the new-account dialog.
                App.instance.setBooleanPref("newuser", false);
                // The email and password are trimmed before sending. doFinally hides the spinner
                // after both success and error, so the button comes back either way.
                Actions.registerByEmail(this, textinputedittextLoginEmail.getText().toString().trim(), textinputedittextLoginPassword.getText().toString().trim(),
                        textinputedittextPromoCode.getText().toString().trim(), Analytics.getReferrerUrl(this))
                        .doFinally(() -> setLoginLoading(false)).subscribe(profile -> {
                    // refreshItems runs before the success dialogs and the result are handled.
                    refreshItems();
                    handleLoginSuccess(profile);
                }, err -> {
                    // Shows the error message with an empty title and leaves the form filled for
                    // another attempt.
                    App.instance.showMessageBox(this, "", err.getMessage(), null);
                });
            }
            return true;
        });
    }

    @Override
    public void onConnected(Bundle bundle) {
        // The suspension and failure callbacks below leave this flag unchanged.
        connected = true;
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Client id 0 with auto-manage ties the connection to this activity, and its callbacks
        // come back to this activity.
        GoogleApiClient.Builder apiClientBuilder = new GoogleApiClient.Builder(this);
        apiClientBuilder.addConnectionCallbacks(this);
        apiClientBuilder.enableAutoManage(this, 0, this);
        apiClientBuilder.addApi(Auth.CREDENTIALS_API);

        googleApiClient = apiClientBuilder.build();

        Log.d("NekTest", "RegFromEmailActivity");

        // Hides the base-class progress and the login spinner, so the register button starts out
        // visible.
        showProgress(false);
        setLoginLoading(false);

        App.instance.requestSafetyNet(this);

        // Links in the HTML privacy text are matched on their exact url string. Any other url does
        // nothing.
        txtBoxPrivacyAgree.setOnURLClickListener(url -> {
            if (url.contentEquals("privacy")) startActivity(new Intent(this, PrivacyActivity.class));
            if (url.contentEquals("dogovor-publichnoy-oferty")) startActivity(new Intent(this, RulesActivity.class));
        });

        // The box is checked before the listener is attached, so this first check does not trigger
        // it. Unchecking greys out and disables the button, and checking again restores its
        // drawable and enables it.
        checkBoxPrivacyAgree.setChecked(true);
        checkBoxPrivacyAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!checkBoxPrivacyAgree.isChecked()) {
                buttonLogin.setBackgroundColor(getResources().getColor(R.color.browser_actions_title_color));
                buttonLogin.setEnabled(false);
            } else {
                buttonLogin.setBackground(getResources().getDrawable(R.drawable.bg_button));
                buttonLogin.setEnabled(true);
            }
        });
        localizeTexts();

    }



    @Override
    protected void onResume() {
        super.onResume();
        // Closes the screen if a login already exists, for example when returning to it. Otherwise
        // it logs a view event each time the screen appears.
        if (App.instance.isLoggedIn()) {
            finish();
        } else {
            Analytics.logUserEvent(this, "reg_email_see");
        }
        localizeTexts();
    }

    /**
     * Swaps the button and its shadow for the progress bar. INVISIBLE rather than GONE keeps the
     * layout from shifting.
     */
    protected void setLoginLoading(boolean visible) {
        progressBarLogin.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        buttonLogin.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        imageViewButtonLoginShadow.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Takes one of three paths: a stored promo code shows the promo message, a set newuser flag
     * shows the new-account box, and otherwise a toast appears. Each path calls proceedAfterLogin,
     * and in the two dialog paths only after the dialog callback runs.
     */
    private void handleLoginSuccess(Profile profile) {
        if (!TextUtils.isEmpty(App.instance.getStringPref("code")) && !noPrompts) {
            App.instance.showPromoMessage(this, App.instance.getStringPref("code"), dialog -> proceedAfterLogin(profile));

        } else if (App.instance.getBooleanPref("newuser") && !noPrompts) {
            App.instance.showMessageBox(this, "", AppConfigCache.toFormatString("cfb_alert_new_account"), dialog -> {
                proceedAfterLogin(profile);
                finish();
            });
        } else {
            proceedAfterLogin(profile);
            Toast.makeText(getApplicationContext(), AppConfigCache.toFormatString("c4b_login_success_text_1"), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stores the profile for onActivityResult and then asks the credentials API to save. Success
     * returns the profile, and failure goes to resolveCredentialStatus with request code 1, which
     * onActivityResult handles.
     */
    protected void saveCredential(Credential credential, Profile profile) {
        this.profile = profile;
        Auth.CredentialsApi.save(googleApiClient, credential).setResultCallback(status -> {
            if (status.isSuccess()) {
                Log.d("saveCredential", "Credential saved");
                returnProfile(profile);
            } else {
                Log.d("saveCredential", "Attempt to save credential failed " + status.getStatusMessage() + " " + status.getStatusCode());
                resolveCredentialStatus(status, 1, profile);
            }
        });
    }

    /**
     * If the status has a resolution, launches its UI, whose result returns to onActivityResult
     * under requestCode, and a failed launch is only logged. Without a resolution, request code 1
     * returns the profile directly and other codes do nothing.
     */
    private void resolveCredentialStatus(Status status, int requestCode, Profile profile) {
        if (status.hasResolution()) {
            try {
                status.startResolutionForResult(this, requestCode);
            } catch (IntentSender.SendIntentException e) {
                Log.e("LoginActivity", "STATUS: Failed to send resolution.", e);
            }
        } else if (requestCode == 1) {
            returnProfile(profile);
        }
    }
}
