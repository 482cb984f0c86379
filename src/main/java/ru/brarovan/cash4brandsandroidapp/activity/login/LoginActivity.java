/*
 * Lets a user sign in or register, choosing the mode from the boolean intent extra "is_login",
 * then either opening a phone or email screen or running one of seven social logins. A social
 * button stores the provider's result handler, onActivityResult forwards results to it, and
 * socialCallback sends the token to Actions.registerSocial; a "many_account_user" error instead
 * goes through an account-picker dialog and a bind call. Both paths store the profile, reload
 * configs and reach proceedAfterLogin, which may show a promo or new-user dialog before
 * returnResult finishes with RESULT_OK and the profile. onResume finishes whenever
 * App.instance.isLoggedIn() is true.
 */
package ru.brarovan.cash4brandsandroidapp.activity.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.credentials.Credential;

import io.reactivex.Observable;

import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.activity.BaseDetailsActivity;
import ru.brarovan.cash4brandsandroidapp.adapter.ManyAccountUserAdapter;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.impl.social.FacebookSocialProvider;
import ru.brarovan.cash4brandsandroidapp.impl.social.GoogleSocialProvider;
import ru.brarovan.cash4brandsandroidapp.impl.social.MailRuSocialProvider;
import ru.brarovan.cash4brandsandroidapp.impl.social.OKSocialProvider;
import ru.brarovan.cash4brandsandroidapp.impl.social.SocialProvider;
import ru.brarovan.cash4brandsandroidapp.impl.social.TwitterSocialProvider;
import ru.brarovan.cash4brandsandroidapp.impl.social.VKSocialProvider;
import ru.brarovan.cash4brandsandroidapp.impl.social.YandexSocialProvider;
import ru.brarovan.cash4brandsandroidapp.model.Profile;
import ru.brarovan.cash4brandsandroidapp.model.remote.ManyAccountUser;
import ru.brarovan.cash4brandsandroidapp.remote.Remote;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

/**
 * Implements TextUrlClickListener so that taps on the links inside clickableText arrive in
 * onUrlClick.
 */
