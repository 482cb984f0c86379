/*
 * Drives the app end to end under Robolectric: each test signs in or registers a user through the
 * app's own Actions, starts the main screen with TestHost, then taps through the status, premium,
 * promo code, achievement and invite screens and checks what they show and what the server reports
 * afterwards through DataProvider. Started screens are not launched by the framework. Instead
 * next() takes the started intent from the application shadow and builds the activity itself, so
 * each next() has to follow the tap that starts it. All waiting goes through TestHost.runUntil,
 * which pumps the main looper until a condition holds. New dialogs are told apart from older ones
 * by comparing ShadowDialog.getLatestDialog() with the dialog taken before a tap.
 */
package ru.brarovan.cash4brandsandroidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.Observable;
import com.google.android.material.textfield.TextInputLayout;

import ru.brarovan.cash4brandsandroidapp.activity.AchievementDetailsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.AchievementsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.AchievementsGreetingsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.AchievementsWinDetailsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.BonusStatusInfoActivity;
import ru.brarovan.cash4brandsandroidapp.activity.CashPremiumActivity;
import ru.brarovan.cash4brandsandroidapp.activity.CashPremiumFriendActivity;
import ru.brarovan.cash4brandsandroidapp.activity.MainActivity;
import ru.brarovan.cash4brandsandroidapp.activity.ProfileActivity;
import ru.brarovan.cash4brandsandroidapp.activity.ShareActivity;
import ru.brarovan.cash4brandsandroidapp.activity.ShareHowtoActivity;
import ru.brarovan.cash4brandsandroidapp.activity.PromocodesActivity;
import ru.brarovan.cash4brandsandroidapp.fragment.AchievementsAvailableFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.AchievementsDoneFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.ActivePromocodesFragment;
import ru.brarovan.cash4brandsandroidapp.activity.StatusActivity;
import ru.brarovan.cash4brandsandroidapp.controls.StatusView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.model.Profile;

