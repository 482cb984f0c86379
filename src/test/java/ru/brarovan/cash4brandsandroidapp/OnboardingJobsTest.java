/*
 * Robolectric tests walk the app's onboarding and link handling: the welcome pager, the hint
 * screens, the main screen's hints and drawer rows, and links that open shops, coupons and start
 * pages. Each test builds real activities with Robolectric, taps their views through TestHost, and
 * reads the intents they start from the application's shadow queue of started activities. The
 * helpers next, nextOf, awaitStarted and drain all consume that one queue, so a test drains it
 * before an action whose intent it checks, or leftover intents from earlier steps would be read
 * first. Tests that wait on asynchronous results poll with TestHost.runUntil until a condition
 * holds.
 */
package ru.brarovan.cash4brandsandroidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;



import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import ru.brarovan.cash4brandsandroidapp.activity.CouponDetailsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.DeeplinkShopDetailsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.GotoUrlActivity;
import ru.brarovan.cash4brandsandroidapp.activity.HintActivity;
import ru.brarovan.cash4brandsandroidapp.activity.MainActivity;
import ru.brarovan.cash4brandsandroidapp.activity.ProfileActivity;
import ru.brarovan.cash4brandsandroidapp.activity.ShopDetailsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.StartHintActivity;
import ru.brarovan.cash4brandsandroidapp.activity.WelcomeActivity;
import ru.brarovan.cash4brandsandroidapp.activity.login.LoginActivity;
import ru.brarovan.cash4brandsandroidapp.activity.login.LoginFromEmailActivity;
import ru.brarovan.cash4brandsandroidapp.activity.login.RegFromEmailActivity;
import ru.brarovan.cash4brandsandroidapp.controls.MenuItemView;
import ru.brarovan.cash4brandsandroidapp.fragment.hint.FirstHint1Fragment;
import ru.brarovan.cash4brandsandroidapp.fragment.hint.FirstHint3Fragment;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.Profile;
import ru.brarovan.cash4brandsandroidapp.model.config.SectionType;
import ru.brarovan.cash4brandsandroidapp.model.config.Show;
import ru.brarovan.cash4brandsandroidapp.model.remote.UserClicksResponse;