public class LoginActivity extends BaseDetailsActivity implements ClickableTextView.TextUrlClickListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.servicesLabel)
    TextView servicesLabel;
    @BindView(R.id.phone)
    Button phone;
    @BindView(R.id.email)
    Button email;
    @BindView(R.id.orThrough1)
    TextView orThrough1;
    @BindView(R.id.orThrough2)
    TextView orThrough2;
    @BindView(R.id.clickableText)
    ClickableTextView clickableText;

    /**
     * Profile from the last successful social login. proceedAfterLogin and the request-code-1
     * result read it, and it stays null until a social flow succeeds.
     */
    private Profile profile;
    /**
     * Becomes true only when showRegistrationMode runs in onCreate. It selects the label keys in
     * applyLabels and the analytics event in onResume.
     */
    boolean isRegistration = false;

    /**
     * Handler for the most recently tapped provider. Each tap replaces it, and while it is
     * non-null onActivityResult forwards every result to it.
     */
    private SocialProvider.ActivityResultHandler socialAuthHandler;
    /**
     * Every social button sets this to true and nothing here clears it. After any social attempt,
     * proceedAfterLogin therefore skips the promo and new-user dialogs.
     */
    private boolean socialInProgress = false;

    public LoginActivity() {
        super(R.layout.activity_login);
    }

    /**
     * Picks the registration or login config keys from isRegistration, so it must run after
     * onCreate has chosen the mode. onResume calls it again to refresh the texts from
     * AppConfigCache.
     */
    private void applyLabels() {
        if (this.isRegistration) {
            servicesLabel.setText(AppConfigCache.toFormatString("cfb_registration_s1_text_2"));
            orThrough1.setText(AppConfigCache.toFormatString("cfb_registration_s1_text_3"));
            orThrough2.setText(AppConfigCache.toFormatString("cfb_registration_s1_text_4"));

            phone.setText(AppConfigCache.toFormatString("cfb_registration_s1_phone_btn"));
            email.setText(AppConfigCache.toFormatString("cfb_registration_s1_email_btn"));
        } else {
            servicesLabel.setText(AppConfigCache.toFormatString("cfb_login_s1_text_2"));
            orThrough1.setText(AppConfigCache.toFormatString("cfb_login_s1_text_3"));
            orThrough2.setText(AppConfigCache.toFormatString("cfb_login_s1_text_4"));

            phone.setText(AppConfigCache.toFormatString("cfb_login_s1_phone_btn"));
            email.setText(AppConfigCache.toFormatString("cfb_login_s1_email_btn"));
        }
    }

    @SuppressLint("CheckResult")
    private void resetAndProceed() {
        setLoading(false);
        refreshItems();
        proceedAfterLogin(profile);
    }

    /**
     * Example: if a "code" pref is stored and no social attempt was made, the promo message shows
     * and finishLogin waits for its dialog callback. If neither pref is set, finishLogin runs and
     * the success toast shows as the activity closes.
     */
    private void proceedAfterLogin(Profile profile) {
        // A pending promo code or a new user's welcome dialog is shown before leaving, except after social login
        if ((!TextUtils.isEmpty(App.instance.getStringPref("code")) && !socialInProgress)) {
            App.instance.showPromoMessage(this, App.instance.getStringPref("code"), dialog -> {
                finishLogin(profile);
            });
        } else if ((App.instance.getBooleanPref("newuser") && !socialInProgress)) {
            // The dialog view is built here, and finishLogin runs from the dialog's callback
            // rather than at once.
            final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_success_msg_newuser, null);
            Button button = dialogView.findViewById(R.id.buttonPositive);
            button.setText(AppConfigCache.toFormatString("cfb_alert_ok_btn"));
            Actions.showDialog(this, dialogView, null, null, dialog -> {
                finishLogin(profile);
            });
        } else {
            finishLogin(profile);
            Toast.makeText(getApplicationContext(), AppConfigCache.toFormatString("c4b_login_success_text_1"), Toast.LENGTH_LONG).show();
        }
    }

    private void finishLogin(Profile profile) {
        // Turns off the app's checking flag before the caller receives the result.
        App.instance.setChecking(false);
        returnResult(profile);

    }

    /**
     * Hands the profile back to the caller under the "profile" extra with RESULT_OK, then closes
     * the screen. The profile can be null when this is reached from request code 1 without a
     * social login.
     */
    private void returnResult(Profile profile) {
        Intent intent = new Intent();
        intent.putExtra("profile", profile);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void refreshItems() {
        Actions.refreshItems(this);
    }

    /**
     * Also sets isRegistration, which applyLabels and onResume read. The link text comes from the
     * sign-in key, so a user who is registering can switch to login.
     */
    private void showRegistrationMode() {
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_registration_s1_nav_title"));
        title.setText(AppConfigCache.toFormatString("cfb_registration_s1_text_1"));
        clickableText.setHtml(AppConfigCache.toFormatString("cfb_app_signin_text"));
        isRegistration = true;
    }

    /**
     * Leaves isRegistration false. The link text comes from the sign-up key, so the user can
     * switch to registration.
     */
    private void showLoginMode() {
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_login_s1_nav_title"));
        title.setText(AppConfigCache.toFormatString("cfb_login_s1_text_1"));
        clickableText.setHtml(AppConfigCache.toFormatString("cfb_app_signup_text"));
    }

    /**
     * All seven social buttons share this listener, and onSuccess turns a provider token into an
     * app profile.
     */
    SocialProvider.AuthListener socialCallback = new SocialProvider.AuthListener() {
        @SuppressLint("CheckResult")
        private void resetAfterSocial() {
            setLoading(false);
            refreshItems();
            proceedAfterLogin(profile);
        }

        @Override
        public void onSuccess(SocialProvider.SocialSession session) {
            Log.i("LoginActivity", session.getProviderClassName() + ": access_token received");
            // Sends the provider name, email, token and secret, an empty string and the install
            // referrer to the server. doFinally clears loading whether the call succeeds or fails.
            setLoading(true);

            Actions.registerSocial(LoginActivity.this, session.getProviderName(), session.getEmail(),
                    session.getToken(), session.getTokenSecret(), "",
                    Analytics.getReferrerUrl(LoginActivity.this))
                    .doFinally(() -> setLoading(false))
                    .subscribe(profile -> {
                        // Only a VK session, matched by provider class name, triggers a post with
                        // the session token.
                        if (session.getProviderClassName().equals(VKSocialProvider.class.getName())) {
                            Actions.postToVkontakte(LoginActivity.this, session.getToken());
                        }
                        // Stored before loadAllConfigs so that resetAfterSocial passes this
                        // profile on to proceedAfterLogin.
                        LoginActivity.this.profile = profile;
                        Actions.loadAllConfigs(App.instance.getApplicationContext(), this::resetAfterSocial);
                    }, error -> {
                        setLoading(false);
                        // Several accounts match this social login: let the user pick one
                        if (error instanceof Remote.ApiException && ((Remote.ApiException) error).getErrorResponse() != null &&
                                ((Remote.ApiException) error).getErrorResponse().error != null &&
                                ((Remote.ApiException) error).getErrorResponse().error.contentEquals("many_account_user")) {
                            startManyAccountFlow(session);
                            return;
                        }
                        // Any other error, including an ApiException that has no error body, is
                        // shown through the generic exception dialog.
                        App.instance.showException(LoginActivity.this, error, null);
                    });
        }

        @Override
        public void onError(Throwable error) {
            // Failure on the provider's side, before any server call. It shows the fixed
            // social-login alert and prints the stack trace.
            App.instance.showError(LoginActivity.this, AppConfigCache.toFormatString("cfb_login_alert_social_text_1"), null);

            error.printStackTrace();
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Each social button marks socialInProgress and starts its provider with the shared
     * socialCallback. The returned handler must be kept, because onActivityResult needs it to
     * deliver the provider's result.
     */
    @OnClick(R.id.buttonSocialFacebook)
    public void buttonSocialFacebookClicked() {
        socialInProgress = true;
        socialAuthHandler = Actions.loginWithSocialProvider(this, FacebookSocialProvider.class, socialCallback);
    }

    @OnClick(R.id.buttonSocialGP)
    public void buttonSocialGoogleClicked() {
        socialInProgress = true;
        socialAuthHandler = Actions.loginWithSocialProvider(this, GoogleSocialProvider.class, socialCallback);
    }

    @OnClick(R.id.buttonSocialMailru)
    public void buttonSocialMailruClicked() {
        socialInProgress = true;
        socialAuthHandler = Actions.loginWithSocialProvider(this, MailRuSocialProvider.class, socialCallback);
    }

    @OnClick(R.id.buttonSocialOK)
    public void buttonSocialOKClicked() {
        socialInProgress = true;
        socialAuthHandler = Actions.loginWithSocialProvider(this, OKSocialProvider.class, socialCallback);
    }

    @OnClick(R.id.buttonSocialTwitter)
    public void buttonSocialTwitterClicked() {
        socialInProgress = true;
        socialAuthHandler = Actions.loginWithSocialProvider(this, TwitterSocialProvider.class, socialCallback);
    }

    @OnClick(R.id.buttonSocialVK)
    public void buttonSocialVKClicked() {
        socialInProgress = true;
        socialAuthHandler = Actions.loginWithSocialProvider(this, VKSocialProvider.class, socialCallback);
    }

    @OnClick(R.id.buttonSocialYandex)
    public void buttonSocialYandexClicked() {
        socialInProgress = true;
        socialAuthHandler = Actions.loginWithSocialProvider(this, YandexSocialProvider.class, socialCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The provider handler receives every result first, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
        if (socialAuthHandler != null) {
            socialAuthHandler.onActivityResult(this, requestCode, resultCode, data);
        }

        // Request code 96 with RESULT_OK closes this screen with a bare RESULT_OK that carries no
        // profile extra.
        if (requestCode == 96 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }

        Log.d("LoginActivity", "onActivityResult:" + requestCode + ":" + resultCode + ":" + data);
        // 1: credential save, 2: credential read
        if (requestCode == 1) {
            Log.d("LoginActivity", "Result code: " + resultCode);
            if (resultCode == RESULT_OK) {
                Log.d("LoginActivity", "Credential Save: OK");
            } else {
                Log.e("LoginActivity", "Credential Save Failed");
            }
            // The profile is returned whether or not the save succeeded.
            returnResult(profile);
        }

        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // data is read only on RESULT_OK, and the credential is passed to
                // handleCredential.
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                handleCredential(credential);
            } else {
                Log.e("LoginActivity", "Credential Read: NOT OK");
            }
        }
    }

    private void handleCredential(Credential credential) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The mode must be chosen before applyLabels runs below. An absent "is_login" extra means
        // registration.
        if (getIntent() != null) {
            if (getIntent().getBooleanExtra("is_login", false)) {
                showLoginMode();
            } else {
                showRegistrationMode();
            }
        }

        Log.d("DevTest", "LoginActivity");
        showProgress(false);
        setLoading(false);

        App.instance.requestSafetyNet(this);


        // Sends link taps in clickableText to onUrlClick.
        clickableText.setOnURLClickListener(this);

        applyLabels();
    }

    /**
     * Reads the "is_login" extra directly rather than isRegistration. True opens the email login
     * screen; otherwise it opens email registration.
     */
    @OnClick(R.id.email)
    void onEmail() {
        if (getIntent() != null) {
            startActivity(getIntent().getBooleanExtra("is_login", false) ? new Intent(this, LoginFromEmailActivity.class) : new Intent(this, RegFromEmailActivity.class));
        }
    }

    /**
     * Same rule as onEmail: true opens the phone login screen, otherwise phone registration.
     */
    @OnClick(R.id.phone)
    void onPhone() {
        if (getIntent() != null) {
            startActivity(getIntent().getBooleanExtra("is_login", false) ? new Intent(this, LoginFromPhoneActivity.class) : new Intent(this, RegFromPhoneActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A login finished in a screen opened from here closes this one when it comes back into
        // view, returning RESULT_OK so that the action waiting for the login runs.
        if (App.instance.isLoggedIn()) {
            returnResult(App.instance.getProfile());
        } else {
            // isRegistration holds the mode fixed in onCreate, so the event tells registration
            // views apart from login views.
            if (isRegistration) {
                Analytics.logUserEvent(this, "reg_main_see");
            } else {
                Analytics.logUserEvent(this, "auth_main_see");
            }
        }

        applyLabels();
    }

    /**
     * Fetches the accounts tied to the provider and waits for the user to pick one in
     * selectAccountDialog. It then binds the session to that account and stores the profile before
     * reloading configs. An error at any stage, including an empty account list, goes to
     * Actions.showExceptionHandler.
     */
    private void startManyAccountFlow(SocialProvider.SocialSession session) {
        DataProvider.instance.getManyAccountUsers(this, session.getProviderName())
                .flatMap(this::selectAccountDialog)
                .flatMap(user -> registerSocialUser(session, user))
                .subscribe(profile -> {
                    this.profile = profile;
                    Actions.loadAllConfigs(App.instance.getApplicationContext(), this::resetAndProceed);
                }, Actions.showExceptionHandler(this));
    }

    /**
     * The chosen account's email is passed twice. The auth token from the bind response is set
     * before getProfile is subscribed and cleared again if getProfile fails. The login flags, the
     * newuser flag from the response and the profile are saved only once the profile arrives.
     */
    private Observable<Profile> registerSocialUser(final SocialProvider.SocialSession session, final ManyAccountUser user) {
        return DataProvider.instance.bindSocialMyUser(this, user.email, session.getProviderName(),
                user.email, session.getToken(), session.getTokenSecret())
                .flatMap(response -> {
                    App.instance.setAuthToken(response.token_app);

                    return DataProvider.instance.getProfile(null)
                            .doOnError(error -> App.instance.setAuthToken(null))
                            .doOnNext(profile -> {
                                App.instance.setBooleanPref("login_success_flag", true);
                                App.instance.setBooleanPref("newuser", response.newuser);
                                App.instance.setBooleanPref("login_social", true);
                                App.instance.setProfile(profile);
                            });
                });
    }

    /**
     * A null or empty list fails at once with a RuntimeException. Otherwise the dialog lists the
     * accounts, and tapping an item dismisses it and emits that account. The positive and negative
     * buttons only tag the dialog view with 1 or 0 and dismiss, so they emit nothing. Every view
     * lookup is null-checked, so a layout that lacks one of these views just skips that part.
     */
    private Observable<ManyAccountUser> selectAccountDialog(List<ManyAccountUser> users) {

        return Observable.create(emitter -> {
            if (users == null || users.size() == 0) {
                emitter.onError(new RuntimeException("many account users returns empty list"));
                return;
            }

            @SuppressLint("InflateParams")
            @SuppressWarnings("ConstantConditions")
            final View dialog = LayoutInflater.from(this).inflate(R.layout.dialog_many_account_users, null, false);

            final AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setView(dialog)
                    .create();

            if (dialog.findViewById(R.id.buttonPositive) != null) {
                Button btn_ok = dialog.findViewById(R.id.buttonPositive);
                btn_ok.setText(AppConfigCache.toFormatString("cfb_alert_no_network_try_again"));
                btn_ok.setOnClickListener(v -> {
                    dialog.setTag(1);
                    alertDialog.dismiss();
                });
            }

            if (dialog.findViewById(R.id.buttonNegative) != null) {
                Button btn_close = dialog.findViewById(R.id.buttonNegative);
                btn_close.setText(AppConfigCache.toFormatString("cfb_alert_cancel_btn"));
                btn_close.setOnClickListener(v -> {
                    dialog.setTag(0);
                    alertDialog.dismiss();
                });
            }

            if (dialog.findViewById(R.id.recyclerView) != null) {
                AppRecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);

                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                ListViewModel<ManyAccountUser> listViewModel = new ListViewModel<>();
                listViewModel.setItems(users, false);

                ManyAccountUserAdapter adapter = new ManyAccountUserAdapter(this, listViewModel);
                adapter.setItemClickListener(user -> {
                    alertDialog.dismiss();
                    emitter.onNext(user);
                });

                recyclerView.bind(listViewModel, adapter);
            }

            alertDialog.show();

        });
    }

    /**
     * Relaunches this activity in the other mode with FLAG_ACTIVITY_FORWARD_RESULT, so the new
     * instance's result reaches whoever started this one, then finishes this one. URLs other than
     * "signin" and "signup" are ignored.
     */
    @Override
    public void onUrlClick(String url) {
        switch (url) {
            case "signin": {
                Intent i = new Intent(this, LoginActivity.class);
                i.putExtra("is_login", true);
                i.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(i);
                finish();
                break;
            }
            case "signup": {
                Intent i = new Intent(this, LoginActivity.class);
                i.putExtra("is_login", false);
                i.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(i);
                finish();
                break;
            }
        }

    }

    protected void setLoading(boolean loading) {
    }
}
