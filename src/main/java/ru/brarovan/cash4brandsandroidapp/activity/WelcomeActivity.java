/*
 * Shows the onboarding pager and lets the user go on to login, to registration, or past the pages.
 * onCreate builds one page fragment per page counted in the cached onboarding config, hands them
 * to the pager and its dot indicator, and logs an event when the second page is selected. The
 * enter and check-in buttons both open LoginActivity, differing only in the "is_login" extra, and
 * then close this activity. Skip steps forward one page; on the last page it starts the
 * "first_hint" hint and closes.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import it.xabaras.android.viewpagerindicator.widget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.activity.login.LoginActivity;
import ru.brarovan.cash4brandsandroidapp.fragment.WelcomePageFragment;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.config.SectionType;

public class WelcomeActivity extends AppCompatActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.viewpagerindicator)
    ViewPagerIndicator viewpagerindicator;

    @BindView(R.id.buttonEnter)
    Button buttonEnter;
    @BindView(R.id.buttonCheckIn)
    Button buttonCheckIn;

    @BindView(R.id.textViewSkipLabel)
    TextView textViewSkipLabel;

    public class WelcomePagerAdapter extends FragmentPagerAdapter {
        private final WelcomePageFragment[] pages;

        public WelcomePagerAdapter(FragmentManager fragmentManager, WelcomePageFragment[] pages) {
            super(fragmentManager);
            Log.d("NekTest", "WelcomeActivity");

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

    /**
     * Maps the page index to a registration-click event name. Five pages have names in the default
     * country and three elsewhere. Any other index falls through to the empty string, so position
     * 3 outside the default country yields "".
     */
    private String onboardingEventName(int position) {
        if (App.instance.isInDefaultCountry()) {
            if (position == 0) {
                return "onboarding_1_reg_click_ru";
            } else if (position == 1) {
                return "onboarding_2_reg_click_ru";
            } else if (position == 2) {
                return "onboarding_3_reg_click_ru";
            } else if (position == 3) {
                return "onboarding_4_reg_click_ru";
            } else if (position == 4) {
                return "onboarding_5_reg_click_ru";
            }
        } else {
            if (position == 0) {
                return "onboarding_1_reg_click";
            } else if (position == 1) {
                return "onboarding_2_reg_click";
            } else if (position == 2) {
                return "onboarding_3_reg_click";
            }
        }
        return "";
    }

    @OnClick(R.id.buttonCheckIn)
    void onCheckIn() {
        // The event name depends on which page is showing when the button is tapped.
        Analytics.logUserEvent(this, onboardingEventName(viewPager.getCurrentItem()));

        Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
        // The only difference between the two routes into LoginActivity is this value: false here
        // and true in onEnter.
        intent.putExtra("is_login", false);
        startActivity(intent);
        // Finishing removes onboarding from the back stack, so going back from LoginActivity does
        // not return here.
        finish();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that the layout is inflated
        // with it.
        this.setTheme(R.style.FullscreenTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        // Binding must follow setContentView, because the bound ids live in the inflated layout.
        ButterKnife.bind(this);

        List<WelcomePageFragment> fragments = new ArrayList<>();
        // The page count is read from config on each loop test. A count of zero leaves the pager
        // with no pages.
        for (int i = 0; i < AppConfigCache.getSection(SectionType.ONBOARDING_SECTION).getControls().getPageCount().intValue(); i++)
            fragments.add(WelcomePageFragment.newInstance(i));

        WelcomePageFragment[] pages = fragments.toArray(new WelcomePageFragment[fragments.size()]);

        viewPager.setAdapter(new WelcomePagerAdapter(this.getSupportFragmentManager(), pages));
        // The indicator is attached after the adapter is set, so it can read the page count from
        // the pager.
        viewpagerindicator.initWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Reaching index 1 logs the event whether it happens by swipe or by the skip
                // label, but only in the default country.
                if (position == 1) {
                    if (App.instance.isInDefaultCountry()) {
                        Analytics.logUserEvent(WelcomeActivity.this, "onboarding_skip_first_ru");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        applyLocalizedTexts();
    }

    private void applyLocalizedTexts() {
        buttonEnter.setText(AppConfigCache.toFormatString("cfb_onboarding_login_btn"));
        buttonCheckIn.setText(AppConfigCache.toFormatString("cfb_onboarding_reg_btn"));
        textViewSkipLabel.setText(AppConfigCache.toFormatString("cfb_onboarding_skip_btn"));
    }

    @OnClick(R.id.buttonEnter)
    void onEnter() {
        if (App.instance.isInDefaultCountry()) {
            Analytics.logUserEvent(this, "onboarding_auth_click_ru");
        } else {
            Analytics.logUserEvent(this, "onboarding_auth_click");

        }

        Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
        intent.putExtra("is_login", true);

        startActivity(intent);
        finish();
    }

    @OnClick(R.id.textViewSkipLabel)
    public void onSkipClicked() {
        Analytics.logUserEvent(this, "onboarding_close");

        // With five pages, current item 2 moves to 3, while current item 4 takes the else branch.
        // With no pages, 0 < -1 fails and the activity goes straight to the hint.
        if (viewPager.getCurrentItem() < (viewPager.getAdapter().getCount() - 1)) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        } else {
            if (App.instance.isInDefaultCountry()) {
                Analytics.logUserEvent(WelcomeActivity.this, "onboarding_skip_end_ru");
            }
            // The activity finishes after this call whether or not a hint was started.
            HintActivity.startHintIfNeeded("first_hint", WelcomeActivity.this);
            finish();
        }
    }
}
