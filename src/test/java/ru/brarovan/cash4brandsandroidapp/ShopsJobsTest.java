package ru.brarovan.cash4brandsandroidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ru.brarovan.cash4brandsandroidapp.activity.CategoryShopsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.CouponDetailsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.GotoUrlActivity;
import ru.brarovan.cash4brandsandroidapp.activity.MainActivity;
import ru.brarovan.cash4brandsandroidapp.activity.ShopDetailsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.login.LoginActivity;
import ru.brarovan.cash4brandsandroidapp.adapter.ShopAllAdapter;
import ru.brarovan.cash4brandsandroidapp.adapter.ShopListAdapter;
import ru.brarovan.cash4brandsandroidapp.fragment.CategoriesFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.CouponsFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.ShopsAllFragment;
import ru.brarovan.cash4brandsandroidapp.impl.MyVerticalRecyclerViewFastScroller;

@RunWith(RobolectricTestRunner.class)
public class ShopsJobsTest {

    @Before
    public void setUp() {
        TestHost.install();
    }

    /** Lets the looper's clock run on, as the user looks at the screen. */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Selects a tab of the main screen as the user taps it, and returns its fragment once its view is made. */
    private static <T extends Fragment> T tab(MainActivity main, int index, Class<T> type) {
        TabLayout tabs = main.findViewById(R.id.tablayout);
        tabs.getTabAt(index).select();
        TestHost.runUntil(() -> fragment(main, type) != null && fragment(main, type).getView() != null);
        return fragment(main, type);
    }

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

