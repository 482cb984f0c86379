/*
 * End-to-end Robolectric tests of the app's shop screens: the main shop list with banners, paging
 * and search, the A-Z catalogue, categories, coupons and coupon links, shop details, favourites,
 * the click-out screen, the cashback rules and the "how it works" pages. Each test starts the main
 * screen through TestHost and waits with TestHost.runUntil for asynchronous data to show. It taps
 * views, then reads the intent the tap started and builds that activity itself with
 * Robolectric.buildActivity, because started activities are only recorded, not run. drainStarted
 * has to come right before a tap, so that the next intent read is the one that tap started.
 */
package ru.brarovan.cash4brandsandroidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import ru.brarovan.cash4brandsandroidapp.activity.AboutActivity;
import ru.brarovan.cash4brandsandroidapp.activity.CashbackRulesActivity;
import ru.brarovan.cash4brandsandroidapp.activity.CategoryShopsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.CouponDetailsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.FavoriteShopsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.GotoUrlActivity;
import ru.brarovan.cash4brandsandroidapp.activity.MainActivity;
import ru.brarovan.cash4brandsandroidapp.activity.ShopDetailsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.VideoInstructionActivity;
import ru.brarovan.cash4brandsandroidapp.activity.login.LoginActivity;
import ru.brarovan.cash4brandsandroidapp.adapter.ShopAllAdapter;
import ru.brarovan.cash4brandsandroidapp.adapter.ShopListAdapter;
import ru.brarovan.cash4brandsandroidapp.fragment.AboutPageFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.CategoriesFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.CouponsFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.ShopsAllFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.shop_details.ImportantFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.shop_details.ShopDetailsFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.shop_details.StockFragment;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.MyVerticalRecyclerViewFastScroller;
import ru.brarovan.cash4brandsandroidapp.model.Profile;
import ru.brarovan.cash4brandsandroidapp.model.remote.UserClicksResponse;

