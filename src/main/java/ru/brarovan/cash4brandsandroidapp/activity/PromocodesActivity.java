/*
 * Shows active and inactive promo codes in two tabs, with an input for activating a new code. Each
 * onResume logs a view event, rebuilds the pager adapter while keeping the current tab position,
 * and applies the localized texts. Activating sends the entered text through DataProvider. A
 * success text detaches and reattaches both tab fragments so they rebuild, and an error text is
 * shown as a promo message. The info icon opens a dialog with localized help text.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.fragment.ActivePromocodesFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.InactivePromocodesFragment;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.impl.TabPagerAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.Utils;

public class PromocodesActivity extends BaseDetailsActivity {

    @BindView(R.id.txPromoLabel)
    TextView txPromoLabel;
    @BindView(R.id.tabsPromo)
    TabLayout tablayout;
    @BindView(R.id.viewpagerPromo)
    ViewPager viewpager;
    @BindView(R.id.infoPromo)
    ImageView infoPromo;
    @BindView(R.id.edtPromo)
    EditText edtPromo;
    @BindView(R.id.buttonActivatePromocode)
    Button buttonActivatePromocode;

    private TabPagerAdapter pagerAdapter;

    public PromocodesActivity() {
        super(R.layout.activity_promocodes);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.logUserEvent(this,"promocode_see");

        // Nothing is loaded by the activity itself, so the progress indicator is hidden at once.
        this.showProgress(false);

        // Read before the adapter is replaced, because setAdapter moves the pager off its
        // position. It is put back afterwards without animation. On the first resume it is 0, the
        // active tab.
        int currentItem = this.viewpager.getCurrentItem();
        this.pagerAdapter = new TabPagerAdapter(this, new TabPagerAdapter.TabItem[]{
                new TabPagerAdapter.TabItem(
                        ActivePromocodesFragment.class,
                        AppConfigCache.toFormatString("cfb_promocodes_tab_1")
                ),
                new TabPagerAdapter.TabItem(
                        InactivePromocodesFragment.class,
                        AppConfigCache.toFormatString("cfb_promocodes_tab_2")
                )
        }, this.viewpager);
        this.viewpager.setAdapter(this.pagerAdapter);
        this.viewpager.setCurrentItem(currentItem, false);
        this.tablayout.setupWithViewPager(this.viewpager);
        Utils.setupTabFonts(tablayout, getString(R.string.font_default));

        // Re-run on every resume, together with the adapter rebuild.
        applyLocalizedTexts();
    }

    private void applyLocalizedTexts() {
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_promocodes_nav_title"));
        txPromoLabel.setText(AppConfigCache.toFormatString("cfb_promocodes_text_1"));
        buttonActivatePromocode.setText(AppConfigCache.toFormatString("cfb_promocodes_activation_btn"));
    }

    @OnClick(R.id.buttonActivatePromocode)
    public void buttonActivateClicked() {
        // The button is disabled and greyed while the request is pending, so the same code cannot
        // be sent twice. The success and error callbacks restore it.
        buttonActivatePromocode.setEnabled(false);
        buttonActivatePromocode.setBackgroundColor(getResources().getColor(R.color.browser_actions_title_color));

        // The raw text is sent even when it is empty, and the reply decides what is shown.
        DataProvider.instance.activatePromocode(
                this,
                edtPromo.getText().toString()
        ).doOnError(throwable -> {
            buttonActivatePromocode.setEnabled(true);
            buttonActivatePromocode.setBackground(getResources().getDrawable(R.drawable.bg_button));
        }).subscribe(viewModel -> {

            // Success and error texts are checked separately, so a reply carrying both shows both
            // messages.
            if (!TextUtils.isEmpty(viewModel.getSuccess())) {
                App.instance.showMessageBox(this, "", viewModel.getSuccess(), null);

                // Relies on the first two fragments in the manager being the active and inactive
                // tabs in that order. Detaching and then attaching a fragment rebuilds its view.
                ActivePromocodesFragment activeFragment = (ActivePromocodesFragment) getSupportFragmentManager().getFragments().get(0);
                getSupportFragmentManager().beginTransaction().detach(activeFragment).attach(activeFragment).commit();

                InactivePromocodesFragment inactiveFragment = (InactivePromocodesFragment) getSupportFragmentManager().getFragments().get(1);
                getSupportFragmentManager().beginTransaction().detach(inactiveFragment).attach(inactiveFragment).commit();
            }

            if (!TextUtils.isEmpty(viewModel.getError())) {
                App.instance.showPromoMessage(this, viewModel.getError(), null);
            }

            // Re-enabled after any reply, including one with neither text.
            buttonActivatePromocode.setEnabled(true);
            buttonActivatePromocode.setBackground(getResources().getDrawable(R.drawable.bg_button));
        }, Actions.showExceptionHandler(this));
    }

    @OnClick(R.id.infoPromo)
    public void infoPromoClicked() {
        // The view is inflated anew on every click, so each dialog gets its own view.
        View promoMessage = LayoutInflater.from(this).inflate(R.layout.dialog_msg_promo_code, null);

        TextView textView = promoMessage.findViewById(R.id.tvPromo);
        Button buttonPositive = promoMessage.findViewById(R.id.buttonPositive);
        buttonPositive.setText(AppConfigCache.toFormatString("cfb_alert_ok_btn"));
        textView.setText(AppConfigCache.toFormatString("cfb_alert_promocode_info_message"));
        Actions.showDialog(this, promoMessage, null, null, null);
    }
}
