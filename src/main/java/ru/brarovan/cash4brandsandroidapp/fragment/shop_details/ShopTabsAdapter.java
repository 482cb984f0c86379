/*
 * Pager adapter that serves a fixed list of tab pages and their titles, both supplied by
 * ShopTabsFragment.setupTabs.
 */
package ru.brarovan.cash4brandsandroidapp.fragment.shop_details;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cpoopc.scrollablelayoutlib.ScrollableHelper;

import java.util.List;

public class ShopTabsAdapter extends FragmentPagerAdapter {

    /**
     * The same list the caller uses for the scroll helper; its size is the page count.
     */
    private List<ScrollableHelper.ScrollableContainer> fragments;
    /**
     * Indexed by page position, so it needs an entry for every page.
     */
    private List<String> titles;

    public ShopTabsAdapter(FragmentManager fragmentManager, List<ScrollableHelper.ScrollableContainer> fragments, List<String> titles) {
        // only the current page is resumed
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Each page must be a Fragment as well as a ScrollableHelper.ScrollableContainer, or this cast fails.
        return (Fragment)fragments.get(position);
    }

}
