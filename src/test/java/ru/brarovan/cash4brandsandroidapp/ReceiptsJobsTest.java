package ru.brarovan.cash4brandsandroidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.brarovan.cash4brandsandroidapp.activity.CashbackByChecks;
import ru.brarovan.cash4brandsandroidapp.activity.CashbackByChecksAbout;
import ru.brarovan.cash4brandsandroidapp.activity.MainActivity;
import ru.brarovan.cash4brandsandroidapp.activity.OfflineDetailsHelpsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.OfflineGoodsDetailsActivity;
import ru.brarovan.cash4brandsandroidapp.activity.ProductsByChecks;
import ru.brarovan.cash4brandsandroidapp.activity.SearchOfflineGoodsActivity;
import ru.brarovan.cash4brandsandroidapp.controls.StartupShowcaseView;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.BaseListAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.TabPagerAdapter;
import ru.brarovan.cash4brandsandroidapp.model.ProductsInfo;

@RunWith(RobolectricTestRunner.class)
public class ReceiptsJobsTest {

    @Before
    public void setUp() {
        TestHost.install();
    }

    /** The next activity the app started, checked to be of the given class, built and shown. */
    private static <T extends Activity> T follow(Class<T> cls) {
        TestHost.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** The launcher, a logged-in seed user, and the bottom "Receipts" button. */
    private static CashbackByChecks openReceiptsHome() {
        MainActivity main = TestHost.startMain();
        TestHost.login("test@example.com", "secret123");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        main.findViewById(R.id.btn_checks).performClick();
        return follow(CashbackByChecks.class);
    }

    private static StartupShowcaseView showcase(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child instanceof StartupShowcaseView && child.getVisibility() == View.VISIBLE) return (StartupShowcaseView) child;
        }
        return null;
    }

    /** The texts of the given view in each row that the list shows. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    /** The titles of the products that a list holds. */
    private static List<String> products(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((ProductsInfo) ((BaseListAdapter<?, ?>) list.getAdapter()).getItem(i)).title);
        }
        return titles;
    }

    /** The list of a catalogue tab's fragment, once the tab exists. */
    private static RecyclerView tabList(ViewPager pager, int tab) {
        TestHost.runUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > tab
                && ((TabPagerAdapter) pager.getAdapter()).getTab(tab).fragment != null
                && ((TabPagerAdapter) pager.getAdapter()).getTab(tab).fragment.getView() != null);
        return ((TabPagerAdapter) pager.getAdapter()).getTab(tab).fragment.getView().findViewById(R.id.goodsByChecksRecyclerView);
    }

    @Test
    public void receiptsHomeShowsProductAndShopCarouselsAndFirstRunHelp() {
        CashbackByChecks home = openReceiptsHome();
        RecyclerView goods = home.findViewById(R.id.rv_goods);
        RecyclerView shops = home.findViewById(R.id.rv_shops);
        TestHost.runUntil(() -> goods.getAdapter() != null && shops.getAdapter() != null);
        assertEquals(4, goods.getAdapter().getItemCount());
        assertEquals(4, shops.getAdapter().getItemCount());
        for (int step = 0; step < 3; step++) {
            TestHost.runUntil(() -> showcase(home) != null);
            StartupShowcaseView shown = showcase(home);
            shown.findViewById(R.id.buttonOk).performClick();
            TestHost.runUntil(() -> showcase(home) != shown);
        }
        assertFalse(App.instance.isOfflineShowcasesEnabled());
        TestHost.runUntil(() -> shops.getChildCount() > 0);
        shops.getChildAt(0).performClick();
        assertEquals(201L, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getLongExtra("offline_shop_id", 0));
    }

    @Test
    public void howItWorksPagesEndInGotItOpeningReceiptsHome() {
        CashbackByChecks home = openReceiptsHome();
        home.findViewById(R.id.checks_info).performClick();
        CashbackByChecksAbout about = follow(CashbackByChecksAbout.class);
        ViewPager pager = about.findViewById(R.id.viewPager);
        assertEquals(5, pager.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            about.findViewById(R.id.buttonContinue).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, pager.getCurrentItem());
        assertEquals(View.VISIBLE, about.findViewById(R.id.constraintLayout3).getVisibility());
        about.findViewById(R.id.buttonGotIt).performClick();
        follow(CashbackByChecks.class);
    }

    @Test
    public void productCatalogueSearchAndProductRules() {
        openReceiptsHome().findViewById(R.id.all_goods).performClick();
        ProductsByChecks catalogue = follow(ProductsByChecks.class);
        ViewPager pager = catalogue.findViewById(R.id.viewpagerProducts);
        RecyclerView drinks = tabList(pager, 0);
        assertEquals("Snacks", pager.getAdapter().getPageTitle(1));
        TestHost.runUntil(() -> drinks.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("Cola 0.5 l", "Orange juice 1 l", "Mineral water"), products(drinks));
        TestHost.runUntil(() -> texts(drinks, R.id.goodsTitle).contains("Cola 0.5 l"));

        catalogue.findViewById(R.id.checks_info).performClick();
        SearchOfflineGoodsActivity search = follow(SearchOfflineGoodsActivity.class);
        EditText query = search.findViewById(R.id.editTextSearch);
        RecyclerView found = search.findViewById(R.id.goodsByChecksRecyclerView);
        query.setText("choc");
        TestHost.runUntil(() -> texts(found, R.id.goodsTitle).size() == 1);
        assertEquals("Milk chocolate", texts(found, R.id.goodsTitle).get(0));

        found.getChildAt(0).performClick();
        OfflineGoodsDetailsActivity product = follow(OfflineGoodsDetailsActivity.class);
        TextView title = product.findViewById(R.id.goodsTitle);
        TestHost.runUntil(() -> "Milk chocolate".equals(title.getText().toString()));
        product.findViewById(R.id.moreHelpsLabel).performClick();
        OfflineDetailsHelpsActivity rules = follow(OfflineDetailsHelpsActivity.class);
        RecyclerView main = rules.findViewById(R.id.mainConditionsRecyclerView);
        TestHost.runUntil(() -> main.getAdapter() != null && main.getAdapter().getItemCount() == 1);
    }

    @Test
    public void searchWaitsForThreeCharacters() {
        SearchOfflineGoodsActivity search = Robolectric.buildActivity(SearchOfflineGoodsActivity.class).setup().get();
        EditText query = search.findViewById(R.id.editTextSearch);
        RecyclerView found = search.findViewById(R.id.goodsByChecksRecyclerView);
        query.setText("ch");
        TestHost.runUntil(() -> true);
        query.setText("chi");
        TestHost.runUntil(() -> found.getAdapter().getItemCount() > 0);
        query.setText("ch");
        assertEquals(1, found.getAdapter().getItemCount());
    }
}
