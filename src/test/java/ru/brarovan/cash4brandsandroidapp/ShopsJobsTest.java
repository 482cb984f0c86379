package ru.brarovan.cash4brandsandroidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.brarovan.cash4brandsandroidapp.activity.MainActivity;
import ru.brarovan.cash4brandsandroidapp.adapter.ShopListAdapter;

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
}
