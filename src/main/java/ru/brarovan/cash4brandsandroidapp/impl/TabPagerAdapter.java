/*
 * Drives a ViewPager from a fixed array of TabItem descriptions. The constructor installs the
 * adapter as the pager's adapter and page listener. Fragments are created lazily from each tab's
 * class, and the fragment the pager actually instantiates is written back into its TabItem so
 * findTabFragment can find it later. Selecting a page, or attaching the pager to a window, calls
 * the activity's onAppResumed as long as the current position maps to a tab.
 */
package ru.brarovan.cash4brandsandroidapp.impl;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ru.brarovan.cash4brandsandroidapp.activity.baseActivity;

public class TabPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    private final baseActivity activity;
    private final TabItem[] tabs;
    private final ViewPager pager;
    /**
     * Starts at 0 and changes only in onPageSelected; it is not read back from the pager.
     */
    private int currentPosition;


    public TabPagerAdapter(baseActivity activity, TabItem[] tabs, ViewPager pager) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
        this.tabs = tabs;
        this.pager = pager;
        pager.setAdapter(this);
        pager.addOnPageChangeListener(this);
        pager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                Log.d("PagerAdapter", "onViewAttachedToWindow");
                refreshCurrentTab();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
    }

    /**
     * The activity's onAppResumed is called only when the current position maps to a tab.
     */
    private void refreshCurrentTab() {
        if (null != getCurrentTab()) {
            activity.onAppResumed();
        }
    }

    private void selectPage(int position) {
        this.currentPosition = position;
        refreshCurrentTab();
    }

    @Override
    public void onPageSelected(int position) {
        selectPage(position);
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null != getTab(position) ? getTab(position).title : null;
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    public TabPagerAdapter.TabItem getCurrentTab() {
        return getTab(getCurrentPosition());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Reuses the fragment already stored in the tab, otherwise builds a new one; returns null for
     * an out-of-range position.
     */
    @Override
    public Fragment getItem(int position) {
        TabItem tab = getTab(position);
        if (null != tab) {
            if (null != tab.fragment) {
                return tab.fragment;
            } else {
                Fragment fragment = tab.createFragment();
                return fragment;
            }
        }
        return null;
    }

    public TabItem getTab(int position) {
        if (position >= 0 && position < tabs.length) {
            return tabs[position];
        }
        return null;

    }

    /**
     * The superclass may return a fragment the fragment manager already holds rather than one from
     * getItem. Storing it keeps tab.fragment pointing at the live instance.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment)super.instantiateItem(container, position);
        getTab(position).fragment = fragment;
        return fragment;
    }

    private int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Matches on exact class identity, so a subclass does not match, and returns the first
     * matching tab's fragment. The result is null when no tab matches or the pager has not yet
     * instantiated that tab.
     */
    public <T extends Fragment> T findTabFragment(Class<T> clazz) {
        for (TabItem tab : tabs) {
            if (tab.clazz == clazz) {
                return (T) tab.fragment;
            }
        }
        return null;
    }

    public static class TabItem {
        public Fragment fragment;
        public Class clazz;
        public String title;
        public String argument;

        public TabItem(Class clazz, String title) {
            this.clazz = clazz;
            this.title = title;
        }

        public TabItem(Class clazz, String title, String argument) {
            this.clazz = clazz;
            this.title = title;
            this.argument = argument;
        }

        /**
         * Only the constructor taking a TabFragmentCallback sets this, and it leaves argument
         * null, so no constructor gives a tab both.
         */
        private TabFragmentCallback initializer;

        public interface TabFragmentCallback {
            public void initialize(Fragment fragment);
        }

        public TabItem(Class clazz, String title, TabFragmentCallback initializer) {
            this(clazz, title);
            this.initializer = initializer;
        }

        /**
         * The class needs an accessible no-argument constructor; otherwise the exception is
         * printed and null is returned. The initializer runs before arguments are attached, and
         * the argument is stored under the key "value".
         */
        public Fragment createFragment() {
            Fragment fragment = null;
            try {
                fragment = (Fragment) clazz.newInstance();
                if (null != initializer) {
                    initializer.initialize(fragment);
                }
                if (null != argument) {
                    Bundle args = new Bundle();
                    args.putString("value", argument);
                    fragment.setArguments(args);
                }
            } catch (InstantiationException exc) {
                exc.printStackTrace();
            } catch (IllegalAccessException exc) {
                exc.printStackTrace();
            }
            return fragment;
        }
    }

}
