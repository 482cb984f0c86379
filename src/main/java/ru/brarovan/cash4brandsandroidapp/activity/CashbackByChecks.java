/*
 * Runs the receipt-cashback screen: two horizontal lists of products and shops, a receipt-scan
 * button and buttons that need a login, all built from AppConfigCache strings and DataProvider
 * data. onCreate binds the views, sets up the lists, reads the internal deeplink and then either
 * routes to the screen it names or starts the three-step help showcase. onResume refreshes the
 * shared badge count, restarts the pulsing of the scan button and reloads both lists, and onStop
 * stops the pulse. Each help step's view calls back into the next step, and helpShown plus the App
 * showcase flag decide whether the chain starts.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.adapter.ProductsAdapter;
import ru.brarovan.cash4brandsandroidapp.adapter.ShopsAdapter;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;
import ru.brarovan.cash4brandsandroidapp.controls.StartupShowcaseView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.listeners.StateListener;
import ru.brarovan.cash4brandsandroidapp.model.ProductsInfo;
import ru.brarovan.cash4brandsandroidapp.model.ShopsInfo;
import ru.brarovan.cash4brandsandroidapp.model.remote.OfflineProductsAndShopsResponse;
import ru.brarovan.cash4brandsandroidapp.utils.Converter;

public class CashbackByChecks extends baseNavActivity
    implements ProductsAdapter.ProductClickListener, ShopsAdapter.ShopClickListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.slide1) TextView slide1;
    @BindView(R.id.slide2) TextView slide2;
    @BindView(R.id.slide3) TextView slide3;
    @BindView(R.id.rv_goods) AppRecyclerView rvGoods;
    @BindView(R.id.rv_shops) AppRecyclerView rvShops;
    @BindView(R.id.scanCheckBtn) FloatingActionButton scanCheckBtn;
    @BindView(R.id.goods) TextView goods;
    @BindView(R.id.all_goods) TextView allGoods;
    @BindView(R.id.shops) TextView shops;
    @BindView(R.id.all_shops) TextView allShops;
    @BindView(R.id.check_charge) Button check_charge;
    @BindView(R.id.your_checks) Button your_checks;

    /**
     * Static, so every instance of this activity shares it; onResume writes it and
     * onCreateOptionsMenu reads it when invalidateOptionsMenu rebuilds the menu.
     */
    private static int badgeCount;
    /**
     * Kept in a field so a running timer can be cancelled before a new one starts, and again in
     * onStop.
     */
    private CountDownTimer pulseTimer;
    /**
     * Set to true by step one's onFailed and back to false by step three's onEmpty; while it is
     * true, maybeShowHelp returns at once.
     */
    private boolean helpShown;

    public CashbackByChecks() {
        super(R.layout.activity_cashback_by_checks);
    }

    /**
     * Copies the "internal_deeplink" extra into deeplinkUrl only when it is non-empty. A missing
     * or empty extra leaves deeplinkUrl unchanged.
     */
    private void readInternalDeeplink() {
        final String internalDeeplink = getIntent().getStringExtra("internal_deeplink");
        if (!TextUtils.isEmpty(internalDeeplink)) {
            this.deeplinkUrl = internalDeeplink;
        }
    }

    /**
     * Cancels any earlier timer first, so repeated onResume calls never leave two timers pulsing
     * at once.
     */
    private void startPulseTimer() {
        if (pulseTimer != null) {
            pulseTimer.cancel();
        }
        // The timer runs 2000 ms with 1000 ms ticks that do nothing; only onFinish matters.
        pulseTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Plays a 350 ms pulse on the scan button each time a 2 s cycle ends.
                YoYo.with(Techniques.Pulse)
                    .duration(350)
                    .playOn(findViewById(R.id.scanCheckBtn));
                // This is the timer's own start(), so the cycle repeats about every 2 s until
                // cancel is called.
                start();
            }
        }.start();
    }

    /**
     * Both highlights are placed as fractions of the display size; on a 1080×1920 display the
     * first gets 216, 1536, 324 and the second 885.6, 1228.8, 345.6.
     */
    private void showHelpStepOne() {
        Display display = getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);

        StartupShowcaseView.Builder builder = new StartupShowcaseView.Builder(this);
        builder.addHighlight(size.x * 0.2f, size.y * 0.8f, size.x * 0.3f);
        builder.addHighlight(size.x - size.x * 0.18f, size.y * 0.64f, size.x * 0.32f);
        builder.setButtonTitle(AppConfigCache.toFormatString("cfb_offline_help_1_btn"));
        builder.setTitle(AppConfigCache.toFormatString("cfb_offline_help_1_title"));
        builder.setDescription(AppConfigCache.toFormatString("cfb_offline_help_1_text"));
        // onEmpty moves the chain on to step two; onFailed sets helpShown so later maybeShowHelp
        // calls skip the chain.
        builder.setInteractListener(new StateListener() {
            @Override
            public void onEmpty() {
                showHelpStepTwo();
            }

            @Override
            public void onLoaded() {
            }

            @Override
            public void onFailed() {
                helpShown = true;
            }
        });
        builder.build().show();
    }

    private void showHelpStepTwo() {
        StartupShowcaseView.Builder builder = new StartupShowcaseView.Builder(this);
        // The highlight is sized from the scan button's current width.
        builder.highlightView(scanCheckBtn, scanCheckBtn.getWidth());
        builder.setButtonTitle(AppConfigCache.toFormatString("cfb_offline_help_2_btn"));
        builder.setTitle(AppConfigCache.toFormatString("cfb_offline_help_2_title"));
        builder.setDescription(AppConfigCache.toFormatString("cfb_offline_help_2_text"));
        builder.setInteractListener(new StateListener() {

            @Override
            public void onEmpty() {
                showHelpStepThree();
            }

            @Override
            public void onLoaded() {
            }

            @Override
            public void onFailed() {
            }
        });
        builder.build().show();
    }

    private void showHelpStepThree() {
        Display display = getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);

        StartupShowcaseView.Builder builder = new StartupShowcaseView.Builder(this);
        // On a 1080-wide display this passes 734.4, 453.6 and 378, and the next line sets a top
        // margin of 60% of the display height, 1152 for 1920.
        builder.addHighlight(size.x - size.x * 0.32f, size.x * 0.42f, size.x * 0.35f);
        builder.setTopMargin(size.y * 0.6f);
        builder.setTitle(AppConfigCache.toFormatString("cfb_offline_help_3_title"));
        builder.setDescription(AppConfigCache.toFormatString("cfb_offline_help_3_text"));
        builder.setButtonTitle(AppConfigCache.toFormatString("cfb_offline_help_3_btn"));
        builder.setInteractListener(new StateListener() {
            @Override
            public void onEmpty() {
                // Finishing step three turns off the offline showcases in App, so
                // isOfflineShowcasesEnabled stops the chain from being scheduled again, and resets
                // helpShown.
                App.instance.setOfflineShowcases(false);
                helpShown = false;
            }

            @Override
            public void onLoaded() {
            }

            @Override
            public void onFailed() {
            }
        });
        builder.build().show();
    }

    /**
     * Called from onCreate only when there is no deeplink; step one is posted 150 ms later instead
     * of being shown inside onCreate.
     */
    private void maybeShowHelp() {
        if (helpShown) {
            return;
        }

        if (App.instance.isOfflineShowcasesEnabled()) {
            new Handler().postDelayed(this::showHelpStepOne, 150);
        }
    }

    @OnClick(2131362709)
    protected void scrollItemAboutClick() {
        Actions.openCashbackByChecksAbout(this, false);
    }

    /**
     * Both banners share this handler, and the view id picks which help article opens, each with
     * its own localized title key.
     */
    @OnClick({R.id.qr_banner1, R.id.qr_banner2})
    protected void pushToHelpArticles(View view) {
        if (view.getId() == R.id.qr_banner1) {
            Actions.openHelpArticle(this, AppConfigCache.toFormatString("cfb_mycashback_text_19"), 31031);
        }

        if (view.getId() == R.id.qr_banner2) {
            Actions.openHelpArticle(this, AppConfigCache.toFormatString("cfb_mycashback_text_18"), 32274);
        }
    }

    @OnClick({R.id.all_shops, R.id.shops})
    protected void shopsClick() {
        Actions.openShopsByChecks(this);
    }

    @OnClick({R.id.all_goods, R.id.goods})
    protected void productsClick() {
        Actions.openProductsByChecks(this);
    }

    @OnClick(R.id.scanCheckBtn)
    protected void pushToQRScanner() {
        // The analytics event and the scanner run only inside the callback that requireLoginThen
        // receives.
        App.instance.requireLoginThen(this,() -> {
            Analytics.logCheckScanClick(this);
            Actions.openQrScanner(this);
        });
    }

    @OnClick(R.id.your_checks)
    protected void pushToYourChecks() {
        App.instance.requireLoginThen(this, () -> {
            Actions.openCashbackChecks(this, false);
        });
    }
    @OnClick(R.id.check_charge)
    protected  void pushToChecksChargeHistory(){
        App.instance.requireLoginThen(this,() -> Actions.openHistoryPurchaseByChecks(this));
    }

    /**
     * Must run after ButterKnife.bind, since it writes to the bound fields; every label comes from
     * an AppConfigCache key.
     */
    void applyLocalizedTexts() {
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_leftmenu_offline"));
        check_charge.setText(AppConfigCache.toFormatString("cfb_offline_from_checks_btn"));
        your_checks.setText(AppConfigCache.toFormatString("cfb_offline_your_checks_btn"));
        goods.setText(AppConfigCache.toFormatString("cfb_offline_main_text_1"));
        allGoods.setText(AppConfigCache.toFormatString("cfb_offline_main_text_2"));
        shops.setText(AppConfigCache.toFormatString("cfb_offline_main_text_3"));
        allShops.setText(AppConfigCache.toFormatString("cfb_offline_main_text_4"));
        slide1.setText(AppConfigCache.toFormatString("cfb_offline_slider_text_1"));
        slide2.setText(AppConfigCache.toFormatString("cfb_offline_slider_text_2"));
        slide3.setText(AppConfigCache.toFormatString("cfb_offline_slider_text_3"));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Has to come before anything that touches bound fields, including the btnChecks styling
        // on the next line.
        ButterKnife.bind(this);
        styleNavButton(btnChecks,R.drawable.ic_icon_offline_color);

        // Своя view справа от тайтла ActionBar
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT,
                Gravity.END);
        // Inflated with no parent, so its placement comes from the END-gravity layout params given
        // to setCustomView, which put it on the right of the title.
        @SuppressLint("InflateParams") View actionBarView =
                LayoutInflater.from(this).inflate(R.layout.content_question_and_fav, null);
        ImageView checks_info = actionBarView.findViewById(R.id.checks_info);
        getSupportActionBar().setCustomView(actionBarView, layoutParams);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        checks_info.setOnClickListener((view -> {
            Analytics.logUserEvent(this, "help_offline_main_click");
            Actions.openCashbackByChecksAbout(this, false);
        }));



        // Слайдер
        LinearLayoutManager goodsLayoutManager
                = new LinearLayoutManager(CashbackByChecks.this, LinearLayoutManager.HORIZONTAL, false);
        // Each RecyclerView gets its own LayoutManager, because one LayoutManager instance cannot
        // be attached to two RecyclerViews.
        LinearLayoutManager shopsLayoutManager
                = new LinearLayoutManager(CashbackByChecks.this, LinearLayoutManager.HORIZONTAL, false);
        rvGoods.setLayoutManager(goodsLayoutManager);
        rvShops.setLayoutManager(shopsLayoutManager);

        // Must run before the deeplinkUrl checks below, since it is what fills deeplinkUrl from
        // the intent.
        readInternalDeeplink();

        // The four checks are separate ifs, so a URL that matches more than one pattern opens more
        // than one screen; the help chain is tried only when there is no deeplink at all.
        if (deeplinkUrl != null) {
            if (deeplinkUrl.endsWith("offline_products")) {
                Actions.openProductsByChecks(this);
            }

            if (deeplinkUrl.endsWith("offline_shops")) {
                Actions.openShopsByChecks(this);
            }

            if (deeplinkUrl.contains("offline_product/")) {
                String temp = deeplinkUrl;
                // Keeps the text after the last slash, so "…/offline_product/123" gives 123; a
                // tail that is not a number throws NumberFormatException, which is swallowed, and
                // nothing opens.
                temp = temp.substring(temp.lastIndexOf("/") + 1);
                try {
                    Actions.openOfflineGoodsDetails(this, Long.parseLong(temp));
                } catch (NumberFormatException ignored) {
                }

            }

            if (deeplinkUrl.contains("offline_shop/")) {
                String temp = deeplinkUrl;
                // Same parsing for shops: "…/offline_shop/7" opens shop 7.
                temp = temp.substring(temp.lastIndexOf("/") + 1);
                try {
                    Actions.openOfflineShopDetails(this, Long.parseLong(temp));
                } catch (NumberFormatException ignored) {
                }

            }

        } else {
            maybeShowHelp();
        }

        applyLocalizedTexts();
    }

    /**
     * The bell icon is drawn with the current badgeCount and shown only when the config turns the
     * bell on; returning true shows the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.notifications_menu, menu);

        MenuItem mi = menu.findItem(R.id.notifications);
        mi.setIcon(Converter.iconWithBadge(this, badgeCount, R.drawable.ic_bell));
        mi.setVisible(AppConfigCache.isNotificationBellEnabled());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Logged-in users go straight to notifications; everyone else goes through
        // requireLoginThen, whose callback opens the profile.
        if (item.getItemId() == R.id.notifications) {
            Analytics.logUserEvent(this, "notification_offline_click");
            if (App.instance.isLoggedIn()) {
                Actions.openNotifications(this);
            }
            else {
                App.instance.requireLoginThen(this, () -> Actions.openProfile(this));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge is refreshed before invalidateOptionsMenu, so the rebuilt menu draws the new
        // count.
        badgeCount = App.instance.getNotificationCount();
        invalidateOptionsMenu();
        startPulseTimer();
        // Reloads both lists on every resume, with no follow-up action.
        loadData(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the pulse while the screen is hidden; onResume starts a new timer.
        pulseTimer.cancel();
    }

    /**
     * On success it builds new adapters over the response's product and shop lists, replacing
     * whatever was shown, then runs the optional runnable after both are set; errors go to
     * Actions.showExceptionHandler.
     */
    private void loadData(Runnable runnable) {

        DataProvider.instance.getProductsAndShops(this)
            .subscribe((OfflineProductsAndShopsResponse offline) -> {
                List<ProductsInfo> products = offline.products;
                ProductsAdapter productsAdapter =
                    new ProductsAdapter(CashbackByChecks.this, products, CashbackByChecks.this);
                rvGoods.setAdapter(productsAdapter);

                List<ShopsInfo> shops = offline.shops;
                ShopsAdapter shopsAdapter =
                    new ShopsAdapter(CashbackByChecks.this, shops, CashbackByChecks.this);
                rvShops.setAdapter(shopsAdapter);

                if (runnable != null) {
                    runnable.run();
                }
            }, Actions.showExceptionHandler(this));
    }

    /**
     * Adapter clicks open the same detail screens that the offline_product/ and offline_shop/
     * deeplinks open, keyed by the item id.
     */
    @Override
    public void onProductClick(ProductsInfo item) {
        Actions.openOfflineGoodsDetails(this, item.getId());
    }

    @Override
    public void onShopClick(ShopsInfo item) {
        Actions.openOfflineShopDetails(this, item.getId());
    }
}