/**
 * Runs under Robolectric, so the Android views, looper, clipboard, toasts and package manager used
 * below are Robolectric's simulated ones.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopsJobsTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from whatever state TestHost.install sets
        // up.
        TestHost.install();
    }

    /** ButterKnife's click handlers re-enable themselves on the next main-looper turn: let it come before the next test. */
    @After
    public void tearDown() {
        // idle runs every task already due on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the looper's clock run on, as the user looks at the screen. */
    private static void idle(long ms) {
        // idleFor moves the looper's clock forward by ms and runs each task that falls due on the
        // way. For example, idle(100) lets a task posted with a 100 ms delay run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the looper for a second and a half of real time, so that the requests under way are answered. */
    private static void settle() {
        // The deadline is wall-clock time, fixed once before waiting starts, so the wait lasts
        // about 1500 ms of real time, however fast the looper's own clock runs.
        long until = System.currentTimeMillis() + 1500;
        TestHost.runUntil(() -> System.currentTimeMillis() > until);
    }

    /** Selects a tab of the main screen as the user taps it, and returns its fragment once its view is made. */
    private static <T extends Fragment> T tab(MainActivity main, int index, Class<T> type) {
        // Tab indexes used by the tests: 1 is coupons, 2 is the A-Z catalogue and 3 is categories.
        TabLayout tabs = main.findViewById(R.id.tablayout);
        tabs.getTabAt(index).select();
        // fragment() is called again inside the condition because the fragment may not exist yet,
        // and even once it does its view can still be null.
        TestHost.runUntil(() -> fragment(main, type) != null && fragment(main, type).getView() != null);
        return fragment(main, type);
    }

    /**
     * Searches only the activity's top-level fragments and returns the first one of the given
     * type, or null if there is none. Fragments nested inside another fragment need childFragment
     * instead.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** Forgets the activities started so far, so that the next one is the one a tap starts. */
    private static void drainStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    private static View row(RecyclerView list, int position) {
        // A holder exists only once its row is laid out, so callers scroll the list to the
        // position before asking for a row far down.
        TestHost.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // view has no such id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shop titles a shop list shows, in order (the banner row has none). */
    private static List<String> titles(RecyclerView list) {
        ShopListAdapter adapter = (ShopListAdapter) list.getAdapter();
        List<String> titles = new ArrayList<>();
        // Null items are skipped, so the result can be shorter than getItemCount. For example,
        // five items with a null at position 1 give four titles.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) != null) titles.add(adapter.getItem(i).title);
        }
        return titles;
    }

    private static String firstText(View view) {
        // Searches depth first in child order and returns the first TextView found, even one with
        // empty text. Returns null only when the subtree holds no TextView at all.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = firstText(((ViewGroup) view).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The first page with cashback, the ad slider over row 0, the popular banner in row 1 (premium: login), the next page on scroll, then a search. */
    @Test
    public void mainListPagesShowsBannersAndSearches() {
        MainActivity main = TestHost.startMain();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // More than one item means the first page has arrived, not just a lone item.
        TestHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        ShopListAdapter adapter = (ShopListAdapter) list.getAdapter();
        assertEquals("Books Corner", adapter.getItem(0).title);
        // The banner can arrive after the shops, so the test waits for it before looking at row 1.
        TestHost.runUntil(() -> adapter.hasBanner());
        // Row 1 is scrolled into view so that its holder gets bound.
        list.scrollToPosition(1);
        TestHost.runUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        View bannerRow = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Premium status", ((TextView) bannerRow.findViewById(R.id.tvRowStatusBannerTitle)).getText().toString());
        // Clears earlier starts, such as the main screen's own, so the login intent below is the
        // one the banner tap started.
        drainStarted();
        TestHost.click(bannerRow);
        // No user is logged in here, so the premium banner leads to the login screen.
        assertEquals(LoginActivity.class.getName(), TestHost.nextStartedPastStartHint().getComponent().getClassName());
        list.scrollToPosition(0);
        View row0 = row(list, 0);
        assertEquals("up to 7%", ((TextView) row0.findViewById(R.id.textViewUfp)).getText().toString());
        ViewPager ads = row0.findViewById(R.id.shop_ad_viewpager);
        // The ad pager's adapter is set after the row binds, hence the wait.
        TestHost.runUntil(() -> ads.getAdapter() != null);
        assertEquals(2, ads.getAdapter().getCount());

        // Scrolling to the last item is what asks for the next page, and the count passing 6 shows
        // it was appended.
        list.scrollToPosition(adapter.getItemCount() - 1);
        TestHost.runUntil(() -> adapter.getItemCount() > 6);

        EditText search = main.findViewById(R.id.EditTextSearch);
        idle(1000);
        search.setText("gad");
        // The search replaces the list with exactly one match for "gad".
        TestHost.runUntil(() -> adapter.getItemCount() == 1 && "Gadget Hub".equals(adapter.getItem(0).title));
    }
    /** The A-Z tab lists every shop with a letter at each section; the fast scroller shows the section it reaches. */
    @Test
    public void catalogueListsShopsByLetterWithFastScroller() {
        MainActivity main = TestHost.startMain();
        ShopsAllFragment all = tab(main, 2, ShopsAllFragment.class);
        RecyclerView list = all.getView().findViewById(R.id.recyclerView);
        // Eight shops in the catalogue, and the check below expects eight sections as well.
        TestHost.runUntil(() -> list.getAdapter().getItemCount() == 8);
        ShopAllAdapter adapter = (ShopAllAdapter) list.getAdapter();
        assertEquals(8, adapter.getSections().length);
        assertEquals("Books Corner", text(row(list, 0), R.id.textViewShopName));
        // Row 0 carries the letter of its section, here "B" for "Books Corner".
        assertEquals("B", text(row(list, 0), R.id.textViewLetter));

        MyVerticalRecyclerViewFastScroller scroller = all.getView().findViewById(R.id.fast_scroller);
        // 0.95 of the way down lands in the last section. The indicator shows "T", the section of
        // "Travel Desk", which is row 7.
        scroller.scrollTo(0.95f, true);
        assertEquals("T", firstText(all.getView().findViewById(R.id.fast_scroller_section_title_indicator)));

        drainStarted();
        assertEquals("Travel Desk", text(row(list, 7), R.id.textViewShopName));
        TestHost.click(row(list, 7));
        Intent details = TestHost.nextStartedPastStartHint();
        assertEquals(ShopDetailsActivity.class.getName(), details.getComponent().getClassName());
        // getLongExtra falls back to 0, so a missing shop_id would fail this check and could not
        // pass by accident.
        assertEquals(5L, details.getLongExtra("shop_id", 0));
    }

    /** The categories tab lists the server's categories; one opens its shops. */
    @Test
    public void categoryOpensItsShops() {
        MainActivity main = TestHost.startMain();
        CategoriesFragment categories = tab(main, 3, CategoriesFragment.class);
        RecyclerView list = categories.getView().findViewById(R.id.recyclerView);
        // Five categories, of which row 1 is "Electronics".
        TestHost.runUntil(() -> list.getAdapter().getItemCount() == 5);
        View electronics = row(list, 1);
        assertEquals("Electronics", text(electronics, R.id.textViewName));

        drainStarted();
        // The tap goes to the row's content view, which is the view that handles the click.
        TestHost.click(electronics.findViewById(R.id.row_category_content));
        Intent intent = TestHost.nextStartedPastStartHint();
        assertEquals(2L, intent.getLongExtra("category_id", 0));
        // The started intent is only recorded, so the category screen is built from it here, with
        // its extras.
        CategoryShopsActivity shops = Robolectric.buildActivity(CategoryShopsActivity.class, intent).setup().get();
        // The category's name shows as the toolbar's first text.
        assertEquals("Electronics", firstText(shops.findViewById(R.id.toolbar)));
        RecyclerView shopList = shops.findViewById(R.id.recyclerView);
        // titles() skips null rows, so exactly two shop titles means the category's two shops have
        // loaded.
        TestHost.runUntil(() -> shopList.getAdapter() != null && titles(shopList).size() == 2);
        assertEquals(Arrays.asList("Gadget Hub", "Market Place"), titles(shopList));
    }

    /** The coupons tab; copying a code passes the login gate; details and "Go" open the click-out for the coupon. */
    @Test
    public void couponCopiesCodeAndGoesThroughLoginToTheShop() {
        MainActivity main = TestHost.startMain();
        CouponsFragment coupons = tab(main, 1, CouponsFragment.class);
        RecyclerView list = coupons.getView().findViewById(R.id.recyclerView);
        TestHost.runUntil(() -> list.getAdapter().getItemCount() >= 4);
        // Closing the tooltip has to hide it, which isShown confirms.
        TestHost.click(coupons.getView().findViewById(R.id.imageViewCloseTooltip1));
        assertFalse(coupons.getView().findViewById(R.id.coupons_tooltipt1).isShown());
        View first = row(list, 0);
        assertEquals("Books Corner", text(first, R.id.textViewName));
        assertEquals("One use per customer.", text(first, R.id.textViewDesc));

        drainStarted();
        // Copying a code needs a user, so with nobody logged in the tap opens the login screen.
        TestHost.click(first.findViewById(R.id.buttonPromocode));
        Intent login = TestHost.nextStartedPastStartHint();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // A registered user plus a RESULT_OK delivered back to the main screen looks to the app
        // like a successful login, and the copy then goes ahead.
        register();
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // After the login result, the code is on the clipboard.
        assertEquals("BOOK10", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Alert promocode copy", ShadowToast.getTextOfLatestToast());

        TestHost.click(first);
        // Tapping the coupon row starts its details screen, built here from the started intent.
        CouponDetailsActivity details = Robolectric.buildActivity(CouponDetailsActivity.class, TestHost.nextStartedPastStartHint()).setup().get();
        assertEquals("BOOK10", text(details.getWindow().getDecorView(), R.id.textViewPromocode));
        TestHost.click(details.findViewById(R.id.buttonCouponGoto));
        Intent go = TestHost.nextStartedPastStartHint();
        assertEquals(GotoUrlActivity.class.getName(), go.getComponent().getClassName());
        // The click-out intent carries the coupon's id, 101.
        assertEquals(101L, go.getLongExtra("coupon_id", 0));
        // The browser must be installed before the click-out screen runs, so that it has a package
        // to hand the link to.
        installBrowser();
        // The link handed on carries the coupon id as its last query parameter.
        assertTrue(clickOut(go).getDataString().endsWith("&coupon=101"));
    }

    /** A coupon link (promoclient://coupon/{id}) loads the coupon from the server. */
    @Test
    public void couponLinkLoadsTheCoupon() {
        TestHost.startMain();
        // An id of 103 in the link; the code, CASEGIFT, and the shop name come from loading that
        // coupon.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("promoclient://coupon/103"));
        // setClass pins the intent to the details screen, so no intent resolution is needed.
        link.setClass(RuntimeEnvironment.getApplication(), CouponDetailsActivity.class);
        CouponDetailsActivity details = Robolectric.buildActivity(CouponDetailsActivity.class, link).setup().get();
        TextView code = details.findViewById(R.id.textViewPromocode);
        // The code shows only once the coupon has loaded, hence the wait.
        TestHost.runUntil(() -> "CASEGIFT".equals(code.getText().toString()));
        assertEquals("Gadget Hub", text(details.getWindow().getDecorView(), R.id.textViewShopName));

        TestHost.click(details.findViewById(R.id.linkCopyPromocode));
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CASEGIFT", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // After copying, the details screen shows its "copied" notice.
        assertTrue(details.findViewById(R.id.textViewPromocodeCopied).isShown());
    }
    /** Opens a shop of the main list as the user taps its row (scrolling the list on until it is there). */
    private static ShopDetailsFragment openShopFromList(MainActivity main, String title) {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        TestHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        ShopListAdapter adapter = (ShopListAdapter) list.getAdapter();
        // Each turn scrolls to the end, which asks for the next page, until a page with the title
        // has arrived.
        TestHost.runUntil(() -> {
            list.scrollToPosition(adapter.getItemCount() - 1);
            return titles(list).contains(title);
        });
        int position = 0;
        while (adapter.getItem(position) == null || !title.equals(adapter.getItem(position).title)) position++;
        list.scrollToPosition(position);
        drainStarted();
        TestHost.click(row(list, position));
        ShopDetailsActivity details = Robolectric.buildActivity(ShopDetailsActivity.class, TestHost.nextStartedPastStartHint()).setup().get();
        // The activity creates its details fragment, and the fragment's view, only after setup,
        // hence the wait.
        TestHost.runUntil(() -> fragment(details, ShopDetailsFragment.class) != null && fragment(details, ShopDetailsFragment.class).getView() != null);
        return fragment(details, ShopDetailsFragment.class);
    }

    /** Shop details with the bonus rate, the Important / About / Stock tabs and the share text. */
    @Test
    public void shopDetailsShowTabsCouponsAndShare() {
        MainActivity main = TestHost.startMain();
        // Logged in, the details show the bonus rate, "+1%", beside the shop's usual rate, "up to
        // 7%".
        TestHost.login("test@example.com", "secret123");
        ShopDetailsFragment details = openShopFromList(main, "Books Corner");
        View v = details.getView();
        assertEquals("+1%", text(v, R.id.textViewCashback));
        assertEquals("up to 7%", text(v, R.id.textViewCashbackPrev));
        TabLayout tabs = v.findViewById(R.id.tabLayout);
        // The Important, About and Stock tabs; index 2 is Stock.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Shop tab 3", tabs.getTabAt(2).getText().toString());

        // ImportantFragment is nested inside the details fragment, so it is found with
        // childFragment.
        TestHost.runUntil(() -> childFragment(details, ImportantFragment.class) != null && childFragment(details, ImportantFragment.class).getView() != null);
        View important = childFragment(details, ImportantFragment.class).getView();
        assertEquals("about 30 days", text(important, R.id.waiting_time_cashback));
        RecyclerView split = important.findViewById(R.id.percentDistributionList);
        assertEquals(2, split.getAdapter().getItemCount());
        // Waits until layout has given the second percent row a height, which shows both rows are
        // actually drawn.
        TestHost.runUntil(() -> split.isShown() && split.getChildCount() == 2 && split.getChildAt(1).getHeight() > 0);

        // Selecting Stock creates its child fragment, and with it the shop's coupon list.
        tabs.getTabAt(2).select();
        TestHost.runUntil(() -> childFragment(details, StockFragment.class) != null && childFragment(details, StockFragment.class).getView() != null);
        RecyclerView coupons = childFragment(details, StockFragment.class).getView().findViewById(R.id.recyclerViewShopCoupons);
        TestHost.runUntil(() -> coupons.getAdapter().getItemCount() == 2);
        assertEquals("For orders from 1000.", text(row(coupons, 1), R.id.textViewDesc));

        // A one-slot array lets the lambda below store the intent it finds.
        Intent[] share = new Intent[1];
        // The tap is repeated on each turn until a started activity is seen.
        TestHost.runUntil(() -> {
            TestHost.click(v.findViewById(R.id.shareLayout));
            return (share[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        // The share goes through a chooser that wraps a SEND intent whose text names the shop.
        assertEquals(Intent.ACTION_CHOOSER, share[0].getAction());
        Intent send = share[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Books Corner"));
    }

    /** A shop with a video shows the video link, which opens the player on that video. */
    @Test
    public void shopVideoLinkOpensThePlayer() {
        MainActivity main = TestHost.startMain();
        ShopDetailsFragment details = openShopFromList(main, "Market Place");
        View link = details.getView().findViewById(R.id.video_instruction);
        // The video link is visible only for a shop that has a video, here "Market Place".
        assertEquals(View.VISIBLE, link.getVisibility());
        drainStarted();
        TestHost.click(link);
        Intent intent = TestHost.nextStartedPastStartHint();
        assertEquals(VideoInstructionActivity.class.getName(), intent.getComponent().getClassName());
        VideoInstructionActivity player = Robolectric.buildActivity(VideoInstructionActivity.class, intent).setup().get();
        // The player's first text is the play sign, U+25B6, followed by the video name.
        TestHost.runUntil(() -> ("\u25B6 intro_video").equals(firstText(player.findViewById(R.id.youtube_layout))));
    }

    /**
     * Like fragment(), but searches the fragments nested inside parent.
     */
    private static <T extends Fragment> T childFragment(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }
    /** A fresh user through the app's own e-mail registration (tests that change a user's state use one). */
    private static void register() {
        // A one-slot array lets the subscriber store the profile it gets back.
        Profile[] profile = new Profile[1];
        // nanoTime gives each call its own address, so tests that register more than once never
        // reuse a user. A failed registration throws AssertionError from the error callback.
        Actions.registerByEmail(RuntimeEnvironment.getApplication(), "shops" + System.nanoTime() + "@example.com", "secret123", null, "Shopper")
                .subscribe(p -> profile[0] = p, e -> { throw new AssertionError(e); });
        // Registration answers asynchronously, so the test waits for the profile to arrive.
        TestHost.runUntil(() -> profile[0] != null);
    }

    private static boolean heartOn(View row) {
        // The filled heart is the layoutFavTrue view, and its visibility tells whether the shop is
        // a favourite.
        return row.findViewById(R.id.layoutFavTrue).getVisibility() == View.VISIBLE;
    }

    /** The heart on a row adds the shop; the favourites screen lists it (once, also after coming back to it); removing it there clears the heart on return. */
    @Test
    public void favouritesFromRowListAndRefreshOnReturn() {
        MainActivity main = TestHost.startMain();
        // A fresh user, so the favourites start empty and no earlier test's favourites show up.
        register();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        TestHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        View first = row(list, 0);
        assertFalse(heartOn(first));
        TestHost.click(first.findViewById(R.id.layout_fav));
        // The row is fetched again on each turn, in case it was rebound after the tap.
        TestHost.runUntil(() -> heartOn(row(list, 0)));
        assertEquals("Mycashback text 20", ShadowToast.getTextOfLatestToast());

        drainStarted();
        // The drawer item is triggered through the activity's menu handling, without opening the
        // drawer.
        shadowOf(main).clickMenuItem(R.id.nav_fav);
        Intent favIntent = TestHost.nextStartedPastStartHint();
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<FavoriteShopsActivity> ctl = Robolectric.buildActivity(FavoriteShopsActivity.class, favIntent).setup();
        FavoriteShopsActivity favourites = ctl.get();
        RecyclerView favList = favourites.findViewById(R.id.recyclerView);
        TestHost.runUntil(() -> favList.getAdapter() != null && titles(favList).size() == 1);
        assertEquals("Books Corner", titles(favList).get(0));
        TestHost.click(favourites.findViewById(R.id.imageViewCloseFavTooltip));
        assertFalse(favourites.findViewById(R.id.fav_tooltipt1).isShown());
        // Pausing and resuming stands in for leaving the screen and coming back. After it settles,
        // the shop must still be listed exactly once.
        ctl.pause().resume();
        settle();
        assertEquals(Arrays.asList("Books Corner"), titles(favList));
        assertTrue(heartOn(row(favList, 0)));
        TestHost.click(row(favList, 0).findViewById(R.id.layout_fav));
        // The heart counts as cleared only once the progress spinner is gone too, so a
        // half-finished removal does not pass.
        TestHost.runUntil(() -> !heartOn(row(favList, 0)) && !row(favList, 0).findViewById(R.id.layoutFavProgress).isShown());
        assertEquals("Mycashback text 31", ShadowToast.getTextOfLatestToast());

        favourites.onBackPressed();
        // The favourites screen's result code and intent are handed to the main screen, as the
        // system would do when it closes.
        shadowOf(main).receiveResult(favIntent, shadowOf(favourites).getResultCode(), shadowOf(favourites).getResultIntent());
        // On return, the main list refreshes and clears the heart on row 0.
        TestHost.runUntil(() -> !heartOn(row(list, 0)));
    }
    /** A browser on the device: the package that opens web links. */
    private static void installBrowser() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browse");
        // Registers an activity under a made-up package, which the app can resolve web links to.
        pm.addActivityIfNotPresent(browser);
        // Filter: VIEW, DEFAULT and the https scheme, so an https VIEW intent resolves to this
        // activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, filter);
    }

    /** Runs the click-out screen from the intent the app started, until it hands the link on and closes. */
    private static Intent clickOut(Intent intent) {
        GotoUrlActivity goTo = Robolectric.buildActivity(GotoUrlActivity.class, intent).setup().get();
        // Clears whatever setup started, so the intent returned is the one started while the
        // screen finishes.
        drainStarted();
        // The screen closes after handing the link on, so finishing marks the point where that
        // start has happened.
        TestHost.runUntil(goTo::isFinishing);
        return TestHost.nextStartedPastStartHint();
    }

    /** "Go" in shop details counts down over the percent table, asks gotoshop/ and opens the tracked link in the browser. */
    @Test
    public void goToShopOpensTrackedLinkAndRecordsTheClick() {
        // The browser is installed first, so the tracked link has somewhere to open.
        installBrowser();
        MainActivity main = TestHost.startMain();
        register();
        ShopDetailsFragment details = openShopFromList(main, "Books Corner");
        drainStarted();
        TestHost.click(details.getView().findViewById(R.id.buttonShopGoto));
        Intent intent = TestHost.nextStartedPastStartHint();
        assertEquals(GotoUrlActivity.class.getName(), intent.getComponent().getClassName());

        GotoUrlActivity goTo = Robolectric.buildActivity(GotoUrlActivity.class, intent).setup().get();
        RecyclerView split = goTo.findViewById(R.id.percentDistributionList);
        // The click-out screen shows the same two-row percent table as shop details.
        assertEquals(2, split.getAdapter().getItemCount());
        TestHost.runUntil(() -> split.isShown() && split.getChildCount() == 2 && split.getChildAt(1).getHeight() > 0);
        // The countdown shows "5" at some point before it ends.
        TestHost.runUntil(() -> "5".equals(text(goTo.getWindow().getDecorView(), R.id.timer)));
        // Clears earlier starts, so the intent read after finishing is the browser link.
        drainStarted();
        TestHost.runUntil(goTo::isFinishing);
        Intent browser = TestHost.nextStartedPastStartHint();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The app sends the link to the resolved browser package by name.
        assertEquals("com.example.browser", browser.getPackage());
        // The tracked link is the shop's address with a sub parameter.
        assertTrue(browser.getDataString().startsWith("https://books.example.com/?sub="));

        UserClicksResponse[] clicks = new UserClicksResponse[1];
        DataProvider.instance.getUserClicks(RuntimeEnvironment.getApplication(), 1).subscribe(r -> clicks[0] = r);
        TestHost.runUntil(() -> clicks[0] != null);
        // The click just made is first in the user's click list, under the shop's title.
        assertEquals("Books Corner", clicks[0].clicks.get(0).click_title);
    }

    /** The rules link in shop details opens the online cashback rules from online_regulations/. */
    @Test
    public void shopRulesLinkListsOnlineCashbackRules() {
        MainActivity main = TestHost.startMain();
        ShopDetailsFragment details = openShopFromList(main, "Books Corner");
        drainStarted();
        TestHost.click(details.getView().findViewById(R.id.rules));
        Intent intent = TestHost.nextStartedPastStartHint();
        // The rules link starts the cashback rules screen.
        assertEquals(CashbackRulesActivity.class.getName(), intent.getComponent().getClassName());
        CashbackRulesActivity rules = Robolectric.buildActivity(CashbackRulesActivity.class, intent).setup().get();
        RecyclerView list = rules.findViewById(R.id.rules_list);
        // Three rules; row 0 shows a title and row 1 a rule's text.
        TestHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("Go to the shop from the app", text(row(list, 0), R.id.rule_title));
        assertEquals("Only the last click counts.", text(row(list, 1), R.id.rule_text));
    }

    /** The drawer's "how online cashback works" opens four pages; the last one's video link opens the player. */
    @Test
    public void howItWorksPagesEndWithTheVideo() {
        MainActivity main = TestHost.startMain();
        // The drawer is opened first, so its nav_info item can be tapped.
        DrawerLayout drawer = TestHost.openDrawer(main);
        drainStarted();
        TestHost.click(main.findViewById(R.id.nav_info));
        // The drawer slides shut frame by frame (computeScroll, which drawing calls; Robolectric draws nothing).
        TestHost.runUntil(() -> {
            drawer.computeScroll();
            // peek leaves the intent in place, so nextStartedPastStartHint below can still read
            // it.
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        Intent intent = TestHost.nextStartedPastStartHint();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        ViewPager pages = about.findViewById(R.id.viewPager);
        // Four pages. On the first page neither the "Got it" button nor the bottom view is shown.
        assertEquals(4, pages.getAdapter().getCount());
        assertFalse(about.findViewById(R.id.buttonGotIt).isShown());
        assertFalse(about.findViewById(R.id.bottomView).isShown());
        // Three taps on Continue move from page 0 to page 3, the last. idle(100) gives each page
        // change time to run before the next tap.
        for (int i = 0; i < 3; i++) {
            TestHost.click(about.findViewById(R.id.buttonContinue));
            idle(100);
        }
        assertEquals(3, pages.getCurrentItem());
        // On the last page Continue is hidden.
        assertFalse(about.findViewById(R.id.buttonContinue).isShown());

        AboutPageFragment last = (AboutPageFragment) ((FragmentPagerAdapter) pages.getAdapter()).getItem(3);
        TextView subText = last.getView().findViewById(R.id.textViewAboutSubText);
        drainStarted();
        // Finds the clickable link in the last page's text and clicks it, once per turn, until a
        // start is recorded.
        TestHost.runUntil(() -> {
            ClickableSpan[] links = ((Spanned) subText.getText()).getSpans(0, subText.getText().length(), ClickableSpan.class);
            links[0].onClick(subText);
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        Intent video = TestHost.nextStartedPastStartHint();
        assertEquals(VideoInstructionActivity.class.getName(), video.getComponent().getClassName());
        // The video intent carries the full video address.
        assertEquals("https://youtu.be/intro_video", video.getStringExtra("video_url"));
        TestHost.click(about.findViewById(R.id.buttonGotIt));
        // "Got it" closes the pages.
        assertTrue(about.isFinishing());
    }

    /** One character does not search (shops_search/ needs two); the list stays as it was. */
    @Test
    public void oneCharacterDoesNotSearch() {
        MainActivity main = TestHost.startMain();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Four shops on the first page.
        TestHost.runUntil(() -> list.getAdapter() != null && titles(list).size() == 4);
        idle(1000);
        ((EditText) main.findViewById(R.id.EditTextSearch)).setText("g");
        // A real-time wait gives a search time to run and answer, so a list that stays the same
        // shows no search took place.
        settle();
        // Same titles, in the same order, as before typing.
        assertEquals(Arrays.asList("Books Corner", "Gadget Hub", "Fashion Street", "Home and Garden"), titles(list));
    }

    /** A link to a coupon the server does not have shows the server's refusal, and the screen closes after it. */
    @Test
    public void unknownCouponLinkShowsTheServersErrorAndCloses() {
        TestHost.startMain();
        // 999 is an id the server does not have.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("promoclient://coupon/999"));
        link.setClass(RuntimeEnvironment.getApplication(), CouponDetailsActivity.class);
        CouponDetailsActivity details = Robolectric.buildActivity(CouponDetailsActivity.class, link).setup().get();
        // The refusal comes as a dialog, so the test waits until one is showing.
        TestHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.bannerMessage);
        assertEquals("Coupon not found", message.getText().toString());
        // Closing the dialog is what leads the screen to finish.
        ShadowDialog.getLatestDialog().dismiss();
        TestHost.runUntil(details::isFinishing);
    }
}
