/*
 * Shows a swipeable four-page help walkthrough, with an indicator bound to the pager, texts taken
 * from AppConfigCache, and analytics events for viewing, advancing and finishing. onCreate binds
 * the views before it installs the adapter and the page listener, because both use the bound
 * fields. On every page change, onAppResumed recomputes whether the last page is showing. It then
 * shows one of two layouts: constraintLayout2 on earlier pages and constraintLayout3 on the last.
 * Texts are applied again on each resume, so they follow the current config values.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import it.xabaras.android.viewpagerindicator.widget.ViewPagerIndicator;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.fragment.AboutPageFragment;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class AboutActivity extends baseNavActivity  {

    @BindView(R.id.viewpagerindicator)
    ViewPagerIndicator viewpagerindicator;

    @BindView(R.id.viewPager)
    ViewPager viewPager;


    @BindView(R.id.buttonContinue)
    Button buttonContinue;

    @BindView(R.id.buttonGotIt)
    Button buttonGotIt;

    @BindView(R.id.constraintLayout2)
    View constraintLayout2;

    @BindView(R.id.constraintLayout3)
    View constraintLayout3;

    @BindView(R.id.bottomView)
    View bottomView;

    public AboutActivity() {
        super(R.layout.activity_about);
    }

    private void applyLocalizedTexts(){
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_how_it_work_casback_nav_title"));
        buttonContinue.setText(AppConfigCache.toFormatString("cfb_how_it_work_casback_next_btn"));
        buttonGotIt.setText(AppConfigCache.toFormatString("cfb_how_it_work_casback_ok_btn"));
    }

    @OnClick(R.id.buttonContinue)
    public void onButtonContinueClicked() {
        Analytics.logUserEvent(this, "help_online_cashback_next");
        // With four pages the limit is 3: positions 0 to 2 move one page forward, and position 3
        // closes the screen.
        if (viewPager.getCurrentItem() < viewPager.getAdapter().getCount() - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        } else {
            finish();
        }
    }

    @OnClick(R.id.buttonGotIt)
    public void onTextViewSkipLabelClicked() {
        Analytics.logUserEvent(this, "help_online_cashback_end");
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // Must run before any bound field is touched; every step below uses views filled in here.
        ButterKnife.bind(this);

        Log.d("NekTest", "AboutActivity");

        bottomView.setVisibility(View.GONE);

        // The adapter holds these four ready-made fragment instances, so the page count and order
        // come straight from this array.
        viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), new AboutPageFragment[]{
                AboutPageFragment.newInstance(R.layout.content_about_1),
                AboutPageFragment.newInstance(R.layout.content_about_2),
                AboutPageFragment.newInstance(R.layout.content_about_3),
                AboutPageFragment.newInstance(R.layout.content_about_4)
        }));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Analytics.logUserEvent(AboutActivity.this, "help_online_cashback_next");
                // Reuses the last-page check so the button layouts switch as soon as a page is
                // selected, including by swipe.
                onAppResumed();
            }
        });
        viewpagerindicator.initWithViewPager(viewPager);

        // Called after binding because it writes into the bound buttons.
        applyLocalizedTexts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, not only the first.
        Analytics.logUserEvent(this, "help_online_cashback_see");
        applyLocalizedTexts();
    }

    @Override
    public void onAppResumed() {
        super.onAppResumed();
        int position = viewPager.getCurrentItem();
        // Example: with 4 pages and position 3, 3 >= 3 is true, so constraintLayout2 hides and
        // constraintLayout3 shows; at position 2 it is the reverse.
        boolean isLast = position >= viewPager.getAdapter().getCount() - 1;
        constraintLayout2.setVisibility(isLast ? View.GONE : View.VISIBLE);
        constraintLayout3.setVisibility(isLast ? View.VISIBLE : View.GONE);
    }

    /**
     * Serves fragments from a fixed array and returns the same instance for a position each time;
     * positions must lie within 0..length-1.
     */
    public class PageAdapter extends FragmentPagerAdapter {
        private final AboutPageFragment[] pages;
        public PageAdapter(FragmentManager fm, AboutPageFragment[] pages) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public Fragment getItem(int position) {
            return pages[position];
        }
    }
}
