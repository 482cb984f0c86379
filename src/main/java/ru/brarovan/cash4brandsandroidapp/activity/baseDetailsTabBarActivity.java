/*
 * Base for detail screens that have a bottom tab bar. Tab labels come from the app config cache;
 * they are set in onCreate and set again in onResume. A tap on any of the five tabs goes through
 * onItemClicked, which logs an event. For profile, cashback and share it first tries to start that
 * tab's hint, and only when no hint starts does it ask App to require login before opening the
 * screen. Subclasses call styleTabButton to show the bar and highlight their own tab.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

@SuppressLint("Registered")
public class baseDetailsTabBarActivity extends BaseDetailsActivity {
    @BindView(R.id.btn_profile)
    Button btnProfile;
    @BindView(R.id.btn_mycashback)
    Button btnMyCashBack;
    @BindView(R.id.bottomView)
    LinearLayout bottomViewLayout;
    @BindView(R.id.btn_online)
    Button btnOnline;
    @BindView(R.id.btn_checks)
    Button btnChecks;
    @BindView(R.id.btn_share)
    Button btnShare;


    /**
     * Sets the labels of four tabs; the checks tab's label is not set here.
     */
    private void updateTabLabels() {
        btnProfile.setText(AppConfigCache.toFormatString("cfb_profile_tabbar"));
        btnMyCashBack.setText(AppConfigCache.toFormatString("cfb_mycashback_tabbar"));
        btnOnline.setText(AppConfigCache.toFormatString("cfb_online_tabbar"));
        btnShare.setText(AppConfigCache.toFormatString("cfb_share_tabbar"));
    }

    public baseDetailsTabBarActivity (int layoutId) {
        super(layoutId);
    }

    protected void showBottomBar() {
        bottomViewLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        updateTabLabels();

    }

    @OnClick({R.id.btn_profile, R.id.btn_mycashback, R.id.btn_online, R.id.btn_checks, R.id.btn_share})
    protected void onItemClicked(View v){
        // The switch reads the id of the view the binding passes in, so one handler serves all
        // five tabs.
        switch (v.getId()) {
            case R.id.btn_profile: {
                Analytics.logUserEvent(this, "profile_menu_under");
                // startHintIfNeeded returning true means a hint was started, and then the profile
                // screen is not opened on this tap.
                if (!HintActivity.startHintIfNeeded("profile_hint", this))
                    App.instance.requireLoginThen(this, () -> Actions.openProfile(this));
                break;
            }
            case R.id.btn_mycashback: {
                Analytics.logUserEvent(this, "cashback_menu_under");
                if (!HintActivity.startHintIfNeeded("my_cashback_hint", this))
                    App.instance.requireLoginThen(this, () -> Actions.openCashback(this));
                break;
            }
            case R.id.btn_online: {
                Analytics.logUserEvent(this, "online_menu_under");
                // Online is the only tab that opens its screen without going through
                // requireLoginThen.
                Actions.openMainWithDeeplink(this, false, null);
                break;
            }
            case R.id.btn_checks: {
                // The checks tab shows no hint and logs its event only in the default country, but
                // it still requires login.
                if (App.instance.isInDefaultCountry()) {
                    Analytics.logUserEvent(this, "offline_menu_under");
                }
                App.instance.requireLoginThen(this, () -> Actions.openCashbackByChecks(this,null));
                break;
            }
            case R.id.btn_share: {
                Analytics.logUserEvent(this, "share_menu_under");
                if (!HintActivity.startHintIfNeeded("share_hint", this))
                    App.instance.requireLoginThen(this, () -> Actions.openShare(this, null, null, true));
                break;
            }
        }
    }

    /**
     * Makes the bar visible, puts imgResource above the text of btn, and turns its text black.
     */
    protected void styleTabButton(Button btn, int imgResource){
        showBottomBar();
        btn.setCompoundDrawablesWithIntrinsicBounds(0, imgResource, 0,0);
        btn.setTextColor(getApplication().getResources().getColor(R.color.black));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The labels are set again on resume, so any values the cache holds now are applied, not
        // just those read at create time.
        updateTabLabels();
    }
}
