/*
 * Shows achievements in two tabs, available and done, built through TabPagerAdapter with titles
 * taken from AppConfigCache. On first run it opens the achievements greeting first. Each resume
 * replaces the adapter so the tab titles follow the current config, while keeping the selected
 * tab. It also reapplies the tab fonts and the nav title. Only selecting the first tab logs an
 * analytics event.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.fragment.AchievementsAvailableFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.AchievementsDoneFragment;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.impl.TabPagerAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.Utils;

public class AchievementsActivity extends BaseDetailsActivity{

    @BindView(R.id.tabsAchievment)
    TabLayout tablayout;

    @BindView(R.id.viewpagerAchieve)
    ViewPager viewpager;


    public AchievementsActivity() {
        super(R.layout.activity_achievements);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // при первом запуске показываем приветствие достижений
        if(App.instance.isFirstRun()){
            // The greeting screen calls clearFirstRun in its onCreate, so this opens at most once
            // per first-run flag.
            Actions.openAchievementsGreetings(this);
        }

        showProgress(false);

        TabPagerAdapter tabsAdapter = new TabPagerAdapter(this,
                new TabPagerAdapter.TabItem[]{
                        new TabPagerAdapter.TabItem(AchievementsAvailableFragment.class, AppConfigCache.toFormatString("cfb_achievements_tab_1")),
                        new TabPagerAdapter.TabItem(AchievementsDoneFragment.class, AppConfigCache.toFormatString("cfb_achievements_tab_2")),
                }, viewpager);
        viewpager.setAdapter(tabsAdapter);
        // Linked after setAdapter so the tabs are built from the adapter's titles.
        tablayout.setupWithViewPager(viewpager);

        // Applied after setupWithViewPager, since that call rebuilds the tab views the fonts are
        // set on.
        Utils.setupTabFonts(tablayout, getString(R.string.font_default));

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the first tab, at index 0, is logged; the done tab logs nothing.
                if (tab.getPosition() == 0) {
                    Analytics.logUserEvent(AchievementsActivity.this, "achive_see");
                }
            }
        });

        setNavTitle();

    }
    private void setNavTitle(){
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_achievements_nav_title"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Saved because a new adapter makes the pager start from its first page; it is restored
        // below without animation.
        int currentItem = viewpager.getCurrentItem();
        TabPagerAdapter tabsAdapter = new TabPagerAdapter(this,
                new TabPagerAdapter.TabItem[]{
                        new TabPagerAdapter.TabItem(AchievementsAvailableFragment.class, AppConfigCache.toFormatString("cfb_achievements_tab_1")),
                        new TabPagerAdapter.TabItem(AchievementsDoneFragment.class, AppConfigCache.toFormatString("cfb_achievements_tab_2")),
                }, viewpager);
        viewpager.setAdapter(tabsAdapter);
        viewpager.setCurrentItem(currentItem, false);
        tablayout.setupWithViewPager(viewpager);

        Utils.setupTabFonts(tablayout, getString(R.string.font_default));

        setNavTitle();
    }
}