/**
 * The Robolectric runner supplies the Android framework on the JVM, which every shadowOf call and
 * activity build below needs.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusJobsTest {

    @Before
    public void setUp() {
        // Runs before every test, so static app state left by the previous test is cleared, the
        // server is up and the package is signed before anything starts.
        TestHost.install();
    }

    @Test
    public void bonusStatusShowsTheCurrentAndTheNextStatuses() {
        TestHost.login("test@example.com", "secret123");
        MainActivity main = TestHost.startMain();
        TextView navStatus = navStatus(main);
        // The drawer header is filled in only after the status answer arrives, so the wait also
        // needs non-empty text, not just visibility.
        TestHost.runUntil(() -> navStatus.getVisibility() == View.VISIBLE && navStatus.length() > 0);
        assertEquals("Silver", navStatus.getText().toString());
        TestHost.click(navStatus);
        // The status screen exists only once next() builds it from the intent that the click
        // started.
        StatusActivity status = next(StatusActivity.class);
        // On the first visit the status screen opens a welcome dialog; its picture view is checked
        // before the positive button closes it.
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertTrue(welcome.findViewById(R.id.ivCashPremiumWelcomeImage) != null);
        TestHost.click(welcome.findViewById(R.id.buttonPositive));
        TextView title = status.findViewById(R.id.txBonusStatusTitle);
        TestHost.runUntil(() -> "Silver".equals(title.getText().toString()));
        LinearLayout list = status.findViewById(R.id.laBonusStatusList);
        // The list starts with the status above the current one, Gold, and holds two children once
        // filled.
        assertEquals("Gold", ((StatusView) list.getChildAt(0)).getBonusStatus().getTitle());
        // A height above zero means the second row has been laid out, which TestHost.click would
        // otherwise refuse.
        TestHost.runUntil(() -> list.getChildCount() == 2 && list.getChildAt(1).isShown() && list.getChildAt(1).getHeight() > 0);

        TestHost.click(status.findViewById(R.id.link_status_about));
        BonusStatusInfoActivity info = next(BonusStatusInfoActivity.class);
        TabLayout tabs = info.findViewById(R.id.tablayout);
        TestHost.runUntil(() -> tabs.getTabCount() == 2);
        // Pager pages appear on the first layout, so text() returns "" until then and the wait
        // keeps retrying.
        TestHost.runUntil(() -> "The more cashback you earn, the higher your status.".equals(text(info, R.id.txBonusStatusInfoGeneral1)));
    }

    @Test
    public void premiumIsBoughtFromTheBalance() {
        // The five registrations with this user's referral code credit the balance before the
        // purchase. Afterwards the available balance is expected to read "1".
        Profile me = register("WELCOME");
        invite(me, 5);
        StatusActivity status = openStatus(TestHost.startMain());
        TestHost.runUntil(() -> status.findViewById(R.id.btnBonusStatusCashPremiumActivate).isShown());
        TestHost.click(status.findViewById(R.id.btnBonusStatusCashPremiumActivate));
        CashPremiumActivity premium = next(CashPremiumActivity.class);
        TestHost.runUntil(() -> "Buy premium".equals(text(premium, R.id.txCashPremiumLabel1)));
        // Taken before the tap so that nextDialog can tell a new dialog from an old one, even when
        // a quick answer shows it during the tap.
        Dialog before = ShadowDialog.getLatestDialog();
        TestHost.click(premium.findViewById(R.id.btnCashPremiumBuy));
        Dialog done = TestHost.nextDialog(before);
        assertEquals("Premium status is active", ((TextView) done.findViewById(R.id.txCashPremiumSuccess1)).getText().toString());
        TestHost.click(done.findViewById(R.id.buttonPositive));
        // Closing the success dialog finishes the purchase screen with RESULT_OK for its caller.
        assertTrue(premium.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(premium).getResultCode());
        // Cleared so that the two reads below reflect the purchase rather than answers kept from
        // before it.
        DataProvider.instance.clearRequestCache();
        assertEquals("Premium", await(DataProvider.instance.getUserBonusStatus(null)).getStatus().getTitle());
        assertEquals("1", await(DataProvider.instance.getProfileBalance(null)).getMoneyAvailableText());
    }

    @Test
    public void premiumPromoCodeIsCheckedByTheAppAndByTheServer() {
        // No sign-up code, so the user starts without premium and the activate button is offered.
        register(null);
        StatusActivity status = openStatus(TestHost.startMain());
        TestHost.runUntil(() -> status.findViewById(R.id.btnBonusStatusCashPremiumActivate).isShown());
        TestHost.click(status.findViewById(R.id.btnBonusStatusCashPremiumActivate));
        CashPremiumActivity premium = next(CashPremiumActivity.class);
        TextInputLayout field = premium.findViewById(R.id.tilPromocode);
        TestHost.runUntil(premium.findViewById(R.id.btnCashPremiumActivate)::isShown);
        TestHost.click(premium.findViewById(R.id.btnCashPremiumActivate));
        // getError() returns a CharSequence that may be null. String.valueOf turns a null into
        // "null", so a missing error fails the assertion rather than throwing.
        assertEquals("Search order help 1", String.valueOf(field.getError()));

        ((TextView) premium.findViewById(R.id.edPromocode)).setText("SPRING");
        Dialog before = ShadowDialog.getLatestDialog();
        TestHost.click(premium.findViewById(R.id.btnCashPremiumActivate));
        Dialog refused = TestHost.nextDialog(before);
        // SPRING is a valid code (it activates cashback in the promo code test), but this screen
        // accepts only codes that give premium status.
        assertEquals("This promo code gives no premium status", message(refused));
        // Dismissed so that the next dialog can be awaited with this one as the baseline.
        refused.dismiss();

        ((TextView) premium.findViewById(R.id.edPromocode)).setText("PREMIUM30");
        TestHost.click(premium.findViewById(R.id.btnCashPremiumActivate));
        Dialog done = TestHost.nextDialog(refused);
        assertEquals("Premium status is active", ((TextView) done.findViewById(R.id.txCashPremiumSuccess1)).getText().toString());
    }

    @Test
    public void premiumUserSendsAPremiumInviteToAFriend() {
        // Registering with PREMIUM30 makes the user premium from the start, so the activate button
        // is GONE.
        Profile me = register("PREMIUM30");
        StatusActivity status = openStatus(TestHost.startMain());
        TestHost.runUntil(() -> "Premium".equals(text(status, R.id.txBonusStatusTitle)));
        assertEquals(View.GONE, status.findViewById(R.id.btnBonusStatusCashPremiumActivate).getVisibility());
        TestHost.click(status.findViewById(R.id.link_status_about));
        BonusStatusInfoActivity info = next(BonusStatusInfoActivity.class);
        TabLayout tabs = info.findViewById(R.id.tablayout);
        TestHost.runUntil(() -> tabs.getTabCount() == 2);
        ((ViewPager) info.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The connect button lives on the second pager page, whose view exists only after the page
        // is created. Until then findViewById returns null.
        TestHost.runUntil(() -> info.findViewById(R.id.btnBonusStatusPremiumConnect) != null);
        TestHost.click(info.findViewById(R.id.btnBonusStatusPremiumConnect));
        CashPremiumFriendActivity friend = next(CashPremiumFriendActivity.class);
        TextView code = friend.findViewById(R.id.textViewShareLink);
        // The share code is FRIEND followed by the user's id; for id 1001 it reads FRIEND1001, as
        // in the invite test below.
        TestHost.runUntil(() -> ("FRIEND" + me.id).equals(code.getText().toString()));
        TestHost.click(friend.findViewById(R.id.buttonSend));
        // Returns the ACTION_SEND intent wrapped in the share chooser, skipping other screens
        // started in between.
        Intent send = sent();
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("FRIEND" + me.id));
        // the invite made a gift code on the server, which the app's notifications now list
        TestHost.runUntil(() -> await(DataProvider.instance.getNotifications(null, 0, 10, 0, null)).list.get(0).text.startsWith("Your gift code"));
    }

    @Test
    public void promoCodesListTheActiveOnesAndActivateANewCode() {
        // A WELCOME registration leaves exactly one active code, which the wait for a count of 1
        // relies on.
        register("WELCOME");
        MainActivity main = TestHost.startMain();
        ProfileActivity profile = openProfile(main);
        TextView link = profile.findViewById(R.id.txPromoCodes);
        // The link gets its listener only after the profile has loaded. Tapping earlier would
        // start nothing, and next() would time out.
        TestHost.runUntil(() -> link.hasOnClickListeners());
        TestHost.click(link);
        PromocodesActivity promos = next(PromocodesActivity.class);
        TestHost.runUntil(() -> activeCodes(promos).getItemCount() == 1);
        Dialog info = ShadowDialog.getLatestDialog();
        TestHost.click(promos.findViewById(R.id.infoPromo));
        assertEquals("Alert promocode info message", ((TextView) TestHost.nextDialog(info).findViewById(R.id.tvPromo)).getText().toString());
        // Closes the info dialog so that the activation dialogs below are the only new ones.
        ShadowDialog.getLatestDialog().dismiss();

        ((TextView) promos.findViewById(R.id.edtPromo)).setText("SPRING");
        Dialog before = ShadowDialog.getLatestDialog();
        TestHost.click(promos.findViewById(R.id.buttonActivatePromocode));
        Dialog done = TestHost.nextDialog(before);
        assertEquals("+1% cashback for a month", message(done));
        done.dismiss();
        // Activating SPRING adds a second active code once the list reloads.
        TestHost.runUntil(() -> activeCodes(promos).getItemCount() == 2);

        // edtPromo still holds SPRING, so this second tap submits the same code again and the
        // server refuses it as already used.
        TestHost.click(promos.findViewById(R.id.buttonActivatePromocode));
        assertEquals("You have used this promo code already", message(TestHost.nextDialog(done)));
    }

    @Test
    public void achievementsListAvailableAndDoneGroupsWithTheirDetails() {
        TestHost.login("test@example.com", "secret123");
        MainActivity main = TestHost.startMain();
        ProfileActivity profile = openProfile(main);
        TestHost.runUntil(profile.findViewById(R.id.imageViewProfileAchievements)::isShown);
        TestHost.click(profile.findViewById(R.id.imageViewProfileAchievements));
        AchievementsActivity achievements = next(AchievementsActivity.class);
        // Building AchievementsActivity starts the greetings screen by itself, so this second
        // next() picks up that intent.
        AchievementsGreetingsActivity greetings = next(AchievementsGreetingsActivity.class);
        TestHost.click(greetings.findViewById(R.id.buttonGotIt));
        assertTrue(greetings.isFinishing());

        RecyclerView available = tabList(achievements, AchievementsAvailableFragment.class);
        // three groups, then the best-friend row with the friends invited so far
        TestHost.runUntil(() -> available.getAdapter() != null && available.getAdapter().getItemCount() == 4);
        // Row 3 is the best-friend row; its progress is the count of friends invited so far.
        assertEquals("3", ((TextView) row(available, 3).findViewById(R.id.achievementProgress)).getText().toString());
        View social = row(available, 1);
        assertEquals("Social star", ((TextView) social.findViewById(R.id.achievementTitle)).getText().toString());
        // Group progress is shown as a percentage with two decimals.
        assertEquals("33.33%", ((TextView) social.findViewById(R.id.achievementProgress)).getText().toString());
        TestHost.click(social);
        AchievementDetailsActivity details = next(AchievementDetailsActivity.class);
        TestHost.runUntil(() -> "Link your social accounts".equals(text(details, R.id.achievementDescriptionTextView)));
        assertEquals(View.VISIBLE, details.findViewById(R.id.buttonSocialDoneVK).getVisibility());
        // INVISIBLE, not GONE, keeps the space of Facebook's done mark while it is unlinked.
        assertEquals(View.INVISIBLE, details.findViewById(R.id.buttonSocialDoneFacebook).getVisibility());
        TestHost.click(details.findViewById(R.id.buttonSocialTwitter)); // not linked yet: Twitter's sign-in opens
        // Twitter's sign-in is started for a result from the details screen, so it is read from
        // that activity's shadow, not the application's.
        assertNotNull(shadowOf(details).getNextStartedActivityForResult());
        // a group with no task screen of its own still shows its details, with no error
        Dialog before = ShadowDialog.getLatestDialog();
        TestHost.click(row(available, 2));
        AchievementDetailsActivity subscriber = next(AchievementDetailsActivity.class);
        TestHost.runUntil(() -> "Subscriber".equals(text(subscriber, R.id.achivementDetailsTitleTextView)));
        // An unchanged latest dialog means no error dialog was shown, and the screen stays open.
        assertTrue(ShadowDialog.getLatestDialog() == before && !subscriber.isFinishing());

        ((ViewPager) achievements.findViewById(R.id.viewpagerAchieve)).setCurrentItem(1);
        // Both tab fragments use the same list id, so tabList picks the fragment by class.
        RecyclerView done = tabList(achievements, AchievementsDoneFragment.class);
        TestHost.runUntil(() -> done.getAdapter() != null && done.getAdapter().getItemCount() == 1);
        TestHost.click(row(done, 0));
        AchievementsWinDetailsActivity win = next(AchievementsWinDetailsActivity.class);
        assertEquals("Account defender", ((TextView) win.findViewById(R.id.txAchWinTitle)).getText().toString());
    }

    @Test
    public void inviteFriendsCopiesAndSendsThePromoCode() {
        TestHost.login("test@example.com", "secret123");
        MainActivity main = TestHost.startMain();
        TestHost.click(main.findViewById(R.id.btn_share)); // the first tap shows the share hint
        TestHost.click(main.findViewById(R.id.btn_share));
        ShareActivity share = next(ShareActivity.class);
        TextView code = share.findViewById(R.id.textViewShareLink);
        // FRIEND1001 is FRIEND followed by the test account's id.
        TestHost.runUntil(() -> "FRIEND1001".equals(code.getText().toString()));
        assertEquals("Your friend gets a bonus and so do you.", ((TextView) share.findViewById(R.id.promoInfo)).getText().toString());

        TestHost.click(share.findViewById(R.id.copyLink));
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the bare code, without the link, on the system clipboard.
        assertEquals("FRIEND1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Alert share promocode copy", ShadowToast.getTextOfLatestToast());

        TestHost.click(share.findViewById(R.id.buttonShare));
        Intent send = sent();
        assertEquals("Get cashback in our app with my promo code FRIEND1001: https://example.com/invite/FRIEND1001",
                send.getStringExtra(Intent.EXTRA_TEXT));

        TestHost.click(share.findViewById(R.id.textViewLinkHowto));
        // Only checks that the how-to screen is started; next() times out if it isn't.
        next(ShareHowtoActivity.class);
    }

    @Test
    public void vkFriendsCarouselOnTheShopsSendsAnInvite() {
        register(null);
        MainActivity main = TestHost.startMain();
        RecyclerView shops = main.findViewById(R.id.recyclerView);
        // More than two shops are awaited, so that row 1, which holds the friends carousel,
        // exists.
        TestHost.runUntil(() -> shops.getAdapter() != null && shops.getAdapter().getItemCount() > 2);
        RecyclerView friends = row(shops, 1).findViewById(R.id.friendsSocialList);
        TestHost.runUntil(() -> friends.getAdapter() != null && friends.getAdapter().getItemCount() > 0);
        View first = row(friends, 0);
        String name = ((TextView) first.findViewById(R.id.fio)).getText().toString();
        // The friend's name is shown on two lines, with a newline between the parts.
        assertEquals("Test\nUser", name);
        TestHost.click(first);
        Intent send = sent();
        // Only the FRIEND prefix is checked, since this freshly registered user's id isn't known
        // in advance.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("with my promo code FRIEND"));
        // the server keeps the invited friend, and lists them as invited
        TestHost.runUntil(() -> "Invited".equals(await(DataProvider.instance.getFriendsSocialList(null, App.instance.getAuthToken(), 1, "vkontakte", null)).friends.get(0).help));
    }

    // ---- helpers

    /** What the app hands to the system's share chooser next (other screens started meanwhile are passed over). */
    private static Intent sent() {
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] chooser = new Intent[1];
        TestHost.runUntil(() -> {
            Intent i;
            // Each pass drains every started intent. Those that are not choosers are printed and
            // dropped, so a later next() can't find them.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (Intent.ACTION_CHOOSER.equals(i.getAction())) {
                    chooser[0] = i;
                    return true;
                }
                System.out.println("[test] passed over " + i);
            }
            return false;
        });
        // The chooser carries the real share intent in EXTRA_INTENT.
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    /** The row at an adapter position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // Off-screen positions have no view holder, so the list is scrolled first and then waited
        // on until the holder is bound.
        list.scrollToPosition(position);
        TestHost.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The profile from the bottom bar (its first tap shows the profile hint). */
    private static ProfileActivity openProfile(MainActivity main) {
        TestHost.click(main.findViewById(R.id.btn_profile));
        TestHost.click(main.findViewById(R.id.btn_profile));
        return next(ProfileActivity.class);
    }

    /** The list of the tab fragment of the given class, once its view exists. */
    private static RecyclerView tabList(AchievementsActivity activity, Class<? extends Fragment> cls) {
        // The last matching fragment with a view wins, since the loop overwrites the slot on every
        // match.
        View[] view = new View[1];
        TestHost.runUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.getView() != null) view[0] = f.getView();
            }
            return view[0] != null;
        });
        // Both achievement tabs inflate a list with this id.
        return view[0].findViewById(R.id.recyclerViewAvailAchieve);
    }

    /**
     * Callers wait on this inside runUntil, but an AssertionError thrown from a condition is not
     * retried. The tab's view must already exist at the first check.
     */
    private static RecyclerView.Adapter<?> activeCodes(PromocodesActivity promos) {
        for (Fragment f : promos.getSupportFragmentManager().getFragments()) {
            if (f instanceof ActivePromocodesFragment && f.getView() != null) {
                return ((RecyclerView) f.getView().findViewById(R.id.recyclerViewPromoIn)).getAdapter();
            }
        }
        throw new AssertionError("no active promo codes tab");
    }


    /** The bonus status in the drawer's header, the drawer opened as the user slides it out. */
    private static TextView navStatus(MainActivity main) {
        // Waits for the drawer's layout and then opens it without animation, so the header views
        // are shown and have a size for click.
        TestHost.openDrawer(main);
        return main.findViewById(R.id.txNavBonusStatus);
    }

    /** Opens the bonus status from the drawer of the main screen (the welcome shown on the first visit, once its picture has loaded, is closed). */
    private StatusActivity openStatus(MainActivity main) {
        TextView navStatus = navStatus(main);
        // Only visibility is awaited here; tests that need the status text wait for it themselves.
        TestHost.runUntil(() -> navStatus.getVisibility() == View.VISIBLE);
        Dialog before = ShadowDialog.getLatestDialog();
        TestHost.click(navStatus);
        StatusActivity status = next(StatusActivity.class);
        // The welcome dialog of the first visit is awaited against the earlier latest dialog, then
        // closed so that the status screen is on top.
        TestHost.click(TestHost.nextDialog(before).findViewById(R.id.buttonPositive));
        return status;
    }

    /** Registers {@code friends} new users with the user's referral code (+50 each to the user), then logs the user in again. */
    private static Profile invite(Profile me, int friends) {
        // Each pass registers a separate new user with this user's referral code; for five
        // friends, that is five registrations.
        for (int i = 0; i < friends; i++) {
            register("FRIEND" + me.id);
        }
        // Logging in again makes this user the app's signed-in user after the registrations.
        return TestHost.login(me.email, "secret123");
    }

    /** The text of the app's message box. */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.bannerMessage)).getText().toString();
    }

    /** Waits for the first item of an app call, failing on its error. */
    @SuppressWarnings("unchecked")
    private static <T> T await(Observable<T> call) {
        // Slot 0 holds the value and slot 1 the error. An Observable that completes with no item
        // leaves both empty, and the wait times out after 20 seconds.
        Object[] result = new Object[2];
        call.subscribe(v -> result[0] = v, e -> result[1] = e);
        TestHost.runUntil(() -> result[0] != null || result[1] != null);
        // The error is rethrown as the cause of an AssertionError, so the test fails with the
        // server's or the app's own exception.
        if (result[1] != null) throw new AssertionError((Throwable) result[1]);
        return (T) result[0];
    }

    /** Registers a fresh user through the app's own e-mail registration, with a sign-up code if given. */
    private static Profile register(String code) {
        // System.nanoTime gives every call a new address, so repeated registrations, as in invite,
        // never reuse an e-mail. The password matches the one invite logs in with.
        return await(Actions.registerByEmail(RuntimeEnvironment.getApplication(), "s" + System.nanoTime() + "@example.com", "secret123", code, null));
    }

    /** The text of a view, or "" while the view is not there yet (pager tabs appear on the first layout). */
    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }


    /** Builds the next activity of the given class that the app starts (others started meanwhile are passed over). */
    private static <T extends Activity> T next(Class<T> cls) {
        Intent[] found = new Intent[1];
        TestHost.runUntil(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // Intents without a component, such as the share chooser, never match a class and
                // are passed over.
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
                System.out.println("[test] passed over " + i);
            }
            return false;
        });
        // setup() takes the activity through create, start and resume with the found intent, so
        // its extras reach it as on a device.
        return Robolectric.buildActivity(cls, found[0]).setup().get();
    }
}
