/*
 * Shows offline products grouped by category as swipeable tabs. onCreate styles the offline tab
 * button and puts a custom view in the action bar whose button opens the offline goods search. It
 * then asks DataProvider for the category list with the auth token. In the success callback,
 * buildTabItems turns each category into a tab of UniversalGoodsByChecksFragment and a new
 * TabPagerAdapter is stored in pagerAdapter. onCreate also passes pagerAdapter to the pager, links
 * the tab layout to the pager, and sets the tab fonts and the title.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.fragment.UniversalGoodsByChecksFragment;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.TabPagerAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.Utils;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.remote.OfflineCategoryProducts;

public class ProductsByChecks extends baseDetailsTabBarActivity {
    @BindView(R.id.tabsProducts)
    TabLayout tablayout;
    @BindView(R.id.viewpagerProducts)
    ViewPager viewpager;
    private TabPagerAdapter pagerAdapter;

    public ProductsByChecks() {
        super(R.layout.activity_products_by_checks);
    }


    /**
     * Builds one tab per category in list order, each with UniversalGoodsByChecksFragment as its
     * page class plus that category's title and value. For example, two categories give a
     * two-element array, and an empty list gives zero tabs.
     */
    private TabPagerAdapter.TabItem[] buildTabItems(List<OfflineCategoryProducts> categories) {
        TabPagerAdapter.TabItem[] tabs = new TabPagerAdapter.TabItem[categories.size()];
        for (int i = 0; i < categories.size(); i++)
            tabs[i] = new TabPagerAdapter.TabItem(UniversalGoodsByChecksFragment.class,
                    categories.get(i).title,
                    categories.get(i).value);
        return tabs;
    }


    void setNavigationTitle() {

        // The title text is read from AppConfigCache under the key cfb_offline_checks_nav_title,
        // not from a string resource.
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_offline_checks_nav_title"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("NekTest", "ProductsByChecks");


        styleTabButton(btnChecks, R.drawable.ic_icon_offline_color);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END);
        // The view is inflated with a null parent, so the layout params passed to setCustomView
        // are the ones applied to it.
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.content_search, null);
        ImageView qr = v.findViewById(R.id.checks_info);

        getSupportActionBar().setCustomView(v, layoutParams);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        qr.setOnClickListener(sender -> {
            Actions.openSearchOfflineGoods(ProductsByChecks.this);
        });

        // On success the adapter is rebuilt from the returned categories. showProgress(false) is
        // called on both paths, so a failed request is only logged.
        DataProvider.instance.getOfflineCategoryProducts(
                ProductsByChecks.this,
                App.instance.getAuthToken())
                .subscribe(data -> {
                    pagerAdapter = new TabPagerAdapter(this, buildTabItems(data), viewpager);
                    showProgress(false);
                }, error -> {
                    Log.e("NekTest", "getOfflineCategoryProducts failed", error);
                    showProgress(false);
                });


        // This passes whatever pagerAdapter holds when the line runs; the field is assigned only
        // inside the success callback above.
        viewpager.setAdapter(pagerAdapter);
        tablayout.setupWithViewPager(viewpager);
        Utils.setupTabFonts(tablayout, getString(R.string.font_default));
        setNavigationTitle();


    }
}