/**
 * The Robolectric runner gives each test a fresh application, so queued intents and installed
 * packages from one test do not carry into the next.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingJobsTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one starts from what TestHost.install sets up.
        TestHost.install();
    }


    private static Intent next() {
        // Removes and returns the oldest intent started anywhere in the application, or null when
        // the queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Takes started activities until one of the given class comes (null when none). */
    private static Intent nextOf(Class<?> cls) {
        // Every intent of another class is consumed on the way, including implicit ones with no
        // component, so a later nextOf cannot find them.
        Intent i;
        while ((i = next()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        return null;
    }

    /** Runs the app until it starts an activity of the given class. */
    private static Intent awaitStarted(Class<?> cls) {
        // A one-slot array lets the lambda hand back the intent it found, since a lambda may only
        // capture effectively final locals.
        Intent[] found = new Intent[1];
        // Each poll drains the queue up to the first match, so intents of other classes started
        // meanwhile are lost.
        TestHost.runUntil(() -> (found[0] = nextOf(cls)) != null);
        return found[0];
    }

    /** A link the user opens from outside: the activity that the manifest's filters give it. */
    private static String handlerOf(Intent view) {
        // If no activity matches, resolveActivity returns null and this line throws a
        // NullPointerException, which fails the test.
        return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo.name;
    }

    private static Intent link(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /** An installed browser that takes the given web link. */
    private static void browserFor(String url) {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Main";
        // Only an intent equal to link(url) resolves to this browser; the drawer test then expects
        // its package on the intent the app starts.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(link(url), browser);
    }

    /** A fresh user, registered through the app's own e-mail registration (logged in after it). */
    private static String registerFreshUser() {
        // The nanoTime suffix gives each call a new address, so registration does not collide with
        // a user made by an earlier call.
        String email = "onboard" + System.nanoTime() + "@example.com";
        Profile[] profile = new Profile[1];
        // A failed registration is rethrown as an AssertionError from the error callback; success
        // only stores the profile, and the loop below waits for it.
        Actions.registerByEmail(RuntimeEnvironment.getApplication(), email, "secret123", null, "New User")
                .subscribe(p -> profile[0] = p, e -> { throw new AssertionError(e); });
        TestHost.runUntil(() -> profile[0] != null);
        return email;
    }

    /**
     * Empties the started-activity queue so the next read sees only intents from later actions.
     */
    private static void drain() {
        while (next() != null) ;
    }

    @Test
    public void firstLaunchShowsConfigPagesAndSkipStartsFirstHint() {
        // A first launch with no prior state routes to the welcome screen, whose intent is taken
        // from the queue and built by hand.
        TestHost.startMain();
        Intent welcomeIntent = nextOf(WelcomeActivity.class);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent).setup().get();
        ViewPager pager = welcome.findViewById(R.id.viewPager);
        // The pager holds five onboarding pages from the config.
        assertEquals(5, pager.getAdapter().getCount());
        // The page views are created by the pager after setup, so the title is looked up only once
        // it exists.
        TestHost.runUntil(() -> welcome.findViewById(R.id.title) != null);
        assertEquals("Onboarding 1 text 1", ((TextView) welcome.findViewById(R.id.title)).getText().toString());

        TextView skip = welcome.findViewById(R.id.textViewSkipLabel);
        // Each skip tap advances one page: after four taps the pager is on page 4, the last.
        for (int page = 1; page < 5; page++) {
            TestHost.click(skip);
            assertEquals(page, pager.getCurrentItem());
        }
        // A fifth tap on the last page leaves the pager, starts the first hint and finishes the
        // welcome screen.
        TestHost.click(skip);
        Intent hint = nextOf(HintActivity.class);
        assertEquals("first_hint", hint.getStringExtra("type"));
        assertTrue(welcome.isFinishing());
        HintActivity first = Robolectric.buildActivity(HintActivity.class, hint).setup().get();
        assertTrue(first.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FirstHint1Fragment);

        // The welcome screen shows once: the next start goes straight to the shops.
        drain();
        // The queue was drained first, so a welcome intent found here could only come from this
        // second start.
        MainActivity main = TestHost.startMain();
        assertNull(nextOf(WelcomeActivity.class));

        // The shops' first-time banner opens the online cashback hint, then hides.
        View banner = main.findViewById(R.id.showAtFirstTime);
        // The banner becomes visible only after the main screen finishes loading, hence the wait
        // before tapping it.
        TestHost.runUntil(banner::isShown);
        TestHost.click(banner);
        assertEquals("cashback_online_hint", nextOf(HintActivity.class).getStringExtra("type"));
        assertFalse(banner.isShown());
    }

    @Test
    public void firstHintBackSkipsTheOfflineStepThatNextSkipped() throws Exception {
        TestHost.startMain();
        // The offline section is looked up after the country is set, and the hint screen below
        // reads that same section.
        App.instance.setCountry(1);
        Show offline = AppConfigCache.getSection(SectionType.OFFLINE_SECTION).getControls().getOfflineMain();
        // The show field is private, so reflection flips it on the object AppConfigCache returns;
        // the hint screen built afterwards sees the altered flag.
        Field show = Show.class.getDeclaredField("show");
        show.setAccessible(true);
        show.set(offline, false); // a config with the offline section off
        HintActivity hint = Robolectric.buildActivity(HintActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HintActivity.class).putExtra("type", "first_hint")).setup().get();
        // With the offline step off, next goes from the first fragment straight to
        // FirstHint3Fragment.
        TestHost.click(hint.findViewById(R.id.next));
        assertTrue(hint.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FirstHint3Fragment);
        // Back from the third fragment must return to the first, not to the skipped step in
        // between.
        TestHost.click(hint.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView().findViewById(R.id.back));
        assertTrue(hint.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FirstHint1Fragment);
    }

    @Test
    public void welcomeButtonsOpenLoginInItsTwoModes() {
        TestHost.startMain();
        Intent welcomeIntent = nextOf(WelcomeActivity.class);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent).setup().get();
        // The enter button opens login, and its email option leads to the e-mail login screen.
        TestHost.click(welcome.findViewById(R.id.buttonEnter));
        Intent login = nextOf(LoginActivity.class);
        assertTrue(welcome.isFinishing());
        TestHost.click(Robolectric.buildActivity(LoginActivity.class, login).setup().get().findViewById(R.id.email));
        assertEquals(LoginFromEmailActivity.class.getName(), next().getComponent().getClassName());

        // The first welcome screen is finishing, so a second one is built from the same intent to
        // test the check-in button.
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent).setup().get();
        TestHost.click(again.findViewById(R.id.buttonCheckIn));
        login = nextOf(LoginActivity.class);
        TestHost.click(Robolectric.buildActivity(LoginActivity.class, login).setup().get().findViewById(R.id.email));
        // After check-in, the same email option leads to e-mail registration instead.
        assertEquals(RegFromEmailActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void profileHintShowsOnceThenProfileOpens() {
        TestHost.login("test@example.com", "secret123");
        MainActivity main = TestHost.startMain();
        // Intents from the main screen's own start are dropped so the profile tap's intent is read
        // first.
        drain();
        TestHost.click(main.findViewById(R.id.btn_profile));
        Intent hintIntent = nextOf(HintActivity.class);
        assertEquals("profile_hint", hintIntent.getStringExtra("type"));
        // On the first tap the hint replaces the profile; the profile opens only once the hint is
        // closed.
        assertNull(nextOf(ProfileActivity.class));

        HintActivity hint = Robolectric.buildActivity(HintActivity.class, hintIntent).setup().get();
        TestHost.click(hint.findViewById(R.id.close));
        assertTrue(hint.isFinishing());
        assertTrue(nextOf(ProfileActivity.class) != null);

        // Shown once: the second tap opens the profile at once (past the start hint that the main screen may open on its own).
        TestHost.click(main.findViewById(R.id.btn_profile));
        Intent after = TestHost.nextStartedPastStartHint();
        assertEquals(ProfileActivity.class.getName(), after.getComponent().getClassName());
    }

    @Test
    public void shareHintLeadsAGuestToTheLoginGate() {
        MainActivity main = TestHost.startMain();
        drain();
        // No login was done here, so the share flow runs as a guest.
        TestHost.click(main.findViewById(R.id.btn_share));
        Intent hintIntent = nextOf(HintActivity.class);
        assertEquals("share_hint", hintIntent.getStringExtra("type"));

        HintActivity hint = Robolectric.buildActivity(HintActivity.class, hintIntent).setup().get();
        TestHost.click(hint.findViewById(R.id.next));
        // The login gate is started for a result from the hint activity, so it is read from that
        // activity's shadow rather than the application queue.
        ShadowActivity.IntentForResult login = shadowOf(hint).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The test pins the exact request code the hint uses.
        assertEquals(8, login.requestCode);
        assertTrue(hint.isFinishing());
    }

    @Test
    public void startPagePopupFromTheServerOpensItsDeepLink() {
        // A freshly registered user gets the start page popup, which arrives after loading, so it
        // is awaited rather than read at once.
        registerFreshUser();
        TestHost.startMain();
        Intent popup = awaitStarted(StartHintActivity.class);
        StartHintActivity hint = Robolectric.buildActivity(StartHintActivity.class, popup).setup().get();
        WebView content = hint.findViewById(R.id.contentWebView);
        // The popup's content is HTML loaded into the WebView, checked through the shadow's last
        // loadDataWithBaseURL call.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("Open a shop from the app"));

        TestHost.click(hint.findViewById(R.id.okButton));
        assertTrue(hint.isFinishing());
        // The ok button starts a view intent with the popup's link, and that link resolves back to
        // the app's main screen.
        Intent opened = next();
        assertEquals("brarovan://shops", opened.getDataString());
        assertEquals(MainActivity.class.getName(), handlerOf(opened));
    }

    @Test
    public void drawerPromoRowsFromTheServerOpenTheirLinks() {
        MainActivity main = TestHost.startMain();
        MenuItemView competition = main.findViewById(R.id.nav_competition);
        MenuItemView hotInfo = main.findViewById(R.id.nav_hot_info);
        // Both rows start hidden and are filled from loaded data, so the test waits until both are
        // shown and the first has text.
        TestHost.runUntil(() -> competition.getVisibility() == View.VISIBLE && hotInfo.getVisibility() == View.VISIBLE
                && competition.getMenuText().length() > 0);
        assertEquals("Competition", competition.getMenuText().getText().toString());
        assertEquals("News", hotInfo.getMenuText().getText().toString());
        drain();

        // The browser must be registered before the tap so the web link has an activity to resolve
        // to.
        browserFor("http://localhost:8089/competition/");
        TestHost.tapDrawerRow(main, R.id.nav_competition);
        Intent opened = next();
        assertEquals("http://localhost:8089/competition/", opened.getDataString());
        assertEquals("com.example.browser", opened.getPackage());

        TestHost.tapDrawerRow(main, R.id.nav_hot_info);
        opened = next();
        // The second row's link uses the app's own scheme and is handled by MainActivity.
        assertEquals("brarovan://coupons", opened.getDataString());
        assertEquals(MainActivity.class.getName(), handlerOf(opened));
    }

    @Test
    public void shopDeepLinkOpensTheShopsDetails() {
        // A shop link is handled by the main screen, which then starts the shop details with the
        // id from the link.
        Intent view = link("brarovan://shop/2");
        assertEquals(MainActivity.class.getName(), handlerOf(view));
        Robolectric.buildActivity(MainActivity.class, view).setup();
        Intent details = awaitStarted(ShopDetailsActivity.class);
        // A default of 0 makes a missing extra fail the check against 2.
        assertEquals(2L, details.getLongExtra("shop_id", 0));
        ShopDetailsActivity shop = Robolectric.buildActivity(ShopDetailsActivity.class, details).setup().get();
        // The cashback text is filled after the shop loads, so the test waits until it reads as
        // expected.
        TestHost.runUntil(() -> shop.findViewById(R.id.textViewCashback) != null
                && "up to 4%".equals(((TextView) shop.findViewById(R.id.textViewCashback)).getText().toString()));
    }

    @Test
    public void startPageDeepLinkLoadsThePageById() {
        Robolectric.buildActivity(MainActivity.class, link("brarovan://start_page/1")).setup();
        Intent page = awaitStarted(StartHintActivity.class);
        // The page id from the link travels as an int extra; 0 is returned when it is absent.
        assertEquals(1, page.getIntExtra("start_hint_page_id", 0));
        StartHintActivity hint = Robolectric.buildActivity(StartHintActivity.class, page).setup().get();
        WebView content = hint.findViewById(R.id.contentWebView);
        TestHost.runUntil(() -> shadowOf(content).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("Open a shop from the app"));
        TestHost.click(hint.findViewById(R.id.closeCross));
        assertTrue(hint.isFinishing());
    }

    @Test
    public void tabDeepLinksSelectTheirTabs() {
        TestHost.startMain();
        // Tab titles come from config strings, so the expected titles go through
        // AppConfigCache.toFormatString with the same keys.
        assertEquals(AppConfigCache.toFormatString("cfb_online_tab_3"), selectedTabOf("brarovan://coupons"));
        assertEquals(AppConfigCache.toFormatString("cfb_online_tab_2"), selectedTabOf("brarovan://shops"));
        assertEquals(AppConfigCache.toFormatString("cfb_online_tab_4"), selectedTabOf("brarovan://categories"));
    }

    /** The title of the main screen's tab that a link selects. */
    private static String selectedTabOf(String url) {
        // Each call builds a new main screen for its link, so one link's tab selection cannot
        // affect another's.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link(url)).setup().get();
        TestHost.runUntil(() -> true);
        TabLayout tabs = main.findViewById(R.id.tablayout);
        return tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString();
    }

    @Test
    public void couponLinkShowsTheCouponAndBackGoesToMain() {
        Intent view = link("promoclient://coupon/101");
        // This scheme is routed by the manifest to the coupon screen, not to the main screen.
        assertEquals(CouponDetailsActivity.class.getName(), handlerOf(view));
        CouponDetailsActivity coupon = Robolectric.buildActivity(CouponDetailsActivity.class, view).setup().get();
        TextView code = coupon.findViewById(R.id.textViewPromocode);
        TestHost.runUntil(() -> "BOOK10".equals(code.getText().toString()));
        assertEquals("Books Corner", ((TextView) coupon.findViewById(R.id.textViewShopName)).getText().toString());
        drain();

        // Back from a coupon opened by a link starts the main screen.
        coupon.onBackPressed();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void shopWebLinkIsResolvedToTheShopsDetails() {
        Intent view = link("https://gadgets.example.com/phones/42");
        // The host of this web link is matched by the manifest filters to the deep link shop
        // screen.
        assertEquals(DeeplinkShopDetailsActivity.class.getName(), handlerOf(view));
        DeeplinkShopDetailsActivity shop = Robolectric.buildActivity(DeeplinkShopDetailsActivity.class, view).setup().get();
        TestHost.runUntil(() -> shop.findViewById(R.id.textViewCashback) != null
                && "up to 4%".equals(((TextView) shop.findViewById(R.id.textViewCashback)).getText().toString()));
        // The screen must still be open over a second of wall-clock time after the shop appears,
        // so a delayed close would fail the test.
        long shown = System.currentTimeMillis();
        TestHost.runUntil(() -> System.currentTimeMillis() > shown + 1000);
        assertFalse(shop.isFinishing());
    }

    @Test
    public void linkOfNoShopShowsTheErrorThatClosesTheScreen() {
        // A link whose host matches no shop leads to an error dialog instead of shop details.
        DeeplinkShopDetailsActivity shop = Robolectric.buildActivity(DeeplinkShopDetailsActivity.class,
                link("https://nowhere.example.org/item")).setup().get();
        TestHost.runUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("No shop id received", ((TextView) dialog.findViewById(R.id.bannerMessage)).getText().toString());
        // Confirming the dialog closes the screen, which may happen asynchronously, hence the
        // wait.
        TestHost.click(dialog.findViewById(R.id.buttonPositive));
        TestHost.runUntil(shop::isFinishing);
    }

    @Test
    public void goToShopLeavesThroughTheShopsAppAndRecordsTheClick() {
        // A registered user is needed so the click is recorded against an account that can be
        // queried afterwards.
        registerFreshUser();
        PackageInfo market = new PackageInfo();
        market.packageName = "com.example.marketplace";
        // With a package of this name installed, the app leaves through the shop's app link rather
        // than a browser.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(market);

        String url = "https://market.example.com/deal/7";
        // The shop is found from the link, and the go button is tapped only once its cashback has
        // loaded.
        DeeplinkShopDetailsActivity shop = Robolectric.buildActivity(DeeplinkShopDetailsActivity.class, link(url)).setup().get();
        TestHost.runUntil(() -> shop.findViewById(R.id.buttonShopGoto) != null
                && "up to 5%".equals(((TextView) shop.findViewById(R.id.textViewCashback)).getText().toString()));
        TestHost.click(shop.findViewById(R.id.buttonShopGoto));
        // The go button opens an intermediate screen, which then starts the outgoing link and
        // finishes.
        Intent go = awaitStarted(GotoUrlActivity.class);
        GotoUrlActivity gotoUrl = Robolectric.buildActivity(GotoUrlActivity.class, go).setup().get();

        Intent[] out = new Intent[1];
        TestHost.runUntil(() -> (out[0] = next()) != null);
        // The link is passed as the assert message, so a failure shows what was actually opened.
        assertTrue(out[0].getDataString(), out[0].getDataString().startsWith("market://open?sub="));
        assertTrue(gotoUrl.isFinishing());

        UserClicksResponse[] clicks = new UserClicksResponse[1];
        // The user was just registered, so the first click in the list is the one made above.
        DataProvider.instance.getUserClicks(RuntimeEnvironment.getApplication(), 1).subscribe(c -> clicks[0] = c);
        TestHost.runUntil(() -> clicks[0] != null);
        // The recorded click keeps the shop's title and the exact link the screen was opened with.
        assertEquals("Market Place", clicks[0].clicks.get(0).click_title);
        assertEquals(url, clicks[0].clicks.get(0).source);
    }
}
