/*
 * Robolectric tests for signing in, registering and recovering a password through the real login
 * screens, with StubServer answering. openGate starts the main screen and taps favourites, which
 * needs a login. It keeps the login intent, the request code and the login controller in fields
 * for switchMode and returnFromGate. Tests walk from screen to screen with follow, type and
 * clickLink, then hand the result back so the waiting action opens FavoriteShopsActivity. Social
 * sign-ins are played by feeding each provider's result intent, or its web redirect, into the
 * login screen. openGateLoggedOut expects main to have been set by registerFreshUser or
 * registerFreshPhoneUser.
 */
package ru.brarovan.cash4brandsandroidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.internal.FacebookInitProvider;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.textfield.TextInputLayout;
import com.vk.sdk.VKServiceActivity;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;

import ru.brarovan.cash4brandsandroidapp.activity.FavoriteShopsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.MainActivity;
import ru.brarovan.cash4brandsandroidapp.activity.OauthWebViewActivity;
import ru.brarovan.cash4brandsandroidapp.activity.PasswordRecoveryConfirmActivity;
import ru.brarovan.cash4brandsandroidapp.activity.PasswordRecoveryConfirmPhoneActivity;
import ru.brarovan.cash4brandsandroidapp.activity.PrivacyActivity;
import ru.brarovan.cash4brandsandroidapp.activity.RulesActivity;
import ru.brarovan.cash4brandsandroidapp.activity.login.ConfirmPhoneCodeRegistrationActivity;
import ru.brarovan.cash4brandsandroidapp.activity.login.LoginActivity;
import ru.brarovan.cash4brandsandroidapp.activity.login.LoginFromEmailActivity;
import ru.brarovan.cash4brandsandroidapp.activity.login.LoginFromPhoneActivity;
import ru.brarovan.cash4brandsandroidapp.activity.login.PasswordRecoveryActivity;
import ru.brarovan.cash4brandsandroidapp.activity.login.PasswordRecoveryPhoneActivity;
import ru.brarovan.cash4brandsandroidapp.activity.login.RegFromEmailActivity;
import ru.brarovan.cash4brandsandroidapp.activity.login.RegFromPhoneActivity;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.model.Profile;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Set by openGate, registerFreshUser and registerFreshPhoneUser; openGateLoggedOut logs out
     * against it and returnFromGate delivers the login result to it.
     */
    private MainActivity main;
    /**
     * The intent that started the login screen from the favourites tap; social tests pass the
     * final result back under it.
     */
    private Intent gateIntent;
    /**
     * The request code main asked with; switchMode keeps it, so the result of a restarted login
     * screen still reaches main under the original code.
     */
    private int gateRequestCode;
    /**
     * The controller of the current login screen. switchMode replaces it, so returnFromGate
     * resumes the screen that is actually showing.
     */
    private ActivityController<LoginActivity> gate;

    @Before
    public void setUp() {
        TestHost.install();
    }

    /** Runs what the last click left queued, such as ButterKnife's re-enabling of clicks, whose flag is static. */
    @After
    public void tearDown() {
        // Lets queued main-thread work finish before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gatedActionRunsAfterRegistrationWithThePromoMessage() {
        LoginActivity login = openGate();
        // The test expects the main screen to have asked for the login result with request code 8.
        assertEquals(8, shadowOf(main).getNextStartedActivityForResult().requestCode);
        TestHost.click(login.findViewById(R.id.email));
        RegFromEmailActivity reg = follow(RegFromEmailActivity.class);
        type(reg, R.id.textinputedittext_profile_edit_email, freshEmail());
        type(reg, R.id.textinputedittext_login_password, "password1");
        // The promo code "WELCOME" is expected to produce the "+50 to your balance" message after
        // sign-up.
        type(reg, R.id.textinputedittext_promo_code, "WELCOME");
        TestHost.click(reg.findViewById(R.id.buttonLogin));

        Dialog message = waitDialog();
        assertEquals("+50 to your balance", ((TextView) message.findViewById(R.id.bannerMessage)).getText().toString());
        TestHost.click(message.findViewById(R.id.buttonPositive));
        TestHost.runUntil(reg::isFinishing);
        // Registration returns RESULT_OK only after the message dialog is closed.
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());

        returnFromGate();
        // After the login screen passes the result on, the favourites screen that was waiting is
        // started.
        assertNotNull(follow(FavoriteShopsActivity.class));
    }

    @Test
    public void loginByEmailStoresTheTokenAndReturnsTheProfile() {
        // The gate opens in registration mode; the "Sign in" link restarts it in login mode.
        LoginActivity login = switchMode(openGate(), "Sign in");
        TestHost.click(login.findViewById(R.id.email));
        LoginFromEmailActivity screen = follow(LoginFromEmailActivity.class);
        type(screen, R.id.textinputedittext_profile_edit_email_login, "test@example.com");
        type(screen, R.id.textinputedittext_login_password_login, "secret123");
        TestHost.click(screen.findViewById(R.id.buttonLogin));

        TestHost.runUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Profile profile = (Profile) shadowOf(screen).getResultIntent().getSerializableExtra("profile");
        assertEquals("test@example.com", profile.email);
        // Besides the profile in the result, the token and profile must be stored on App.
        assertNotNull(App.instance.getAuthToken());
        assertEquals("test@example.com", App.instance.getProfile().email);
        assertEquals("You are logged in", ShadowToast.getTextOfLatestToast());

        returnFromGate();
        assertNotNull(follow(FavoriteShopsActivity.class));
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        LoginActivity login = switchMode(openGate(), "Sign in");
        TestHost.click(login.findViewById(R.id.email));
        LoginFromEmailActivity screen = follow(LoginFromEmailActivity.class);
        type(screen, R.id.textinputedittext_profile_edit_email_login, "test@example.com");
        type(screen, R.id.textinputedittext_login_password_login, "not-the-password");
        TestHost.click(screen.findViewById(R.id.buttonLogin));

        Dialog message = waitDialog();
        assertEquals("Wrong login or password", ((TextView) message.findViewById(R.id.bannerMessage)).getText().toString());
        // A refused login leaves no auth token behind.
        assertNull(App.instance.getAuthToken());
    }

    @Test
    public void loginByPhoneWithTheCountryCodeFromTheList() {
        LoginActivity login = switchMode(openGate(), "Sign in");
        TestHost.click(login.findViewById(R.id.phone));
        LoginFromPhoneActivity screen = follow(LoginFromPhoneActivity.class);
        // The country code is picked from the list dialog as a user would, not typed in.
        pickCountry(screen.findViewById(R.id.textinputedittext_profile_edit_phone_country_login), "Russia (7)");
        type(screen, R.id.textinputedittext_profile_edit_phone_num_login, "9001234567");
        type(screen, R.id.textinputedittext_login_password_login, "secret123");
        TestHost.click(screen.findViewById(R.id.buttonLogin));

        TestHost.runUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("test@example.com", App.instance.getProfile().email);
        assertNotNull(App.instance.getAuthToken());
    }

    @Test
    public void registerByEmailAfterReadingThePrivacyAndRulesPages() {
        TestHost.click(openGate().findViewById(R.id.email));
        RegFromEmailActivity reg = follow(RegFromEmailActivity.class);
        clickLink(reg.findViewById(R.id.txtBoxPrivacyAgree), "privacy policy");
        PrivacyActivity privacy = follow(PrivacyActivity.class);
        assertTrue(page(privacy).contains("We keep your data to pay your cashback"));
        clickLink(reg.findViewById(R.id.txtBoxPrivacyAgree), "terms of use");
        assertTrue(page(follow(RulesActivity.class)).contains("Cashback is paid for confirmed orders"));

        String email = freshEmail();
        type(reg, R.id.textinputedittext_profile_edit_email, email);
        type(reg, R.id.textinputedittext_login_password, "password1");
        TestHost.click(reg.findViewById(R.id.buttonLogin));
        Dialog message = waitDialog();
        assertEquals("Alert new account", ((TextView) message.findViewById(R.id.bannerMessage)).getText().toString());
        TestHost.click(message.findViewById(R.id.buttonPositive));
        TestHost.runUntil(reg::isFinishing);
        assertEquals(email, App.instance.getProfile().email);
        assertNotNull(App.instance.getAuthToken());
    }

    @Test
    public void registrationRefusesAShortPasswordBeforeAskingTheServer() {
        TestHost.click(openGate().findViewById(R.id.email));
        RegFromEmailActivity reg = follow(RegFromEmailActivity.class);
        String email = freshEmail();
        type(reg, R.id.textinputedittext_profile_edit_email, email);
        // A six-character password is refused on the device: the field shows an error, the button
        // stays visible and no token is stored.
        type(reg, R.id.textinputedittext_login_password, "123456");
        TestHost.click(reg.findViewById(R.id.buttonLogin));

        assertNotNull(((TextInputLayout) reg.findViewById(R.id.textinputlayout_login_password)).getError());
        assertEquals(View.VISIBLE, reg.findViewById(R.id.buttonLogin).getVisibility());
        assertNull(App.instance.getAuthToken());
    }

    @Test
    public void registerByPhoneWithTheSmsCode() {
        TestHost.click(openGate().findViewById(R.id.phone));
        RegFromPhoneActivity reg = follow(RegFromPhoneActivity.class);
        String phone = freshPhone();
        // The country field is filled with "7" asynchronously, so the number is typed only after
        // that.
        TestHost.runUntil(() -> "7".equals(((TextView) reg.findViewById(R.id.textinputedittext_profile_edit_phone_country)).getText().toString()));
        type(reg, R.id.textinputedittext_profile_edit_phone_num, phone);
        type(reg, R.id.textinputedittext_login_password, "password1");
        type(reg, R.id.textinputedittext_promo_code, "SPRING");
        TestHost.click(reg.findViewById(R.id.buttonLogin));

        ConfirmPhoneCodeRegistrationActivity confirm = follow(ConfirmPhoneCodeRegistrationActivity.class);
        TextView resend = confirm.findViewById(R.id.textViewLinkResend);
        assertTrue(resend.getText().toString().matches("Resend the code in \\d+ s"));
        // StubServer keeps the SMS code per purpose ("signup") and full number, country code plus
        // number.
        String code = StubServer.code("signup", "7" + phone);
        TestHost.typeCode(confirm, code);
        Dialog message = waitDialog();
        // The promo code "SPRING" is expected to bring the "+1% cashback for a month" message.
        assertEquals("+1% cashback for a month", ((TextView) message.findViewById(R.id.bannerMessage)).getText().toString());
        TestHost.click(message.findViewById(R.id.buttonPositive));
        TestHost.runUntil(confirm::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        // The stored phone carries a leading "+" before the country code.
        assertEquals("+7" + phone, App.instance.getProfile().phone);
    }

    @Test
    public void aWrongSmsCodeShowsTheServersErrorAndClearsTheCode() {
        TestHost.click(openGate().findViewById(R.id.phone));
        RegFromPhoneActivity reg = follow(RegFromPhoneActivity.class);
        String phone = freshPhone();
        TestHost.runUntil(() -> "7".equals(((TextView) reg.findViewById(R.id.textinputedittext_profile_edit_phone_country)).getText().toString()));
        type(reg, R.id.textinputedittext_profile_edit_phone_num, phone);
        type(reg, R.id.textinputedittext_login_password, "password1");
        TestHost.click(reg.findViewById(R.id.buttonLogin));

        ConfirmPhoneCodeRegistrationActivity confirm = follow(ConfirmPhoneCodeRegistrationActivity.class);
        String code = StubServer.code("signup", "7" + phone);
        // Raises the first digit by one, modulo 10, so the code is surely wrong but keeps its
        // length: "4821" becomes "5821" and "9034" becomes "0034".
        String wrong = String.valueOf((char) ('0' + (code.charAt(0) - '0' + 1) % 10)) + code.substring(1);
        // Dialogs from earlier steps may still be the latest, so nextDialog waits for one newer
        // than this.
        Dialog before = ShadowDialog.getLatestDialog();
        TestHost.typeCode(confirm, wrong);
        Dialog message = TestHost.nextDialog(before);
        assertEquals("Wrong SMS code", ((TextView) message.findViewById(R.id.bannerMessage)).getText().toString());
        assertNull(App.instance.getAuthToken());
        // After the error, the code field shows bullet placeholders again, meaning the typed code
        // was cleared.
        assertTrue(((TextView) confirm.findViewById(R.id.textViewPhoneCode)).getText().toString().startsWith("\u2022"));
    }

    @Test
    public void vkSignInAtItsLoginPageRunsTheWaitingAction() {
        LoginActivity login = openGate();
        TestHost.click(login.findViewById(R.id.buttonSocialVK));
        String email = freshEmail();
        // Plays the VK login page with a fresh address, so the server creates a new account.
        answerVk(login, email);

        TestHost.runUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(email, App.instance.getProfile().email);
        assertTrue(App.instance.getBooleanPref("login_social"));
        // The result is passed straight to main under the gate intent, without returnFromGate.
        shadowOf(main).receiveResult(gateIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertNotNull(follow(FavoriteShopsActivity.class));
    }

    @Test
    public void aSocialEmailOfAnExistingAccountIsBoundToTheAccountPicked() {
        String email = registerFreshUser();
        LoginActivity login = openGateLoggedOut();
        TestHost.click(login.findViewById(R.id.buttonSocialVK));
        // The address already belongs to an account, so a picker dialog listing that account is
        // expected.
        answerVk(login, email);

        Dialog picker = waitDialog();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        TestHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The dialog's list is laid out by hand at 480 by up to 800 px, since view holders exist
        // only after layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(email, ((TextView) row.findViewById(R.id.textViewEmail)).getText().toString());
        TestHost.click(row);

        TestHost.runUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(email, App.instance.getProfile().email);
        // Picking the account binds the VK login to it, listed as "vkontakte" among the profile's
        // social links.
        assertEquals("vkontakte", App.instance.getProfile().social_info.user_social.get(0).name);
    }

    @Test
    public void odnoklassnikiSignInAtItsAuthResult() {
        LoginActivity login = openGate();
        TestHost.click(login.findViewById(R.id.buttonSocialOK));
        ShadowActivity.IntentForResult ok = shadowOf(login).getNextStartedActivityForResult();
        // A successful provider result carries an access token and a session secret key.
        shadowOf(login).receiveResult(ok.intent, Activity.RESULT_OK, new Intent()
                .putExtra("access_token", "ok" + System.nanoTime()).putExtra("session_secret_key", "secret"));
        assertSignedIn(login);
    }

    @Test
    public void twitterSignInAtItsAuthResult() {
        LoginActivity login = openGate();
        TestHost.click(login.findViewById(R.id.buttonSocialTwitter));
        ShadowActivity.IntentForResult twitter = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).receiveResult(twitter.intent, Activity.RESULT_OK, new Intent()
                .putExtra("token", "tw" + System.nanoTime()).putExtra("token_secret", "secret").putExtra("user_id", 7L));
        assertSignedIn(login);
    }

    @Test
    public void facebookSignInAtItsLoginResult() throws Exception {
        // The system creates the manifest's providers when the process starts (Facebook's starts its SDK); Robolectric leaves that to the test
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        LoginActivity login = openGate();
        TestHost.click(login.findViewById(R.id.buttonSocialFacebook));
        ShadowActivity.IntentForResult facebook = shadowOf(login).getNextStartedActivityForResult();
        // The request that the login screen sent to Facebook's activity, reused so that the result
        // matches it.
        Parcelable request = facebook.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken token = new AccessToken("fb" + System.nanoTime(), RuntimeEnvironment.getApplication().getString(R.string.facebook_app_id),
                "1001", Collections.singleton("public_profile"), null, null, AccessTokenSource.WEB_VIEW, null, null, null);
        // Writes a LoginClient.Result in the order its parcel form is read: the "SUCCESS" code,
        // the token, two null strings, the request and two -1 ints. setDataPosition(0) rewinds the
        // parcel for reading.
        Parcel parcel = Parcel.obtain();
        parcel.writeString("SUCCESS");
        parcel.writeParcelable(token, 0);
        parcel.writeString(null);
        parcel.writeString(null);
        parcel.writeParcelable(request, 0);
        parcel.writeInt(-1);
        parcel.writeInt(-1);
        parcel.setDataPosition(0);
        // The result that FacebookActivity hands back, read from its parcel form (its class is package-private)
        Parcelable result = (Parcelable) ((Parcelable.Creator<?>) Class.forName("com.facebook.login.LoginClient$Result")
                .getField("CREATOR").get(null)).createFromParcel(parcel);
        shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_OK, new Intent().putExtra("com.facebook.LoginFragment:Result", result));
        assertSignedIn(login);
    }

    @Test
    public void googleSignInAtItsSignInResult() throws Exception {
        LoginActivity login = openGate();
        TestHost.click(login.findViewById(R.id.buttonSocialGP));
        ShadowActivity.IntentForResult google = shadowOf(login).getNextStartedActivityForResult();
        // Builds the account from a JSON form with an id, a token, an expiry one hour (3600 s)
        // ahead in epoch seconds, and no granted scopes.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"1002\",\"tokenId\":\"gp" + System.nanoTime()
                + "\",\"expirationTime\":" + (System.currentTimeMillis() / 1000 + 3600) + ",\"obfuscatedIdentifier\":\"1002\",\"grantedScopes\":[]}");
        shadowOf(login).receiveResult(google.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        assertSignedIn(login);
    }

    @Test
    public void mailRuSignInAtItsCallbackUrl() {
        LoginActivity login = openGate();
        TestHost.click(login.findViewById(R.id.buttonSocialMailru));
        ShadowActivity.IntentForResult oauth = shadowOf(login).getNextStartedActivityForResult();
        // The OAuth screen is built from the intent the login screen started and is expected to
        // load the url extra.
        OauthWebViewActivity page = Robolectric.buildActivity(OauthWebViewActivity.class, oauth.intent).setup().get();
        WebView web = page.findViewById(R.id.webview);
        assertEquals(oauth.intent.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        // A redirect to the callback URL with a token in the fragment must be intercepted (returns
        // true) and must close the page with a result.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                oauth.intent.getStringExtra("callback_url") + "#access_token=mr" + System.nanoTime() + "&expires_in=3600"));
        assertTrue(page.isFinishing());
        shadowOf(login).receiveResult(oauth.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertSignedIn(login);
    }

    @Test
    public void aRefusedSocialSignInShowsTheSocialAlert() {
        LoginActivity login = openGate();
        TestHost.click(login.findViewById(R.id.buttonSocialOK));
        ShadowActivity.IntentForResult ok = shadowOf(login).getNextStartedActivityForResult();
        // An error extra in place of a token must show the social alert and leave the login screen
        // open without a token.
        shadowOf(login).receiveResult(ok.intent, Activity.RESULT_OK, new Intent().putExtra("error", "access denied"));

        Dialog message = ShadowDialog.getLatestDialog();
        assertEquals("Login alert social text 1", ((TextView) message.findViewById(R.id.bannerMessage)).getText().toString());
        assertNull(App.instance.getAuthToken());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void recoverThePasswordByEmailWithAResentCode() {
        // The user is registered first, then logged out, so recovery runs for an account that
        // exists.
        String email = registerFreshUser();
        LoginActivity login = switchMode(openGateLoggedOut(), "Sign in");
        TestHost.click(login.findViewById(R.id.email));
        LoginFromEmailActivity screen = follow(LoginFromEmailActivity.class);
        TestHost.click(screen.findViewById(R.id.textViewLinkForgotPassword));
        PasswordRecoveryActivity recovery = follow(PasswordRecoveryActivity.class);
        type(recovery, R.id.textinputedittext_password_recovery_email, email);
        TestHost.click(recovery.findViewById(R.id.buttonPasswordRecovery));

        PasswordRecoveryConfirmActivity confirm = follow(PasswordRecoveryConfirmActivity.class);
        TextView resend = confirm.findViewById(R.id.textViewLinkRetry);
        // The resend link is usable only after its countdown ends and shows the plain text.
        waitOutCountdown(resend, "Recovery phone text 2");
        TestHost.click(resend);
        // Resending restarts the countdown; the code typed next is the latest one StubServer holds
        // for "recovery" and this address.
        TestHost.runUntil(() -> resend.getVisibility() == View.VISIBLE && resend.getText().toString().matches("Resend the code in \\d+ s"));
        type(confirm, R.id.textinputedittext_password_recovery_confirm_password, StubServer.code("recovery", email));
        type(confirm, R.id.textinputedittext_password_recovery_confirm_newpassword1, "newpassword2");
        type(confirm, R.id.textinputedittext_password_recovery_confirm_newpassword2, "newpassword2");
        TestHost.click(confirm.findViewById(R.id.buttonPasswordRecoverySend));

        TestHost.runUntil(confirm::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        // Recovery ends with this user signed in.
        assertEquals(email, App.instance.getProfile().email);
        assertNotNull(App.instance.getAuthToken());
    }

    @Test
    public void recoverThePasswordByPhone() {
        String phone = registerFreshPhoneUser();
        LoginActivity login = switchMode(openGateLoggedOut(), "Sign in");
        TestHost.click(login.findViewById(R.id.phone));
        LoginFromPhoneActivity screen = follow(LoginFromPhoneActivity.class);
        TestHost.click(screen.findViewById(R.id.textViewLinkForgotPassword));
        PasswordRecoveryPhoneActivity recovery = follow(PasswordRecoveryPhoneActivity.class);
        TestHost.runUntil(() -> "7".equals(((TextView) recovery.findViewById(R.id.textinputedittext_profile_edit_phone_country_login)).getText().toString()));
        type(recovery, R.id.textinputedittext_profile_edit_phone_num_login, phone);
        Dialog before = ShadowDialog.getLatestDialog();
        TestHost.click(recovery.findViewById(R.id.buttonPasswordRecovery));
        // Tapping the recovery button is expected to show a dialog naming the number the code went
        // to.
        Dialog sent = TestHost.nextDialog(before);
        assertEquals("The code has been sent to +7" + phone, ((TextView) sent.findViewById(R.id.bannerMessage)).getText().toString());
        TestHost.click(sent.findViewById(R.id.buttonPositive));

        PasswordRecoveryConfirmPhoneActivity confirm = follow(PasswordRecoveryConfirmPhoneActivity.class);
        type(confirm, R.id.textinputedittext_password_recovery_confirm_password, StubServer.code("recovery", "7" + phone));
        type(confirm, R.id.textinputedittext_password_recovery_confirm_newpassword1, "newpassword2");
        type(confirm, R.id.textinputedittext_password_recovery_confirm_newpassword2, "newpassword2");
        TestHost.click(confirm.findViewById(R.id.buttonPasswordRecoverySend));

        TestHost.runUntil(confirm::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        assertEquals("+7" + phone, App.instance.getProfile().phone);
        // the recovery screen hands that result on to the login screen and closes
        shadowOf(recovery).receiveResult(confirm.getIntent(), shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        assertTrue(recovery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recovery).getResultCode());
    }

    @Test
    public void mismatchedNewPasswordsAreNotSent() {
        String email = registerFreshUser();
        // Built directly with the email extra, which skips the earlier recovery screens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordRecoveryConfirmActivity.class).putExtra("email", email);
        PasswordRecoveryConfirmActivity confirm = Robolectric.buildActivity(PasswordRecoveryConfirmActivity.class, intent).setup().get();
        type(confirm, R.id.textinputedittext_password_recovery_confirm_password, "1234");
        type(confirm, R.id.textinputedittext_password_recovery_confirm_newpassword1, "newpassword2");
        type(confirm, R.id.textinputedittext_password_recovery_confirm_newpassword2, "newpassword3");
        TestHost.click(confirm.findViewById(R.id.buttonPasswordRecoverySend));

        // Mismatched new passwords mark the first field; the button stays and the screen does not
        // finish.
        assertNotNull(((TextInputLayout) confirm.findViewById(R.id.textinputlayout_password_recovery_confirm_newpassword1)).getError());
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.buttonPasswordRecoverySend).getVisibility());
        assertTrue(!confirm.isFinishing());
    }

    // ---- helpers

    /** The gate as a logged-out user meets it, after a fresh user was registered (and logged out) through the app. */
    private LoginActivity openGateLoggedOut() {
        // Needs main from registerFreshUser or registerFreshPhoneUser. The intent is taken off the
        // queue at once, because the queue was emptied when main started.
        Actions.logout(main);
        shadowOf(main).clickMenuItem(R.id.nav_fav);
        gateIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), gateIntent.getComponent().getClassName());
        // Only peeked, so the request is left queued on main's shadow.
        gateRequestCode = shadowOf(main).peekNextStartedActivityForResult().requestCode;
        gate = Robolectric.buildActivity(LoginActivity.class, gateIntent).setup();
        return gate.get();
    }

    /** Registers a fresh e-mail user through the app's own registration call; the launcher is started first. */
    private String registerFreshUser() {
        // Registers with an empty referral and no name; the new user stays signed in until
        // openGateLoggedOut logs out.
        main = TestHost.startMain();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        String email = freshEmail();
        Profile[] profile = new Profile[1];
        Actions.registerByEmail(RuntimeEnvironment.getApplication(), email, "password1", "", null)
                .subscribe(p -> profile[0] = p, e -> { throw new AssertionError(e); });
        TestHost.runUntil(() -> profile[0] != null);
        return email;
    }

    /** Registers a fresh phone user through the app's own SMS-code registration calls; the launcher is started first. */
    private String registerFreshPhoneUser() {
        main = TestHost.startMain();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        String phone = freshPhone();
        Profile[] profile = new Profile[1];
        // Asks for the SMS code first. flatMap starts the phone registration only after that call
        // succeeds, with the code read from StubServer.
        DataProvider.instance.registerWithSmsCode(RuntimeEnvironment.getApplication(), "password1", "", "7", phone, null)
                .flatMap(sent -> Actions.registerByPhone(RuntimeEnvironment.getApplication(), null, "7", phone,
                        StubServer.code("signup", "7" + phone)))
                .subscribe(p -> profile[0] = p, e -> { throw new AssertionError(e); });
        TestHost.runUntil(() -> profile[0] != null);
        return phone;
    }

    /** Opens the country-code list of the field as a touch does, and picks the row. */
    private static void pickCountry(EditText field, String row) {
        // The field is filled in asynchronously; the list is opened only after that.
        TestHost.runUntil(() -> field.getText().length() > 0);
        Dialog before = ShadowDialog.getLatestDialog();
        // The list opens on touch, so a down and up event at (1, 1) are sent instead of a click.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        ListView list = ((androidx.appcompat.app.AlertDialog) TestHost.nextDialog(before)).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are matched by their toString text; a missing row throws.
            if (list.getAdapter().getItem(i).toString().equals(row)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + row);
    }

    private static String freshPhone() {
        // Adding 10^9 to the remainder gives ten digits; dropping the first keeps nine, leading
        // zeros included. With nanoTime 123456789012: 456789012 + 10^9 = 1456789012, then
        // "456789012", giving "9456789012". A remainder of 5 gives "9000000005".
        return "9" + String.valueOf(System.nanoTime() % 1000000000L + 1000000000L).substring(1);
    }

    /** The launcher, then the favourites menu item: a gated action that opens the login screen. */
    private LoginActivity openGate() {
        main = TestHost.startMain();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        shadowOf(main).clickMenuItem(R.id.nav_fav);
        // Peeks to check the class, then takes the intent off the queue so that later follow calls
        // do not meet it.
        gateIntent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), gateIntent.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        gateRequestCode = shadowOf(main).peekNextStartedActivityForResult().requestCode;
        gate = Robolectric.buildActivity(LoginActivity.class, gateIntent).setup();
        return gate.get();
    }

    /** Taps the link that restarts the login screen in its other mode; Android hands the new screen's result to the one that asked. */
    private LoginActivity switchMode(LoginActivity login, String link) {
        // The old login screen must finish, and its successor carries
        // FLAG_ACTIVITY_FORWARD_RESULT.
        clickLink(login.findViewById(R.id.clickableText), link);
        assertTrue(login.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        gate = Robolectric.buildActivity(LoginActivity.class, next).setup();
        return gate.get();
    }

    /** The login screen comes back into view after the screen opened from it has closed; its result goes to the gated screen, under the request code that screen asked with. */
    private void returnFromGate() {
        // Pausing and resuming plays the return to the login screen, after which it is expected to
        // be finishing with its result set.
        gate.pause().resume();
        assertTrue(gate.get().isFinishing());
        // Delivers the result as main would receive it, under the request code kept from openGate.
        shadowOf(main).callOnActivityResult(gateRequestCode, shadowOf(gate.get()).getResultCode(), shadowOf(gate.get()).getResultIntent());
    }

    private static void clickLink(TextView view, String label) {
        Spanned text = (Spanned) view.getText();
        // Finds the clickable span whose covered text equals the label and calls its onClick;
        // throws with the full text if no span matches.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(label)) {
                span.onClick(view);
                return;
            }
        }
        throw new AssertionError("no link " + label + " in " + text);
    }

    /** Builds the activity of the given class that the app started (screens that the main screen starts by itself are passed over). */
    private static <T extends Activity> T follow(Class<T> cls) {
        Intent[] next = new Intent[1];
        TestHost.runUntil(() -> {
            Intent i;
            // Each poll empties the queue up to the first match, so intents of other classes are
            // dropped for good.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        return Robolectric.buildActivity(cls, next[0]).setup().get();
    }

    /** VK's login page, shown by the SDK's own service activity, redirects with a token and e-mail made here; its result goes back to the login screen. */
    private static void answerVk(LoginActivity login, String email) {
        ShadowActivity.IntentForResult vk = shadowOf(login).getNextStartedActivityForResult();
        // Setting up the SDK's activity shows its login page in a dialog; the WebView is found in
        // that dialog's window.
        VKServiceActivity service = Robolectric.buildActivity(VKServiceActivity.class, vk.intent).setup().get();
        WebView page = findWebView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The redirect carries a token, an expiry of 0, a user id and the given address in the URL
        // fragment.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://oauth.vk.com/blank.html#access_token=vk"
                + System.nanoTime() + "&expires_in=0&user_id=1003&email=" + email);
        TestHost.runUntil(service::isFinishing);
        // Waits for the SDK activity to finish, then forwards its result to the login screen under
        // the intent it was started with.
        shadowOf(login).receiveResult(vk.intent, shadowOf(service).getResultCode(), shadowOf(service).getResultIntent());
    }

    private static WebView findWebView(View view) {
        // Depth-first search; returns the first WebView found, or null when the tree has none.
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A social sign-in that the server accepted: the login screen returns the new account's profile. */
    private static void assertSignedIn(LoginActivity login) {
        TestHost.runUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        Profile profile = (Profile) shadowOf(login).getResultIntent().getSerializableExtra("profile");
        // The returned profile must be the one now stored on App.
        assertEquals(App.instance.getProfile().id, profile.id);
        assertNotNull(App.instance.getAuthToken());
    }

    /** Lets the resend countdown run out on the main looper's clock, until the label shows the plain link text. */
    private static void waitOutCountdown(TextView label, String text) {
        // Up to 400 steps of 10 s, 4000 s of looper time; the assertion fails if the link text
        // never appears.
        for (int i = 0; i < 400 && !label.getText().toString().equals(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
        assertEquals(text, label.getText().toString());
    }

    /** The HTML that the screen's WebView shows, once the server has answered. */
    private static String page(Activity activity) {
        WebView web = activity.findViewById(R.id.web);
        // The page is loaded with a base URL after the server answers; the test returns the data
        // of the last such load.
        TestHost.runUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Sets the text directly, so text watchers run but no key events are sent.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The latest dialog, once it shows (a quick answer may show it during the tap that asked). */
    private static Dialog waitDialog() {
        // Returns the latest dialog once it is showing.
        TestHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String freshEmail() {
        // nanoTime keeps each address unique across tests that share StubServer.
        return "user" + System.nanoTime() + "@example.com";
    }
}
