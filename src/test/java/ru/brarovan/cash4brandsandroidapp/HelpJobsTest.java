/*
 * Robolectric tests that drive the help centre, the support message form, the notifications
 * screen, push messages and push tokens, the daily reminder alarms and the rating card through the
 * app's real activities, services and receivers. Each test checks both the screen and what
 * StubServer recorded: the "contact" and "push" lists and the stored rating per user. The helpers
 * register users with Actions.registerByEmail, open screens from the drawer, and take started
 * activities from the shadow application's queue. Before taking an activity from that queue, the
 * tests empty it, so that only intents started by the tap under test can match.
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
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;


import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import backend.StubServer;
import ru.brarovan.cash4brandsandroidapp.activity.HelpActivity;
import ru.brarovan.cash4brandsandroidapp.activity.MainActivity;
import ru.brarovan.cash4brandsandroidapp.activity.NotificationsActivity;
import ru.brarovan.cash4brandsandroidapp.adapter.HelpArticleAdapter;
import ru.brarovan.cash4brandsandroidapp.adapter.HelpSectionAdapter;
import ru.brarovan.cash4brandsandroidapp.controls.ReviewPopUpView;
import ru.brarovan.cash4brandsandroidapp.controls.ReviewWelcomeView;
import ru.brarovan.cash4brandsandroidapp.fragment.HelpArticlesFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.HelpSendMessageFragment;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.NotificationStartServiceReceiver;
import ru.brarovan.cash4brandsandroidapp.model.Profile;
import ru.brarovan.cash4brandsandroidapp.services.CFBFirebaseMessagingService;
import ru.brarovan.cash4brandsandroidapp.services.NotificationService;
import ru.brarovan.cash4brandsandroidapp.services.SupportMessagingService;

@RunWith(RobolectricTestRunner.class)
public class HelpJobsTest {

    /**
     * Robolectric's application, shared by every test and helper here: its shadow holds the queues
     * of started activities and services, the granted permissions and the cache directory used for
     * the screenshot file.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before every test, so each one starts from the same TestHost setup before any
        // screen is built.
        TestHost.install();
    }

    @Test
    public void helpCentreOpensSectionsArticlesAndSearch() {
        HelpActivity help = openHelpFromDrawer(TestHost.startMain());
        HelpArticlesFragment articles = tab(help, HelpArticlesFragment.class);
        RecyclerView list = articles.getView().findViewById(R.id.recyclerview);
        // The sections come from the server, so the test waits until the list holds the section
        // adapter with its three rows before touching it.
        TestHost.runUntil(() -> list.getAdapter() instanceof HelpSectionAdapter && list.getAdapter().getItemCount() == 3);

        // A RecyclerView creates no view holders until it is measured and laid out, and
        // findViewHolderForAdapterPosition would return null without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Taps the second section (adapter position 1). The next assertions expect it to be
        // "Payouts", holding two articles, shown with HelpArticleAdapter in the same list.
        TestHost.click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.helpSectionTitle));
        TestHost.runUntil(() -> list.getAdapter() instanceof HelpArticleAdapter);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Payouts", ((TextView) articles.getView().findViewById(R.id.helpSectionTitle)).getText().toString());
        TestHost.runUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        TestHost.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.helpArticleTitle));
        // Tapping an article title expands that row, and the test waits for its article web view
        // to become shown.
        TestHost.runUntil(() -> list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.articlewebview).isShown());

        // The test expects false from goBackToSections while the list switches back to the section
        // adapter.
        assertFalse(articles.goBackToSections());
        TestHost.runUntil(() -> list.getAdapter() instanceof HelpSectionAdapter);
        // Moves the main looper's clock 400 ms ahead so that delayed work posted while going back
        // runs before the search text is set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        EditText search = articles.getView().findViewById(R.id.EditTextSearch);
        search.setText("receipt");
        TestHost.runUntil(() -> list.getAdapter() instanceof HelpArticleAdapter);
        // "receipt" is seven characters, enough to run a search, and the test expects exactly one
        // matching article.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void searchWaitsForFourCharacters() {
        HelpActivity help = openHelpFromDrawer(TestHost.startMain());
        HelpArticlesFragment articles = tab(help, HelpArticlesFragment.class);
        RecyclerView list = articles.getView().findViewById(R.id.recyclerview);
        TestHost.runUntil(() -> list.getAdapter() instanceof HelpSectionAdapter);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        ((EditText) articles.getView().findViewById(R.id.EditTextSearch)).setText("how");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(list.getAdapter() instanceof HelpSectionAdapter);
    }

    @Test
    public void supportMessageIsSentWithAPickedScreenshot() throws Exception {
        HelpActivity help = openHelpFromDrawer(TestHost.startMain());
        View form = sendTab(help);
        // nanoTime makes the address unique, so latestMessage finds this test's message among
        // contact records left by other tests.
        String email = "help" + System.nanoTime() + "@example.com";
        ((EditText) form.findViewById(R.id.textinputedittext_support_email)).setText(email);
        ((EditText) form.findViewById(R.id.textinputedittext_support)).setText("My cashback is missing");

        // Grants storage permission before the gallery row is tapped; the test then expects the
        // tap to start a chooser for a result.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestHost.click(form.findViewById(R.id.layoutChooseFromGallery));
        ShadowActivity.IntentForResult chooser = shadowOf(help).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        File shot = new File(app.getCacheDir(), "shot.png");
        Bitmap bitmap = Bitmap.createBitmap(4100, 60, Bitmap.Config.ARGB_8888); // wider than 2048 px: decoded at a smaller sample
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the chooser as the picker would, returning a file Uri to the PNG just written.
        // The form is then expected to show the screenshot scaled to at most 2048 px wide.
        shadowOf(help).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        assertEquals(View.VISIBLE, form.findViewById(R.id.layoutScreenshotImage).getVisibility());
        assertTrue(((BitmapDrawable) ((ImageView) form.findViewById(R.id.imageViewScreenshot)).getDrawable()).getBitmap().getWidth() <= 2048);

        TestHost.click(form.findViewById(R.id.buttonSend));
        // The send runs asynchronously, so the test waits until StubServer holds a contact record
        // for this address.
        TestHost.runUntil(() -> latestMessage(email) != null);
        Map<String, Object> sent = latestMessage(email);
        assertEquals("My cashback is missing", sent.get("message"));
        // A positive file_bytes count shows that the screenshot went with the message.
        assertTrue(((Number) sent.get("file_bytes")).intValue() > 0);
        TestHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // After the success dialog is shown, the message field is expected to be cleared.
        assertEquals("", ((EditText) form.findViewById(R.id.textinputedittext_support)).getText().toString());
    }

    @Test
    public void anEmptyMessageIsMarkedAndNotSent() {
        HelpActivity help = openHelpFromDrawer(TestHost.startMain());
        View form = sendTab(help);
        ((EditText) form.findViewById(R.id.textinputedittext_support_email)).setText("someone@example.com");
        // The record count taken before the tap lets the test prove that no contact request
        // followed.
        int before = StubServer.recorded("contact").size();
        TestHost.click(form.findViewById(R.id.buttonSend));
        // An empty message marks its field with a single-space error, not a worded one.
        assertEquals(" ", ((TextInputLayout) form.findViewById(R.id.textinputlayout_support)).getError().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second of looper time gives any send a chance to happen before the count is
        // compared.
        assertEquals(before, StubServer.recorded("contact").size());
    }

    @Test
    public void aRefusedMessageShowsTheServersError() {
        HelpActivity help = openHelpFromDrawer(TestHost.startMain());
        View form = sendTab(help);
        ((EditText) form.findViewById(R.id.textinputedittext_support_email)).setText("not-an-address");
        ((EditText) form.findViewById(R.id.textinputedittext_support)).setText("Hello");
        TestHost.click(form.findViewById(R.id.buttonSend));
        // The address is not refused locally: the text in the dialog is the server's answer, read
        // by dialogMessage.
        TestHost.runUntil(() -> "Enter a valid e-mail".equals(dialogMessage()));
    }

    @Test
    public void notificationsAreCountedListedRemovedReadAndRouted() {
        // A friend who joins with this user's referral code brings a second notice besides the welcome
        String email = register(null);
        // The referral code is built from the first user's id as "FRIEND" + id. The second
        // registration leaves the friend signed in, so the first user logs in again before the
        // main screen starts.
        long id = App.instance.profile.id;
        register("FRIEND" + id);
        TestHost.login(email, "secret123");
        MainActivity main = TestHost.startMain();
        // Two notices are expected: the welcome and the one the friend's sign-up brought.
        TestHost.runUntil(() -> App.instance.getNotificationCount() == 2);

        while (shadowOf(app).getNextStartedActivity() != null) ;
        // Empties the started-activity queue before the menu tap, so startedNext finds the
        // notifications intent started by that tap.
        shadowOf(main).clickMenuItem(R.id.notifications);
        // The shadow only records the intent, so the test builds and sets up the activity from it.
        NotificationsActivity notices = Robolectric.buildActivity(NotificationsActivity.class, startedNext(NotificationsActivity.class)).setup().get();
        RecyclerView list = notices.findViewById(R.id.list);
        TestHost.runUntil(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // a new notice shows the adapter's "new" colour, and no "viewed" header text
        View fresh = list.findViewHolderForAdapterPosition(0).itemView;
        // The first row is the newest notice; unread rows carry the new_notifications colour as a
        // ColorDrawable background.
        assertEquals(app.getResources().getColor(R.color.new_notifications), ((ColorDrawable) fresh.getBackground()).getColor());
        assertNull(((ViewGroup) fresh).getChildAt(1).getBackground());
        assertNull(fresh.findViewById(R.id.textView25));

        // the swiped-out row's action removes the newest notice (the friend's) on the server
        TestHost.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bottomActionBtn));
        // Removing the friend's notice on the server drops the unread count from two to one.
        TestHost.runUntil(() -> App.instance.getNotificationCount() == 1);
        // after three seconds on the screen the rest is marked read
        TestHost.runUntil(() -> App.instance.getNotificationCount() == 0);

        // opened again, the read notice comes under the "viewed" row, with its text, and takes a tap
        RecyclerView read = Robolectric.buildActivity(NotificationsActivity.class).setup().get().findViewById(R.id.list);
        // Two adapter items: the "Read earlier" header at position 0 and the welcome notice at
        // position 1.
        TestHost.runUntil(() -> read.getAdapter().getItemCount() == 2 && read.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Read earlier", ((TextView) read.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textView25)).getText().toString());
        assertEquals("Welcome! Open a shop from the app to get cashback.",
                ((TextView) read.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text)).getText().toString());
        TestHost.click(read.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.singleClickView));
        // The tap routes through MainActivity with an internal_deeplink extra, not a direct screen
        // start.
        Intent routed = startedNext(i -> i.hasExtra("internal_deeplink"));
        assertEquals(MainActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals("brarovan://shops", routed.getStringExtra("internal_deeplink"));
    }

    @Test
    public void pushMessagePostsANotificationWhoseTapOpensItsLinkAndIsReported() {
        register(null);
        // The service is created directly and onMessageReceived is called as the messaging SDK
        // would call it.
        CFBFirebaseMessagingService service = Robolectric.buildService(CFBFirebaseMessagingService.class).create().get();
        // A unique push id lets the later check match the click report of this push only.
        String pushId = String.valueOf(System.nanoTime());
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "Spring sale")
                .addData("body", "Up to 20% back")
                .addData("icon", "http://localhost:8089/images/push_icon.png")
                .addData("mobile_url", "brarovan://share")
                .addData("push_id", pushId)
                .build());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The test expects the notification under id 0 once the message has been handled.
        TestHost.runUntil(() -> shadowOf(manager).getNotification(0) != null);
        Notification posted = shadowOf(manager).getNotification(0);
        assertEquals("Spring sale", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Up to 20% back", String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TEXT)));

        // The notification's content intent targets SupportMessagingService, not an activity; its
        // saved intent is what a tap would deliver.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SupportMessagingService.class.getName(), tap.getComponent().getClassName());
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // Runs the service on the tap intent, as the system would. It is then expected to open the
        // push's mobile_url and report a "click" with the push id.
        Robolectric.buildIntentService(SupportMessagingService.class, tap).create().handleIntent();
        Intent opened = startedNext(i -> i.getData() != null);
        assertEquals(Uri.parse("brarovan://share"), opened.getData());
        TestHost.runUntil(() -> StubServer.recorded("push").stream()
                .anyMatch(p -> "click".equals(p.get("kind")) && pushId.equals(p.get("push_id"))));
    }

    @Test
    public void aNewPushTokenIsRegisteredForTheUser() throws Exception {
        register(null);
        // What Play services would hand the messaging SDK: a token for this app's sender, kept in the SDK's own store
        String token = "fcm-" + System.nanoTime();
        FirebaseInstanceId iid = FirebaseInstanceId.getInstance();
        // Reflection writes the token into the SDK's private token store, keyed by subtype, the
        // app's sender id, the "*" scope and the app's version code, so the store holds this token
        // when onNewToken runs.
        Field storeField = FirebaseInstanceId.class.getDeclaredField("store");
        storeField.setAccessible(true);
        Object store = storeField.get(null);
        Method subtype = FirebaseInstanceId.class.getDeclaredMethod("getSubtype");
        subtype.setAccessible(true);
        Method save = store.getClass().getDeclaredMethod("saveToken", String.class, String.class, String.class, String.class, String.class);
        save.setAccessible(true);
        save.invoke(store, subtype.invoke(iid), app.getString(R.string.gcm_defaultSenderId), "*", token,
                String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode));

        Robolectric.buildService(CFBFirebaseMessagingService.class).create().get().onNewToken(token);
        long user = App.instance.profile.id;
        // The server must record an "init" push event that pairs this token, as player_id, with
        // the current user's id.
        TestHost.runUntil(() -> StubServer.recorded("push").stream().anyMatch(p -> "init".equals(p.get("kind"))
                && token.equals(p.get("player_id")) && Long.valueOf(user).equals(p.get("user"))));
    }

    @Test
    public void leavingTheAppSetsTheDailyRemindersWhoseAlarmPostsTheCount() {
        TestHost.startMain();
        TestHost.login("test@example.com", "secret123");
        // The process lifecycle is a LifecycleRegistry, so the test can push events into it
        // directly instead of moving real activities.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // the app in front, then left (the process owner is one per test JVM, so it is brought to the front first)
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        // Leaving the app is expected to schedule exactly two alarms. The first one's
        // PendingIntent is kept to fire by hand later.
        assertEquals(2, scheduled.size());
        PendingIntent fire = scheduled.get(0).operation;

        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // Coming back to the front must cancel both alarms.
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());

        // The alarm goes off: its receiver asks for the unread count and starts the service with it
        new NotificationStartServiceReceiver().onReceive(app, shadowOf(fire).getSavedIntent());
        // A one-element array lets the lambda hand out the intent it took from the queue.
        Intent[] started = new Intent[1];
        // Each poll takes one started service off the queue, so services of other classes are
        // passed over until the NotificationService intent appears.
        TestHost.runUntil(() -> (started[0] = shadowOf(app).getNextStartedService()) != null && started[0].getComponent() != null
                && NotificationService.class.getName().equals(started[0].getComponent().getClassName()));
        assertEquals(NotificationService.class.getName(), started[0].getComponent().getClassName());
        // The COUNT extra carries the unread count; -1 as the default would show that it is
        // missing.
        assertEquals(1, started[0].getIntExtra("COUNT", -1));
        // Runs the service on that intent with flags 0 and start id 1. The test then expects a
        // notification under id 1100 whose number is the count, 1.
        Robolectric.buildService(NotificationService.class, started[0]).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification count = shadowOf(manager).getNotification(1100);
        assertNotNull(count);
        assertEquals(1, count.number);
    }

    @Test
    public void theServerOffersTheRatingTenSecondsAfterTheMainScreen() {
        // The seed user with purchases who has not answered yet; only looked at here, never rated
        TestHost.login("test@example.com", "secret123");
        MainActivity main = TestHost.startMain();
        // Ten seconds of looper time after the main screen, the time after which the server's
        // offer is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // A one-element array lets the lambda return the card it finds among the decor view's
        // children; the last match wins.
        ReviewWelcomeView[] welcome = new ReviewWelcomeView[1];
        TestHost.runUntil(() -> {
            for (int i = 0; i < decor.getChildCount(); i++) {
                if (decor.getChildAt(i) instanceof ReviewWelcomeView) welcome[0] = (ReviewWelcomeView) decor.getChildAt(i);
            }
            // A non-empty title shows that the card's texts have loaded from the server.
            return welcome[0] != null && ((TextView) welcome[0].findViewById(R.id.title)).getText().length() > 0;
        });
        // The welcome card's button is expected to put the rating card, a ReviewPopUpView, over
        // the screen.
        TestHost.click(welcome[0].findViewById(R.id.button));
        TestHost.runUntil(() -> {
            for (int i = 0; i < decor.getChildCount(); i++) {
                if (decor.getChildAt(i) instanceof ReviewPopUpView) return true;
            }
            return false;
        });
    }

    @Test
    public void fiveFacesFromTheDrawerRecordTheRatingAndOpenTheStorePage() {
        register(null);
        MainActivity main = TestHost.startMain();
        ReviewPopUpView rating = openRateUs(main);
        // The card opens with five faces chosen, so the button sends a rating of 5 and opens the
        // store page.
        TestHost.click(rating.findViewById(R.id.button));
        Intent store = startedNext(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("market://details?id=ru.brarovan.cash4brandsandroidapp", store.getDataString());
        TestHost.runUntil(() -> Integer.valueOf(5).equals(StubServer.rating(App.instance.profile.id)));
    }

    @Test
    public void aLowRatingSendsItsReviewToSupport() {
        String email = register(null);
        ReviewPopUpView rating = openRateUs(TestHost.startMain());
        // A rating of 2 is expected to show the text field and to fill the e-mail field with the
        // user's address.
        pickFace(rating, 2);
        assertEquals(View.VISIBLE, rating.findViewById(R.id.edit_review_layout).getVisibility());
        TestHost.runUntil(() -> email.equals(((EditText) rating.findViewById(R.id.edit_email)).getText().toString()));
        ((EditText) rating.findViewById(R.id.edit_review)).setText("Cashback came late");
        TestHost.click(rating.findViewById(R.id.button));
        TestHost.runUntil(() -> latestMessage(email) != null);
        assertEquals("Cashback came late", latestMessage(email).get("message"));
        // The low rating is stored as 2, besides the text sent as a contact message.
        TestHost.runUntil(() -> Integer.valueOf(2).equals(StubServer.rating(App.instance.profile.id)));
    }

    @Test
    public void aLowRatingWithoutAReviewIsMarkedAndNotSent() {
        register(null);
        ReviewPopUpView rating = openRateUs(TestHost.startMain());
        // Rating 1 with no text: the field is marked, no contact record appears and no rating is
        // stored.
        pickFace(rating, 1);
        ((EditText) rating.findViewById(R.id.edit_email)).setText("someone@example.com");
        int before = StubServer.recorded("contact").size();
        TestHost.click(rating.findViewById(R.id.button));
        assertNotNull(((TextInputLayout) rating.findViewById(R.id.edit_review_layout)).getError());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(before, StubServer.recorded("contact").size());
        assertEquals(null, StubServer.rating(App.instance.profile.id));
    }

    @Test
    public void laterRecordsADecline() {
        register(null);
        ReviewPopUpView rating = openRateUs(TestHost.startMain());
        TestHost.click(rating.findViewById(R.id.late));
        // "Later" stores a rating of 0 for the user.
        TestHost.runUntil(() -> Integer.valueOf(0).equals(StubServer.rating(App.instance.profile.id)));
    }

    // ---- helpers

    /** A fresh user through the app's own e-mail registration, optionally with a friend's referral code. */
    private String register(String referral) {
        // Creates a unique address and registers with password "secret123" and name "Sam". Errors
        // are rethrown as AssertionError, so a failed sign-up fails the test. Callers then read
        // App.instance.profile.id, which the tests expect to belong to this new user.
        String email = "help" + System.nanoTime() + "@example.com";
        Profile[] registered = new Profile[1];
        Actions.registerByEmail(app, email, "secret123", referral, "Sam")
                .subscribe(p -> registered[0] = p, e -> { throw new AssertionError(e); });
        TestHost.runUntil(() -> registered[0] != null);
        return email;
    }

    /** The side drawer's Help entry: it opens once the drawer has closed. */
    private HelpActivity openHelpFromDrawer(MainActivity main) {
        while (shadowOf(app).getNextStartedActivity() != null) ;
        TestHost.tapDrawerRow(main, R.id.nav_help);
        return Robolectric.buildActivity(HelpActivity.class, startedNext(HelpActivity.class)).setup().get();
    }

    /** The articles tab's "write to us" button, shown once the articles have loaded, turns to the message tab. */
    private View sendTab(HelpActivity help) {
        // Looks the button up in the articles tab. The message tab is expected to be page 1 of the
        // view pager after the tap and the looper's idle.
        View write = tab(help, HelpArticlesFragment.class).getView().findViewById(R.id.buttonSend);
        TestHost.runUntil(write::isShown);
        TestHost.click(write);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) help.findViewById(R.id.viewpager)).getCurrentItem());
        return tab(help, HelpSendMessageFragment.class).getView();
    }

    /**
     * Returns the first fragment of the requested type held by the activity's fragment manager,
     * and throws if none is found.
     */
    private static <T extends Fragment> T tab(HelpActivity help, Class<T> type) {
        for (Fragment f : help.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** The next started activity of that class (any when null), passing over screens the app opens meanwhile, such as start hints. */
    private Intent startedNext(Class<?> activity) {
        // With null, any intent matches. Because && binds tighter than ||, a non-null class also
        // needs a component whose class name equals it.
        return startedNext(i -> activity == null || i.getComponent() != null && activity.getName().equals(i.getComponent().getClassName()));
    }

    /**
     * Each check takes one intent off the queue, so non-matching intents are dropped for good. It
     * returns the first one that matches.
     */
    private Intent startedNext(java.util.function.Predicate<Intent> wanted) {
        Intent[] started = new Intent[1];
        TestHost.runUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null && wanted.test(started[0]));
        return started[0];
    }

    /**
     * Keeps the last contact record whose email matches, so the newest message wins, and returns
     * null when there is none.
     */
    private static Map<String, Object> latestMessage(String email) {
        Map<String, Object> found = null;
        for (Map<String, Object> m : StubServer.recorded("contact")) {
            if (email.equals(m.get("email"))) found = m;
        }
        return found;
    }

    /** The drawer's "rate us": the rating card over the screen, its texts loaded (five faces chosen first). */
    private ReviewPopUpView openRateUs(MainActivity main) {
        // Once the card is found with its rate text loaded, the started-activity queue is emptied,
        // so later startedNext calls see only what the next tap starts.
        TestHost.tapDrawerRow(main, R.id.nav_review);
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        ReviewPopUpView[] card = new ReviewPopUpView[1];
        TestHost.runUntil(() -> {
            for (int i = 0; i < decor.getChildCount(); i++) {
                if (decor.getChildAt(i) instanceof ReviewPopUpView) card[0] = (ReviewPopUpView) decor.getChildAt(i);
            }
            return card[0] != null && ((TextView) card[0].findViewById(R.id.rate)).getText().length() > 0;
        });
        while (shadowOf(app).getNextStartedActivity() != null) ;
        return card[0];
    }

    /** Taps the small face that shows the given rating. */
    private static void pickFace(ReviewPopUpView rating, int value) {
        // Faces are matched by their Integer tag, not by their position among the four views. A
        // value that no tag carries throws.
        for (int id : new int[]{R.id.image_one, R.id.image_two, R.id.image_three, R.id.image_four}) {
            View face = rating.findViewById(id);
            if (Integer.valueOf(value).equals(face.getTag())) {
                TestHost.click(face);
                return;
            }
        }
        throw new AssertionError("no face " + value);
    }


    /** The text of the app's message box that is showing, if any. */
    private static String dialogMessage() {
        // Returns null when no dialog exists, when the latest one is not showing, or when it has
        // no bannerMessage view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        TextView message = dialog.findViewById(R.id.bannerMessage);
        return message == null ? null : message.getText().toString();
    }
}
