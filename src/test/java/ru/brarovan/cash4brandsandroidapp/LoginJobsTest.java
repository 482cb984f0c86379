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
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.StubServer;

import ru.brarovan.cash4brandsandroidapp.activity.FavoriteShopsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.MainActivity;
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

    private MainActivity main;
    private Intent gateIntent;
    private ActivityController<LoginActivity> gate;

    @Before
    public void setUp() {
        TestHost.install();
    }

    /** Runs what the last click left queued, such as ButterKnife's re-enabling of clicks, whose flag is static. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- J06

    @Test
    public void gatedActionRunsAfterRegistrationWithThePromoMessage() {
        LoginActivity login = openGate();
        assertEquals(8, shadowOf(main).getNextStartedActivityForResult().requestCode);
        login.findViewById(R.id.email).performClick();
        RegFromEmailActivity reg = follow(RegFromEmailActivity.class);
        type(reg, R.id.textinputedittext_profile_edit_email, freshEmail());
        type(reg, R.id.textinputedittext_login_password, "password1");
        type(reg, R.id.textinputedittext_promo_code, "WELCOME");
        reg.findViewById(R.id.buttonLogin).performClick();

        Dialog message = waitDialog();
        assertEquals("+50 to your balance", ((TextView) message.findViewById(R.id.bannerMessage)).getText().toString());
        message.findViewById(R.id.buttonPositive).performClick();
        TestHost.runUntil(reg::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());

        returnFromGate();
        assertNotNull(follow(FavoriteShopsActivity.class));
    }

    // ---- J07

    @Test
    public void loginByEmailStoresTheTokenAndReturnsTheProfile() {
        LoginActivity login = switchMode(openGate(), "Sign in");
        login.findViewById(R.id.email).performClick();
        LoginFromEmailActivity screen = follow(LoginFromEmailActivity.class);
        type(screen, R.id.textinputedittext_profile_edit_email_login, "test@example.com");
        type(screen, R.id.textinputedittext_login_password_login, "secret123");
        screen.findViewById(R.id.buttonLogin).performClick();

        TestHost.runUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Profile profile = (Profile) shadowOf(screen).getResultIntent().getSerializableExtra("profile");
        assertEquals("test@example.com", profile.email);
        assertNotNull(App.instance.getAuthToken());
        assertEquals("test@example.com", App.instance.getProfile().email);
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        LoginActivity login = switchMode(openGate(), "Sign in");
        login.findViewById(R.id.email).performClick();
        LoginFromEmailActivity screen = follow(LoginFromEmailActivity.class);
        type(screen, R.id.textinputedittext_profile_edit_email_login, "test@example.com");
        type(screen, R.id.textinputedittext_login_password_login, "not-the-password");
        screen.findViewById(R.id.buttonLogin).performClick();

        Dialog message = waitDialog();
        assertEquals("Wrong login or password", ((TextView) message.findViewById(R.id.bannerMessage)).getText().toString());
        assertNull(App.instance.getAuthToken());
    }

    // ---- J08

    @Test
    public void loginByPhoneWithTheCountryCodeFromTheList() {
        LoginActivity login = switchMode(openGate(), "Sign in");
        login.findViewById(R.id.phone).performClick();
        LoginFromPhoneActivity screen = follow(LoginFromPhoneActivity.class);
        pickCountry(screen.findViewById(R.id.textinputedittext_profile_edit_phone_country_login), "Russia (7)");
        type(screen, R.id.textinputedittext_profile_edit_phone_num_login, "9001234567");
        type(screen, R.id.textinputedittext_login_password_login, "secret123");
        screen.findViewById(R.id.buttonLogin).performClick();

        TestHost.runUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("test@example.com", App.instance.getProfile().email);
        assertNotNull(App.instance.getAuthToken());
    }

    // ---- J09

    @Test
    public void registerByEmailAfterReadingThePrivacyAndRulesPages() {
        openGate().findViewById(R.id.email).performClick();
        RegFromEmailActivity reg = follow(RegFromEmailActivity.class);
        clickLink(reg.findViewById(R.id.txtBoxPrivacyAgree), "privacy policy");
        PrivacyActivity privacy = follow(PrivacyActivity.class);
        assertTrue(page(privacy).contains("We keep your data to pay your cashback"));
        clickLink(reg.findViewById(R.id.txtBoxPrivacyAgree), "terms of use");
        assertTrue(page(follow(RulesActivity.class)).contains("Cashback is paid for confirmed orders"));

        String email = freshEmail();
        type(reg, R.id.textinputedittext_profile_edit_email, email);
        type(reg, R.id.textinputedittext_login_password, "password1");
        reg.findViewById(R.id.buttonLogin).performClick();
        Dialog message = waitDialog();
        assertEquals("Alert new account", ((TextView) message.findViewById(R.id.bannerMessage)).getText().toString());
        message.findViewById(R.id.buttonPositive).performClick();
        TestHost.runUntil(reg::isFinishing);
        assertEquals(email, App.instance.getProfile().email);
        assertNotNull(App.instance.getAuthToken());
    }

    @Test
    public void registrationRefusesAShortPasswordBeforeAskingTheServer() {
        openGate().findViewById(R.id.email).performClick();
        RegFromEmailActivity reg = follow(RegFromEmailActivity.class);
        String email = freshEmail();
        type(reg, R.id.textinputedittext_profile_edit_email, email);
        type(reg, R.id.textinputedittext_login_password, "123456");
        reg.findViewById(R.id.buttonLogin).performClick();

        assertNotNull(((TextInputLayout) reg.findViewById(R.id.textinputlayout_login_password)).getError());
        assertEquals(View.VISIBLE, reg.findViewById(R.id.buttonLogin).getVisibility());
        assertNull(App.instance.getAuthToken());
    }

    // ---- J10

    @Test
    public void registerByPhoneWithTheSmsCode() {
        openGate().findViewById(R.id.phone).performClick();
        RegFromPhoneActivity reg = follow(RegFromPhoneActivity.class);
        String phone = freshPhone();
        TestHost.runUntil(() -> "7".equals(((TextView) reg.findViewById(R.id.textinputedittext_profile_edit_phone_country)).getText().toString()));
        type(reg, R.id.textinputedittext_profile_edit_phone_num, phone);
        type(reg, R.id.textinputedittext_login_password, "password1");
        type(reg, R.id.textinputedittext_promo_code, "SPRING");
        reg.findViewById(R.id.buttonLogin).performClick();

        ConfirmPhoneCodeRegistrationActivity confirm = follow(ConfirmPhoneCodeRegistrationActivity.class);
        TextView resend = confirm.findViewById(R.id.textViewLinkResend);
        assertTrue(resend.getText().toString().startsWith("Recovery s2 email text 3"));
        String code = StubServer.lastCode("signup", "7" + phone);
        tapCode(confirm, code);
        Dialog message = waitDialog();
        assertEquals("+1% cashback for a month", ((TextView) message.findViewById(R.id.bannerMessage)).getText().toString());
        message.findViewById(R.id.buttonPositive).performClick();
        TestHost.runUntil(confirm::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        assertEquals("+7" + phone, App.instance.getProfile().phone);
    }

    @Test
    public void aWrongSmsCodeShowsTheServersErrorAndClearsTheCode() {
        openGate().findViewById(R.id.phone).performClick();
        RegFromPhoneActivity reg = follow(RegFromPhoneActivity.class);
        String phone = freshPhone();
        TestHost.runUntil(() -> "7".equals(((TextView) reg.findViewById(R.id.textinputedittext_profile_edit_phone_country)).getText().toString()));
        type(reg, R.id.textinputedittext_profile_edit_phone_num, phone);
        type(reg, R.id.textinputedittext_login_password, "password1");
        reg.findViewById(R.id.buttonLogin).performClick();

        ConfirmPhoneCodeRegistrationActivity confirm = follow(ConfirmPhoneCodeRegistrationActivity.class);
        String code = StubServer.lastCode("signup", "7" + phone);
        String wrong = String.valueOf((char) ('0' + (code.charAt(0) - '0' + 1) % 10)) + code.substring(1);
        tapCode(confirm, wrong);
        Dialog message = waitDialog();
        assertEquals("Wrong SMS code", ((TextView) message.findViewById(R.id.bannerMessage)).getText().toString());
        assertNull(App.instance.getAuthToken());
        assertTrue(((TextView) confirm.findViewById(R.id.textViewPhoneCode)).getText().toString().startsWith("\u2022"));
    }

    // ---- J12

    @Test
    public void recoverThePasswordByEmailWithAResentCode() {
        String email = registerFreshUser();
        LoginActivity login = switchMode(openGateLoggedOut(), "Sign in");
        login.findViewById(R.id.email).performClick();
        LoginFromEmailActivity screen = follow(LoginFromEmailActivity.class);
        screen.findViewById(R.id.textViewLinkForgotPassword).performClick();
        PasswordRecoveryActivity recovery = follow(PasswordRecoveryActivity.class);
        type(recovery, R.id.textinputedittext_password_recovery_email, email);
        recovery.findViewById(R.id.buttonPasswordRecovery).performClick();

        PasswordRecoveryConfirmActivity confirm = follow(PasswordRecoveryConfirmActivity.class);
        TextView resend = confirm.findViewById(R.id.textViewLinkRetry);
        waitOutCountdown(resend, "Recovery phone text 2");
        resend.performClick();
        TestHost.runUntil(() -> resend.getVisibility() == View.VISIBLE && resend.getText().toString().startsWith("Recovery s2 email text 3"));
        type(confirm, R.id.textinputedittext_password_recovery_confirm_password, StubServer.lastCode("recovery", email));
        type(confirm, R.id.textinputedittext_password_recovery_confirm_newpassword1, "newpassword2");
        type(confirm, R.id.textinputedittext_password_recovery_confirm_newpassword2, "newpassword2");
        confirm.findViewById(R.id.buttonPasswordRecoverySend).performClick();

        TestHost.runUntil(confirm::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        assertEquals(email, App.instance.getProfile().email);
        assertNotNull(App.instance.getAuthToken());
    }

    @Test
    public void recoverThePasswordByPhone() {
        String phone = registerFreshPhoneUser();
        LoginActivity login = switchMode(openGateLoggedOut(), "Sign in");
        login.findViewById(R.id.phone).performClick();
        LoginFromPhoneActivity screen = follow(LoginFromPhoneActivity.class);
        screen.findViewById(R.id.textViewLinkForgotPassword).performClick();
        PasswordRecoveryPhoneActivity recovery = follow(PasswordRecoveryPhoneActivity.class);
        TestHost.runUntil(() -> "7".equals(((TextView) recovery.findViewById(R.id.textinputedittext_profile_edit_phone_country_login)).getText().toString()));
        type(recovery, R.id.textinputedittext_profile_edit_phone_num_login, phone);
        recovery.findViewById(R.id.buttonPasswordRecovery).performClick();
        Dialog sent = waitDialog();
        assertEquals("The code has been sent to +7" + phone, ((TextView) sent.findViewById(R.id.bannerMessage)).getText().toString());
        sent.findViewById(R.id.buttonPositive).performClick();

        PasswordRecoveryConfirmPhoneActivity confirm = follow(PasswordRecoveryConfirmPhoneActivity.class);
        type(confirm, R.id.textinputedittext_password_recovery_confirm_password, StubServer.lastCode("recovery", "7" + phone));
        type(confirm, R.id.textinputedittext_password_recovery_confirm_newpassword1, "newpassword2");
        type(confirm, R.id.textinputedittext_password_recovery_confirm_newpassword2, "newpassword2");
        confirm.findViewById(R.id.buttonPasswordRecoverySend).performClick();

        TestHost.runUntil(confirm::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        assertEquals("+7" + phone, App.instance.getProfile().phone);
    }

    @Test
    public void mismatchedNewPasswordsAreNotSent() {
        String email = registerFreshUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordRecoveryConfirmActivity.class).putExtra("email", email);
        PasswordRecoveryConfirmActivity confirm = Robolectric.buildActivity(PasswordRecoveryConfirmActivity.class, intent).setup().get();
        type(confirm, R.id.textinputedittext_password_recovery_confirm_password, "1234");
        type(confirm, R.id.textinputedittext_password_recovery_confirm_newpassword1, "newpassword2");
        type(confirm, R.id.textinputedittext_password_recovery_confirm_newpassword2, "newpassword3");
        confirm.findViewById(R.id.buttonPasswordRecoverySend).performClick();

        assertNotNull(((TextInputLayout) confirm.findViewById(R.id.textinputlayout_password_recovery_confirm_newpassword1)).getError());
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.buttonPasswordRecoverySend).getVisibility());
        assertTrue(!confirm.isFinishing());
    }

    // ---- helpers

    private static final int[] DIGITS = {R.id.textViewPhoneDigit0, R.id.textViewPhoneDigit1, R.id.textViewPhoneDigit2,
            R.id.textViewPhoneDigit3, R.id.textViewPhoneDigit4, R.id.textViewPhoneDigit5, R.id.textViewPhoneDigit6,
            R.id.textViewPhoneDigit7, R.id.textViewPhoneDigit8, R.id.textViewPhoneDigit9};

    /** The gate as a logged-out user meets it, after a fresh user was registered (and logged out) through the app. */
    private LoginActivity openGateLoggedOut() {
        Actions.logout(main);
        shadowOf(main).clickMenuItem(R.id.nav_fav);
        gateIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), gateIntent.getComponent().getClassName());
        gate = Robolectric.buildActivity(LoginActivity.class, gateIntent).setup();
        return gate.get();
    }

    /** Registers a fresh e-mail user through the app's own registration call; the launcher is started first. */
    private String registerFreshUser() {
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
        DataProvider.instance.registerWithSmsCode(RuntimeEnvironment.getApplication(), "password1", "", "7", phone, null)
                .flatMap(sent -> Actions.registerByPhone(RuntimeEnvironment.getApplication(), null, "7", phone,
                        StubServer.lastCode("signup", "7" + phone)))
                .subscribe(p -> profile[0] = p, e -> { throw new AssertionError(e); });
        TestHost.runUntil(() -> profile[0] != null);
        return phone;
    }

    /** Opens the country-code list of the field as a touch does, and picks the row. */
    private static void pickCountry(EditText field, String row) {
        TestHost.runUntil(() -> field.getText().length() > 0);
        Dialog before = ShadowDialog.getLatestDialog();
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        TestHost.runUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        ListView list = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(row)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + row);
    }

    private static String freshPhone() {
        return "9" + String.valueOf(System.nanoTime() % 1000000000L + 1000000000L).substring(1);
    }

    /** The launcher, then the favourites menu item: a gated action that opens the login screen. */
    private LoginActivity openGate() {
        main = TestHost.startMain();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        shadowOf(main).clickMenuItem(R.id.nav_fav);
        gateIntent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), gateIntent.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        gate = Robolectric.buildActivity(LoginActivity.class, gateIntent).setup();
        return gate.get();
    }

    /** Taps the link that restarts the login screen in its other mode. */
    private LoginActivity switchMode(LoginActivity login, String link) {
        clickLink(login.findViewById(R.id.clickableText), link);
        assertTrue(login.isFinishing());
        return follow(LoginActivity.class);
    }

    /** The login screen comes back into view after the screen opened from it has closed; its result goes to the gated screen. */
    private void returnFromGate() {
        gate.pause().resume();
        assertTrue(gate.get().isFinishing());
        shadowOf(main).receiveResult(gateIntent, shadowOf(gate.get()).getResultCode(), shadowOf(gate.get()).getResultIntent());
    }

    private static void clickLink(TextView view, String label) {
        Spanned text = (Spanned) view.getText();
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

    /** Taps the code on the keypad, one digit after another. */
    private static void tapCode(Activity activity, String code) {
        for (char digit : code.toCharArray()) {
            activity.findViewById(DIGITS[digit - '0']).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets the resend countdown run out on the main looper's clock, until the label shows the plain link text. */
    private static void waitOutCountdown(TextView label, String text) {
        for (int i = 0; i < 400 && !label.getText().toString().equals(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
        assertEquals(text, label.getText().toString());
    }

    /** The HTML that the screen's WebView shows, once the server has answered. */
    private static String page(Activity activity) {
        WebView web = activity.findViewById(R.id.web);
        TestHost.runUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Dialog waitDialog() {
        Dialog before = ShadowDialog.getLatestDialog();
        TestHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String freshEmail() {
        return "user" + System.nanoTime() + "@example.com";
    }
}
