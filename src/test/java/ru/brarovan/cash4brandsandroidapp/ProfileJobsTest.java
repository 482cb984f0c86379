/*
 * Drives the profile screens of a freshly registered user end to end against StubServer under
 * Robolectric: avatar upload, personal data, phone, e-mail, password, VK linking and logout. Every
 * test first calls profileOfNewUser, which registers a new account and opens ProfileActivity; this
 * also fills the shared main and email fields. Robolectric builds each activity on its own, so the
 * tests read the next started intent with startedNext, build that activity themselves and pass
 * results back with receiveResult. Waits go through TestHost.runUntil. Dialogs are located through
 * ShadowDialog.getLatestDialog, which is why helpers compare the latest dialog before and after an
 * action.
 */
package ru.brarovan.cash4brandsandroidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;


import com.google.android.material.textfield.TextInputLayout;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKServiceActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;
import ru.brarovan.cash4brandsandroidapp.activity.ConfirmPhoneCodeActivity;
import ru.brarovan.cash4brandsandroidapp.activity.HintActivity;
import ru.brarovan.cash4brandsandroidapp.activity.MainActivity;
import ru.brarovan.cash4brandsandroidapp.activity.PasswordChangeActivity;
import ru.brarovan.cash4brandsandroidapp.activity.ProfileActivity;
import ru.brarovan.cash4brandsandroidapp.activity.ProfileEditActivity;
import ru.brarovan.cash4brandsandroidapp.activity.login.LoginActivity;
import ru.brarovan.cash4brandsandroidapp.controls.ListDropDownCity;
import ru.brarovan.cash4brandsandroidapp.fragment.ProfileEditEmailFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.ProfileEditPersonalFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.ProfileEditPhoneFragment;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.model.Profile;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * The application shared by all tests; its shadow records the activities that were started and
     * the permissions that were granted.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by profileOfNewUser; the logout test uses it afterwards to press the bottom bar again.
     */
    private MainActivity main;
    /**
     * The unique address registered in profileOfNewUser, checked against the profile screen and
     * reused for signing in after the password change.
     */
    private String email;

    @Before
    public void setUp() {
        TestHost.install();
    }

    @Test
    public void profileShowsTheUserAndUploadsAPickedOrTakenAvatar() throws Exception {
        ProfileActivity profile = profileOfNewUser();
        // The ID text only has to contain the numeric id, so any label around it does not matter.
        assertTrue(((TextView) profile.findViewById(R.id.textViewId)).getText().toString()
                .contains(String.valueOf(App.instance.profile.id)));
        assertFalse(((TextView) profile.findViewById(R.id.txProfileYourStatus)).getText().toString().isEmpty());
        assertEquals(email, ((TextView) profile.findViewById(R.id.textViewProfileInfoEmail)).getText().toString());

        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "org.example.gallery";
        gallery.activityInfo.name = "Gallery";
        // Registers a gallery app for ACTION_PICK on external images, so the app's chooser has an
        // app to offer for picking.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);

        TestHost.click(profile.findViewById(R.id.imageViewProfileLayout));
        ShadowActivity shadow = shadowOf(profile);
        // The first tap on the avatar does not open a picker but asks for CAMERA permission.
        assertEquals(Manifest.permission.CAMERA, shadow.getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric does not answer permission requests on its own, so the grant is delivered by
        // hand with the same request code, and only then does the chooser start.
        profile.onRequestPermissionsResult(shadow.getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());

        // A real 40×30 PNG in the cache directory gives the app a readable file to decode and
        // upload; its URI comes back as the picker result's data.
        File picked = new File(app.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The upload is finished when the app-wide profile holds a new avatar name starting with
        // "avatar_".
        TestHost.runUntil(() -> App.instance.profile.avatar != null && App.instance.profile.avatar.startsWith("avatar_"));
        // The screen's view model catches up separately, so this waits until its profile shows the
        // same avatar.
        TestHost.runUntil(() -> profile.getProfileViewModel().profile.avatar.equals(App.instance.profile.avatar));

        // A photo from the camera, which writes it where the app's chooser told it to.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "org.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // Keeping the avatar from the pick lets the camera step below prove that the avatar was
        // replaced.
        String pickedAvatar = App.instance.profile.avatar;
        // Permission was already granted, so this tap goes straight to the chooser without a new
        // request.
        TestHost.click(profile.findViewById(R.id.imageViewProfileLayout));
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        // The chooser wraps the camera intent in EXTRA_INTENT; its EXTRA_OUTPUT URI is where the
        // app expects the photo to appear.
        Intent cameraIntent = capture.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cameraIntent.getAction());
        // Writes the bitmap through the content resolver to that URI, as a camera app would.
        try (OutputStream out = app.getContentResolver().openOutputStream(cameraIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result intent is empty, so the app has to read the photo from the output URI it
        // chose, not from the result data.
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        TestHost.runUntil(() -> !App.instance.profile.avatar.equals(pickedAvatar));
        TestHost.runUntil(() -> profile.getProfileViewModel().profile.avatar.equals(App.instance.profile.avatar));
    }

    @Test
    public void personalDataIsSavedFromTheEditForm() {
        ProfileEditActivity edit = openEdit(profileOfNewUser());
        View form = tab(edit, ProfileEditPersonalFragment.class).getView();
        // Lets delayed main-thread work run for two simulated seconds before the fields are filled
        // in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        ((EditText) form.findViewById(R.id.textinputedittext_profile_edit_personal_first_name)).setText("Anna");
        ((EditText) form.findViewById(R.id.textinputedittext_profile_edit_personal_name)).setText("Petrova");
        tap(form.findViewById(R.id.textinputedittext_profile_edit_personal_gender));
        // Picks the second entry of the gender list, by index and not by title.
        pickInLatestDialog(1);
        tap(form.findViewById(R.id.textinputedittext_profile_edit_personal_birthdate));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 4 is May and the date is 12 May 1990; only a
        // non-null birthdate is checked later.
        date.updateDate(1990, 4, 12);
        TestHost.click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        tap(form.findViewById(R.id.textinputedittext_profile_edit_personal_country));
        pickInLatestDialog("Belarus");
        // Typing "Min" into the city field filters its suggestions through city_search/. Android runs
        // a filter on its own worker thread; Robolectric would run it inline on the main thread, where
        // its wait for the answer never ends, so the worker is made here, and the field's own
        // filtering of the picked title is kept off.
        ListDropDownCity city = form.findViewById(R.id.textinputedittext_profile_edit_personal_city);
        city.setThreshold(1000);
        Filter filter = ((Filterable) city.getAdapter()).getFilter();
        new Thread(() -> filter.filter("Min")).start();
        TestHost.runUntil(() -> city.getAdapter().getCount() > 0);
        // Acts as a tap on the first filtered suggestion, which the assertion below expects to be
        // "Minsk"; the view arguments are null and the position and id are 0.
        city.getOnItemClickListener().onItemClick(null, null, 0, 0);

        TestHost.click(form.findViewById(R.id.buttonSave));
        // The edit screen finishes only after saving succeeds, so the app-wide profile is read
        // after that.
        TestHost.runUntil(() -> edit.isFinishing());
        Profile saved = App.instance.profile;
        assertEquals("Anna", saved.getFirst_name());
        assertEquals("Petrova", saved.getLast_name());
        assertEquals("Belarus", saved.getCountry_name());
        assertEquals("Minsk", saved.getCity_name());
        assertNotNull(saved.getBirthdate());
        // Saving also shows a toast; only the fact that one appeared is checked.
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneIsAddedWithTheTextedCode() {
        ProfileEditActivity edit = openEdit(profileOfNewUser());
        // Tab 1 holds the phone form.
        TestHost.tapTab(edit.findViewById(R.id.tabs), 1);
        View form = tab(edit, ProfileEditPhoneFragment.class).getView();
        TextView country = form.findViewById(R.id.textinputedittext_profile_edit_phone_country);
        TestHost.runUntil(() -> country.length() > 0); // the country codes have loaded
        // Builds a 10-digit number unique for each run. Example: if nanoTime % 1000000000 is 42,
        // the sum is 1000000042; dropping its leading "1" leaves "000000042", and the result is
        // "9000000042".
        String number = "9" + String.valueOf(System.nanoTime() % 1000000000L + 1000000000L).substring(1);
        ((EditText) form.findViewById(R.id.textinputedittext_profile_edit_phone_num)).setText(number);
        TestHost.click(form.findViewById(R.id.buttonChange));

        Intent confirmIntent = startedNext(ConfirmPhoneCodeActivity.class);
        // is_add is expected to be true for this phone, while the e-mail test below expects it to
        // be false.
        assertTrue(confirmIntent.getBooleanExtra("is_add", false));
        ConfirmPhoneCodeActivity confirm = Robolectric.buildActivity(ConfirmPhoneCodeActivity.class, confirmIntent).setup().get();
        // Asks the stub server which code it sent to this user's phone and enters it on the
        // confirmation screen.
        TestHost.typeCode(confirm, StubServer.code("phone", String.valueOf(App.instance.profile.id)));
        TestHost.runUntil(confirm::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());

        // The confirmation screen was built on its own and is not linked to the edit screen, so
        // its result is passed to the edit screen by hand.
        shadowOf(edit).receiveResult(confirmIntent, Activity.RESULT_OK, shadowOf(confirm).getResultIntent());
        // The profile stores the phone with the +7 prefix in front of the typed number.
        TestHost.runUntil(() -> ("+7" + number).equals(edit.getProfile().getPhone()));
        assertEquals("The phone has been changed", dialogMessage());
    }

    @Test
    public void eMailIsChangedWithTheMailedCode() {
        ProfileEditActivity edit = openEdit(profileOfNewUser());
        TestHost.tapTab(edit.findViewById(R.id.tabs), 2);
        View form = tab(edit, ProfileEditEmailFragment.class).getView();
        // The nanoTime suffix keeps the address from clashing with ones used in earlier runs.
        String newEmail = "changed" + System.nanoTime() + "@example.com";
        ((EditText) form.findViewById(R.id.textinputedittext_profile_edit_email)).setText(newEmail);
        TestHost.click(form.findViewById(R.id.buttonChange));

        Intent confirmIntent = startedNext(ConfirmPhoneCodeActivity.class);
        // The default is true, so this assertion fails if the extra is missing or set to true.
        assertFalse(confirmIntent.getBooleanExtra("is_add", true));
        ConfirmPhoneCodeActivity confirm = Robolectric.buildActivity(ConfirmPhoneCodeActivity.class, confirmIntent).setup().get();
        TestHost.typeCode(confirm, StubServer.code("email", String.valueOf(App.instance.profile.id)));
        TestHost.runUntil(confirm::isFinishing);

        // As in the phone test, the code screen's result is delivered to the edit screen by hand.
        shadowOf(edit).receiveResult(confirmIntent, Activity.RESULT_OK, shadowOf(confirm).getResultIntent());
        TestHost.runUntil(() -> newEmail.equals(edit.getProfile().getEmail()));
    }

    @Test
    public void aWrongCodeShowsTheServersErrorAndClearsTheDigits() {
        ProfileEditActivity edit = openEdit(profileOfNewUser());
        TestHost.tapTab(edit.findViewById(R.id.tabs), 2);
        View form = tab(edit, ProfileEditEmailFragment.class).getView();
        ((EditText) form.findViewById(R.id.textinputedittext_profile_edit_email)).setText("wrong" + System.nanoTime() + "@example.com");
        TestHost.click(form.findViewById(R.id.buttonChange));

        ConfirmPhoneCodeActivity confirm = Robolectric.buildActivity(ConfirmPhoneCodeActivity.class,
                startedNext(ConfirmPhoneCodeActivity.class)).setup().get();
        String code = StubServer.code("email", String.valueOf(App.instance.profile.id));
        // Always types a code that differs from the real one. If the real code starts with "0",
        // "1111" cannot match it; otherwise "0000" cannot match it, because it starts with "0".
        TestHost.typeCode(confirm, code.startsWith("0") ? "1111" : "0000");
        TestHost.runUntil(() -> "Wrong code".equals(dialogMessage()));
        assertFalse(confirm.isFinishing());
        // Unfilled digits show as "•", so once bullets and spaces are stripped an empty string
        // means the typed digits were cleared.
        assertEquals("", ((TextView) confirm.findViewById(R.id.textViewPhoneCode)).getText().toString().replace("•", "").trim());
    }

    @Test
    public void passwordIsChangedAndTheNewOneSignsIn() {
        ProfileActivity profile = profileOfNewUser();
        PasswordChangeActivity change = openPasswordChange(profile);
        fillPasswords(change, "secret123", "newsecret456", "newsecret456");
        // The result dialog counts as ready only when it is showing and has its positive button;
        // waiting for the latest dialog alone could catch an earlier one.
        TestHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.buttonPositive) != null);
        assertEquals("The password has been changed", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.bannerMessage)).getText().toString());
        TestHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.buttonPositive));
        // Pressing the dialog's button is what finishes the screen with RESULT_OK.
        assertTrue(change.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        // A new sign-in with the new password proves the server accepted the change.
        assertNotNull(TestHost.login(email, "newsecret456"));
    }

    @Test
    public void differentNewPasswordsAreMarkedAndNotSent() {
        PasswordChangeActivity change = openPasswordChange(profileOfNewUser());
        // The latest dialog before submitting; if it is unchanged a second later, no request
        // dialog was opened.
        Dialog before = ShadowDialog.getLatestDialog();
        fillPasswords(change, "secret123", "newsecret456", "newsecret789");
        // The mismatch is marked with an error of a single space, which flags the field without an
        // error text.
        assertEquals(" ", ((TextInputLayout) change.findViewById(R.id.textinputlayout_change_password_new1)).getError().toString());
        // The change button is still visible, so the form is still open for editing.
        assertEquals(View.VISIBLE, change.findViewById(R.id.buttonPasswordChange).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }

    @Test
    public void aWrongOldPasswordShowsTheServersError() {
        PasswordChangeActivity change = openPasswordChange(profileOfNewUser());
        fillPasswords(change, "notmypassword", "newsecret456", "newsecret456");
        // The server's error text appears in the app's message box, and the screen stays open.
        TestHost.runUntil(() -> "Wrong current password".equals(dialogMessage()));
        assertFalse(change.isFinishing());
    }

    @Test
    public void vkAccountIsLinkedFromItsSdkResultAndUnlinked() throws Exception {
        ProfileActivity profile = profileOfNewUser();
        View done = profile.findViewById(R.id.buttonSocialDoneVK);
        assertEquals(View.INVISIBLE, done.getVisibility());
        TestHost.click(profile.findViewById(R.id.buttonSocialVK));
        ShadowActivity.IntentForResult vkLogin = shadowOf(profile).getNextStartedActivityForResult();
        // The request code identifies an authorization started through the VK SDK.
        assertEquals(VKServiceActivity.VKServiceType.Authorization.getOuterCode(), vkLogin.requestCode);

        // What the VK SDK's own login screen stores before it answers: an access token for this account
        Map<String, String> params = new HashMap<>();
        params.put(VKAccessToken.ACCESS_TOKEN, "vk-token-" + System.nanoTime());
        params.put(VKAccessToken.USER_ID, "4242");
        params.put(VKAccessToken.EXPIRES_IN, "0");
        // replaceToken is private and static, so it is called by reflection with a null receiver,
        // storing the built token as the SDK's token for this app.
        Method replace = VKAccessToken.class.getDeclaredMethod("replaceToken", Context.class, VKAccessToken.class);
        replace.setAccessible(true);
        replace.invoke(null, app, VKAccessToken.tokenFromParameters(params));
        // An empty OK result is enough; the app has to take the account from the token stored just
        // above.
        shadowOf(profile).receiveResult(vkLogin.intent, Activity.RESULT_OK, new Intent());
        TestHost.runUntil(() -> done.getVisibility() == View.VISIBLE);
        // Linking shows in both places: the done mark on the screen and the social info of the
        // app-wide profile.
        assertTrue(App.instance.profile.social_info.hasLinkToVK());

        // Runs pending main-thread work so the next tap on the same button is handled as
        // unlinking, and the latest dialog is its confirmation.
        shadowOf(Looper.getMainLooper()).idle();
        TestHost.click(profile.findViewById(R.id.buttonSocialVK));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog unlinks the account; the done mark then hides again.
        TestHost.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        TestHost.runUntil(() -> done.getVisibility() == View.INVISIBLE);
        assertFalse(App.instance.profile.social_info.hasLinkToVK());
    }

    @Test
    public void logoutClearsTheSessionAndTheProfileAsksForLoginAgain() {
        ProfileActivity profile = profileOfNewUser();
        TestHost.click(profile.findViewById(R.id.textViewProfileInfoLogout));
        // The logout confirmation is a framework AlertDialog; its positive button logs out.
        TestHost.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        TestHost.runUntil(profile::isFinishing);
        assertFalse(App.instance.isLoggedIn());
        assertNull(App.instance.profile);
        // The login_success_flag preference is reset as well as the session and the profile.
        assertFalse(App.instance.getBooleanPref("login_success_flag"));

        while (shadowOf(app).getNextStartedActivity() != null) ;
        shadowOf(Looper.getMainLooper()).idle();
        TestHost.click(main.findViewById(R.id.btn_profile));
        // Once logged out, the Profile tab leads to LoginActivity.
        startedNext(LoginActivity.class);
    }

    // ---- helpers

    /** The launcher, a fresh user through the app's own e-mail registration, then the bottom bar's Profile. */
    private ProfileActivity profileOfNewUser() {
        // The next line stores a unique address in the shared field, so each test uses a new
        // account.
        main = TestHost.startMain();
        email = "profile" + System.nanoTime() + "@example.com";
        Profile[] registered = new Profile[1];
        // Registers through the app's own action. An error is rethrown as an AssertionError, and
        // the array lets the callback pass the profile out of the lambda.
        Actions.registerByEmail(app, email, "secret123", null, "Pat")
                .subscribe(p -> registered[0] = p, e -> { throw new AssertionError(e); });
        TestHost.runUntil(() -> registered[0] != null);

        while (shadowOf(app).getNextStartedActivity() != null) ;
        TestHost.click(main.findViewById(R.id.btn_profile));
        // The first Profile tap opens HintActivity, and a second tap is needed to reach
        // ProfileActivity.
        startedNext(HintActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        TestHost.click(main.findViewById(R.id.btn_profile));
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, startedNext(ProfileActivity.class)).setup().get();
        // The screen is ready when its view model exists and the e-mail field has been filled.
        TestHost.runUntil(() -> profile.getProfileViewModel() != null
                && ((TextView) profile.findViewById(R.id.textViewProfileInfoEmail)).getText().length() > 0);
        // Dismisses any dialog that is still showing, so tests that compare or read the latest
        // dialog start from a closed one.
        while (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            ShadowDialog.getLatestDialog().dismiss();
        }
        return profile;
    }

    private ProfileEditActivity openEdit(ProfileActivity profile) {
        TestHost.click(profile.findViewById(R.id.imageViewProfileInfoEdit));
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class, startedNext(ProfileEditActivity.class)).setup().get();
        // The edit screen loads its profile asynchronously; tab forms are used only after it
        // arrives.
        TestHost.runUntil(() -> edit.getProfile() != null);
        return edit;
    }

    private PasswordChangeActivity openPasswordChange(ProfileActivity profile) {
        TestHost.click(profile.findViewById(R.id.buttonChangePassword));
        return Robolectric.buildActivity(PasswordChangeActivity.class, startedNext(PasswordChangeActivity.class)).setup().get();
    }

    private static void fillPasswords(Activity change, String old, String new1, String new2) {
        ((EditText) change.findViewById(R.id.textinputedittext_change_password_old)).setText(old);
        ((EditText) change.findViewById(R.id.textinputedittext_change_password_new1)).setText(new1);
        ((EditText) change.findViewById(R.id.textinputedittext_change_password_new2)).setText(new2);
        // All three fields are filled before the one click, so checking and sending start from a
        // complete form.
        TestHost.click(change.findViewById(R.id.buttonPasswordChange));
    }

    /** The next started activity of that class, passing over screens the app opens meanwhile, such as start hints. */
    private Intent startedNext(Class<?> activity) {
        // A one-element array, so the polling lambda can pass the matching intent back.
        Intent[] started = new Intent[1];
        // Each poll takes one intent off the recorded queue; intents for other classes, or without
        // a component, are dropped for good.
        TestHost.runUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null
                && started[0].getComponent() != null && activity.getName().equals(started[0].getComponent().getClassName()));
        return started[0];
    }

    private static <T extends Fragment> T tab(ProfileEditActivity edit, Class<T> type) {
        // Looks up the tab's fragment by type among the fragments the activity currently holds and
        // fails the test if none is found.
        for (Fragment f : edit.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** A finger on a drop-down field; its list opens after the field's short delay. */
    private static void tap(View field) {
        long now = SystemClock.uptimeMillis();
        // A down and an up event at the same point, 50 ms apart, make up a tap on the field.
        field.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        field.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // This is read after the touch events and is still the previous dialog, because the list
        // only opens after the field's delay.
        Dialog before = ShadowDialog.getLatestDialog();
        TestHost.runUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null);
    }

    private static void pickInLatestDialog(String title) {
        ListView list = latestList();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Entries are matched by their string form, so the list items must print as their
            // titles.
            if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // Reuses the click by position, so picking by title and by index behave alike.
                pickInLatestDialog(i);
                return;
            }
        }
        throw new AssertionError("no " + title + " in the list");
    }

    private static ListView latestList() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Handles both the AndroidX and the framework AlertDialog, as the app's dialogs come in
        // both kinds.
        return dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getListView() : ((AlertDialog) dialog).getListView();
    }

    private static void pickInLatestDialog(int position) {
        ListView list = latestList();
        // Clicks with a view made by the adapter and with the position as the id, which reaches
        // the list's item click listener.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Runs the work posted by the click, so the choice is applied before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the app's message box that is showing, if any. */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog is showing, so runUntil callers keep waiting.
        if (dialog == null || !dialog.isShowing()) return null;
        TextView message = dialog.findViewById(R.id.bannerMessage);
        // Other dialogs, such as pickers, have no bannerMessage view and also give null.
        return message == null ? null : message.getText().toString();
    }
}
