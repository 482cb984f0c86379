/*
 * Shows offline-category shops as tabs, one UniversalShopsByChecksFragment per category returned
 * by DataProvider.getOfflineCategoryShops, inside the tab-bar base activity with the checks button
 * given the coloured offline icon. onCreate puts an info icon in the action bar that opens the
 * cashback-by-checks description. It then sets the pager's adapter, links the tab layout to the
 * pager and applies the default tab font. The pagerAdapter field itself is assigned in the
 * subscription callback.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.fragment.UniversalShopsByChecksFragment;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.TabPagerAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.Utils;
import ru.brarovan.cash4brandsandroidapp.model.remote.OfflineCategoryShops;

public class ShopsByChecks extends baseDetailsTabBarActivity {

    @BindView(R.id.tabsShops)
    TabLayout tablayout;
    @BindView(R.id.viewpagerShops)
    ViewPager viewpager;

    private TabPagerAdapter pagerAdapter;

    public ShopsByChecks() {
        super(R.layout.activity_shops_by_checks);
    }

    /**
     * Tabs follow the list order, so category i becomes page i with its title and value; for
     * example two categories give an array of length 2, and an empty list gives no tabs.
     */
    private TabPagerAdapter.TabItem[] buildPages(List<OfflineCategoryShops> shops) {
        TabPagerAdapter.TabItem[] tabs = new TabPagerAdapter.TabItem[shops.size()];
        for (int idx = 0; idx < shops.size(); idx++) {
            tabs[idx] = new TabPagerAdapter.TabItem(
                    UniversalShopsByChecksFragment.class, shops.get(idx).title, shops.get(idx).value
            );
        }
        return tabs;
    }

    void setNavigationTitle() {
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_offline_shops_nav_title"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showProgress(false);
        Log.d("NekTest", "ShopsByChecks");

        styleTabButton(btnChecks, R.drawable.ic_icon_offline_color);
        // added toolbar info button
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT,
                Gravity.END
        );
        // Inflated without a parent because the action bar takes it through setCustomView with the
        // end-gravity params built above.
        View view = LayoutInflater.from(this).inflate(R.layout.content_search, null);
        ImageView checks_info_btn = view.findViewById(R.id.checks_info);
        getSupportActionBar().setCustomView(view, params);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        checks_info_btn.setOnClickListener(v -> {
            Actions.openCashbackByChecksAbout(this, false);
        });

        //load tabs data info and construct viewpager
        DataProvider.instance.getOfflineCategoryShops(this, App.instance.getAuthToken())
                .subscribe(shops -> {
                    pagerAdapter = new TabPagerAdapter(this, buildPages(shops), viewpager);
                }, error -> Log.e("NekTest", "getOfflineCategoryShops failed", error));
        // Passes whatever pagerAdapter holds at this moment; the callback above assigns it once
        // the shops arrive.
        viewpager.setAdapter(pagerAdapter);

        // setupWithViewPager creates the tabs from the page titles of the pager's adapter.
        tablayout.setupWithViewPager(viewpager);
        // Runs after setupWithViewPager so that it applies to the tabs created from the adapter.
        Utils.setupTabFonts(tablayout, getString(R.string.font_default));

        setNavigationTitle();
    }
}