    private static Intent nextStarted() {
        Intent[] next = new Intent[1];
        TestHost.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static View row(RecyclerView list, int position) {
        TestHost.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shop titles a shop list shows, in order (the banner row has none). */
    private static List<String> titles(RecyclerView list) {
        ShopListAdapter adapter = (ShopListAdapter) list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) != null) titles.add(adapter.getItem(i).title);
        }
        return titles;
    }

    private static String firstText(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = firstText(((ViewGroup) view).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    /** J13: the first page with cashback, the ad slider over row 0, the popular banner in row 1, the next page on scroll, then a search. */
    @Test
    public void mainListPagesShowsBannersAndSearches() {
        MainActivity main = TestHost.startMain();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        TestHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        ShopListAdapter adapter = (ShopListAdapter) list.getAdapter();
        assertEquals("Books Corner", adapter.getItem(0).title);
        TestHost.runUntil(() -> adapter.hasBanner());
        TestHost.runUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        View bannerRow = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Premium status", ((TextView) bannerRow.findViewById(R.id.tvRowStatusBannerTitle)).getText().toString());
        View row0 = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("up to 7%", ((TextView) row0.findViewById(R.id.textViewUfp)).getText().toString());
        ViewPager ads = row0.findViewById(R.id.shop_ad_viewpager);
        TestHost.runUntil(() -> ads.getAdapter() != null);
        assertEquals(2, ads.getAdapter().getCount());

        list.scrollToPosition(adapter.getItemCount() - 1);
        TestHost.runUntil(() -> adapter.getItemCount() > 6);

        EditText search = main.findViewById(R.id.EditTextSearch);
        idle(1000);
        search.setText("gad");
        TestHost.runUntil(() -> adapter.getItemCount() == 1 && "Gadget Hub".equals(adapter.getItem(0).title));
    }
    /** J14: the A-Z tab lists every shop with a letter at each section; the fast scroller shows the section it reaches. */
    @Test
    public void catalogueListsShopsByLetterWithFastScroller() {
        MainActivity main = TestHost.startMain();
        ShopsAllFragment all = tab(main, 2, ShopsAllFragment.class);
        RecyclerView list = all.getView().findViewById(R.id.recyclerView);
        TestHost.runUntil(() -> list.getAdapter().getItemCount() == 8);
        ShopAllAdapter adapter = (ShopAllAdapter) list.getAdapter();
        assertEquals(8, adapter.getSections().length);
        assertEquals("Books Corner", text(row(list, 0), R.id.textViewShopName));
        assertEquals("B", text(row(list, 0), R.id.textViewLetter));

        MyVerticalRecyclerViewFastScroller scroller = all.getView().findViewById(R.id.fast_scroller);
        scroller.scrollTo(0.95f, true);
        assertEquals("T", firstText(all.getView().findViewById(R.id.fast_scroller_section_title_indicator)));

        drainStarted();
        assertEquals("Travel Desk", text(row(list, 7), R.id.textViewShopName));
        row(list, 7).performClick();
        Intent details = nextStarted();
        assertEquals(ShopDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(5L, details.getLongExtra("shop_id", 0));
    }

    /** J15: the categories tab lists the server's categories; one opens its shops. */
    @Test
    public void categoryOpensItsShops() {
        MainActivity main = TestHost.startMain();
        CategoriesFragment categories = tab(main, 3, CategoriesFragment.class);
        RecyclerView list = categories.getView().findViewById(R.id.recyclerView);
        TestHost.runUntil(() -> list.getAdapter().getItemCount() == 5);
        View electronics = row(list, 1);
        assertEquals("Electronics", text(electronics, R.id.textViewName));

        drainStarted();
        electronics.findViewById(R.id.row_category_content).performClick();
        Intent intent = nextStarted();
        assertEquals(2L, intent.getLongExtra("category_id", 0));
        CategoryShopsActivity shops = Robolectric.buildActivity(CategoryShopsActivity.class, intent).setup().get();
        assertEquals("Electronics", firstText(shops.findViewById(R.id.toolbar)));
        RecyclerView shopList = shops.findViewById(R.id.recyclerView);
        TestHost.runUntil(() -> shopList.getAdapter() != null && titles(shopList).size() == 2);
        assertEquals(Arrays.asList("Gadget Hub", "Market Place"), titles(shopList));
    }

    /** J16: the coupons tab; copying a code passes the login gate; details and "Go" open the click-out for the coupon. */
    @Test
    public void couponCopiesCodeAndGoesThroughLoginToTheShop() {
        MainActivity main = TestHost.startMain();
        CouponsFragment coupons = tab(main, 1, CouponsFragment.class);
        RecyclerView list = coupons.getView().findViewById(R.id.recyclerView);
        TestHost.runUntil(() -> list.getAdapter().getItemCount() >= 4);
        View first = row(list, 0);
        assertEquals("Books Corner", text(first, R.id.textViewName));
        assertEquals("One use per customer.", text(first, R.id.textViewDesc));

        drainStarted();
        first.findViewById(R.id.buttonPromocode).performClick();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        TestHost.login("test@example.com", "secret123");
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("BOOK10", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Alert promocode copy", ShadowToast.getTextOfLatestToast());

        first.performClick();
        CouponDetailsActivity details = Robolectric.buildActivity(CouponDetailsActivity.class, nextStarted()).setup().get();
        assertEquals("BOOK10", text(details.getWindow().getDecorView(), R.id.textViewPromocode));
        details.findViewById(R.id.buttonCouponGoto).performClick();
        Intent go = nextStarted();
        assertEquals(GotoUrlActivity.class.getName(), go.getComponent().getClassName());
        assertEquals(101L, go.getLongExtra("coupon_id", 0));
    }

    /** J16: a coupon link (promoclient://coupon/{id}) loads the coupon from the server. */
    @Test
    public void couponLinkLoadsTheCoupon() {
        TestHost.startMain();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("promoclient://coupon/103"));
        link.setClass(RuntimeEnvironment.getApplication(), CouponDetailsActivity.class);
        CouponDetailsActivity details = Robolectric.buildActivity(CouponDetailsActivity.class, link).setup().get();
        TextView code = details.findViewById(R.id.textViewPromocode);
        TestHost.runUntil(() -> "CASEGIFT".equals(code.getText().toString()));
        assertEquals("Gadget Hub", text(details.getWindow().getDecorView(), R.id.textViewShopName));
    }
}
