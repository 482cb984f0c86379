/*
 * Builds the shop tab pager for ShopDetailsFragment. setupTabs creates the Important and About
 * pages, adds a Stock page when the shop in the bundle has coupons, and adds matching config
 * titles. It attaches the pages through a ShopTabsAdapter on the child fragment manager. It also
 * keeps the ScrollableLayout's current scrollable container in step with the selected page and
 * connects the tab strip to the pager.
 */
package ru.brarovan.cash4brandsandroidapp.fragment.shop_details;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.cpoopc.scrollablelayoutlib.ScrollableHelper;
import com.cpoopc.scrollablelayoutlib.ScrollableLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.fragment.baseFragment;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.Shop;

class ShopTabsFragment extends baseFragment {
    void setupTabs(ViewPager viewPager,
                   TabLayout tabLayout,
                   ScrollableLayout scrollableLayout,
                   Bundle bundle){
        // Every page receives the same bundle instance.
        List<ScrollableHelper.ScrollableContainer> fragments = new ArrayList<>();
        fragments.add(ImportantFragment.newInstance(bundle));
        fragments.add(AboutFragment.newInstance(bundle));
        // The bundle must hold a non-null Shop under "shop". Its isCoupons flag decides whether a
        // third page is added, and the same check below adds the third title, so both lists stay
        // the same length.
        Shop shop = (Shop) bundle.getSerializable("shop");
        if(shop.isCoupons) {
            fragments.add(StockFragment.newInstance(bundle));
        }

        List<String> titles = new ArrayList<>();
        titles.add(AppConfigCache.toFormatString("cfb_shop_tab_1"));
        titles.add(AppConfigCache.toFormatString("cfb_shop_tab_2"));
        Shop shop2 = (Shop) bundle.getSerializable("shop");
        if(shop2.isCoupons) {
            titles.add(AppConfigCache.toFormatString("cfb_shop_tab_3"));
        }

        ShopTabsAdapter shopTabsAdapter = new ShopTabsAdapter(
                getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(shopTabsAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every page must implement ScrollableHelper.ScrollableContainer, because pages are passed to the
                // layout's helper here.
                scrollableLayout.getHelper().setCurrentScrollableContainer(fragments.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });

        // Set directly because selecting page 0 while it is already current does not fire
        // onPageSelected.
        scrollableLayout.getHelper().setCurrentScrollableContainer(fragments.get(0));

        // Tab labels come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        viewPager.setCurrentItem(0);

    }
}
