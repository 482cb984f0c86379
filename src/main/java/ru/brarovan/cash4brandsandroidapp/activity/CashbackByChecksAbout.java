/*
 * Shows a five-page "how it works" pager with a page indicator and two bottom button areas.
 * onAppResumed decides which area is visible: the Continue area on pages before the last, and the
 * Got It area on the last page. It runs again on every page selection. Continue moves forward one
 * page or finishes the activity, and Got It opens the receipt-cashback screen.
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
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class CashbackByChecksAbout
    extends baseNavActivity {
    @BindView(2131363241) ViewPagerIndicator viewpagerindicator;
    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.buttonContinue) Button buttonContinue;
    @BindView(R.id.constraintLayout2) View constraintLayout2;
    @BindView(R.id.constraintLayout3) View constraintLayout3;
    @BindView(R.id.bottomView) View bottomView;
    @BindView(R.id.buttonGotIt) Button buttonGotIt;

    public CashbackByChecksAbout() {
        super(R.layout.activity_cashback_by_checks_about);
    }
    /**
     * Called from onResume, so the title and button texts are reapplied each time the screen comes
     * back.
     */
    private  void applyLocalizedTexts(){
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_offline_how_it_work_nav_title"));
        buttonContinue.setText(AppConfigCache.toFormatString("cfb_offline_how_it_work_next_btn"));
        buttonGotIt.setText(AppConfigCache.toFormatString("cfb_offline_how_it_work_ok_btn"));
    }

    @Override
    public void onAppResumed() {
        super.onAppResumed();
        // True only on the last page: with five pages, index 4 is at least 4, which shows
        // constraintLayout3 and hides constraintLayout2, while indexes 0–3 do the opposite.
        boolean showButtonGotIt = viewPager.getCurrentItem() >= viewPager.getAdapter().getCount()-1;
        constraintLayout2.setVisibility(showButtonGotIt? View.GONE: View.VISIBLE);
        constraintLayout3.setVisibility(showButtonGotIt? View.VISIBLE: View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("NekTest", "CashbackByChecksAbout");
        ButterKnife.bind(this);
        // bottomView stays hidden for the whole life of this screen.
        bottomView.setVisibility(View.GONE);

        // All five page fragments are created up front, and the adapter hands back these same
        // instances.
        StartupPagesAdapter startupPagesAdapter = new StartupPagesAdapter(getSupportFragmentManager(), new AboutPageFragment[]{
            AboutPageFragment.newInstance(R.layout.about_5_1)
            ,AboutPageFragment.newInstance(R.layout.about_5_2)
            ,AboutPageFragment.newInstance(R.layout.about_5_3)
            ,AboutPageFragment.newInstance(R.layout.about_5_4)
            ,AboutPageFragment.newInstance(R.layout.about_5_5)
        });
        viewPager.setAdapter(startupPagesAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Reuses onAppResumed so the button areas switch as soon as a new page is
                // selected.
                onAppResumed();
            }
        });
        viewpagerindicator.initWithViewPager(viewPager);

    }

    @OnClick(R.id.buttonGotIt)
    public void onTextViewSkipLabelClicked() {
        Analytics.logUserEvent(this, "help_offline_cashback_end");
        Actions.openCashbackByChecks(this, null );
    }

    @OnClick(R.id.buttonContinue)
    public void onButtonContinueClicked() {
        Analytics.logUserEvent(this, "help_offline_cashback_first");
        // Moves on one page while not on the last index; on the last page it closes the activity
        // instead.
        if (viewPager.getCurrentItem() < viewPager.getAdapter().getCount() - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
        else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyLocalizedTexts();
        Analytics.logUserEvent(this, "help_offline_cashback_see");
    }

    /**
     * Pager adapter over a fixed array; getItem expects a position from 0 to length − 1, and
     * getCount is the array length.
     */
    public class StartupPagesAdapter extends FragmentPagerAdapter {
        private final AboutPageFragment[] pages;

        public StartupPagesAdapter(FragmentManager fm, AboutPageFragment[] pages) {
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
