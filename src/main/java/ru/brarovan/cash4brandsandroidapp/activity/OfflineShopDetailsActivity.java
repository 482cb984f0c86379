/*
 * Shows the details screen for one offline shop. onCreate reads the shop id, sets up the help
 * list, hides the discount and alert blocks, and fills the captions from config strings. onResume
 * fetches OfflineShopInfoDetails while none are held. showDetails fills the views and toggles
 * visibility among three blocks: the scan layout, the discount layout for shop type 4, and the
 * activate-cashback layout when the details ask for a scan message. Click handlers open the help
 * list, the QR scanner behind a login check, the check-scan view prepared in showActivateCashback,
 * or a barcode dialog for this shop id.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.adapter.OfflineDetailsHelpsAdapter;
import ru.brarovan.cash4brandsandroidapp.controls.BarCodeAlertView;
import ru.brarovan.cash4brandsandroidapp.controls.CheckScanView;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.OfflineShopInfoDetails;

public class OfflineShopDetailsActivity extends baseDetailsTabBarActivity
{
    @BindView(R.id.imageViewShop)
    ImageView imageViewShop;
    @BindView(R.id.newShopLabel)
    TextView newShopLabel;
    @BindView(R.id.shopTitleLabel)
    TextView shopTitleLabel;
    @BindView(R.id.shopDescriptionLabel)
    ClickableTextView shopDescriptionLabel;
    @BindView(R.id.shopCashbackLabel)
    TextView shopCashbackLabel;
    @BindView(R.id.shopCashbackPercentsTop)
    TextView shopCashbackPercentsTop;
    @BindView(R.id.shopCashbackPercentsMain)
    TextView shopCashbackPercentsMain;
    @BindView(R.id.shopActionForChecksLabel)
    TextView shopActionForChecksLabel;
    @BindView(R.id.scunLayout)
    ConstraintLayout scunLayout;
    @BindView(R.id.shopHelpsRecyclerView)
    RecyclerView shopHelpsRecyclerView;
    @BindView(R.id.discountLayout)
    ConstraintLayout discountLayout;
    @BindView(R.id.alertContainer)
    FrameLayout alertContainer;
    @BindView(R.id.activateCashbackLayout)
    ConstraintLayout activateCashbackLayout;
    @BindView(R.id.howToBringMoneyShopTitle)
    TextView howToBringMoneyShopTitle;
    @BindView(R.id.shopMoreHelpsLabel)
    TextView shopMoreHelpsLabel;
    @BindView(R.id.scanCheckBtn)
    TextView scanCheckBtn;
    @BindView(R.id.getDiscountBtn)
    Button getDiscountBtn;
    @BindView(R.id.activateCashbackBtn)
    Button activateCashbackBtn;

    /**
     * Shop id from the "offline_shop_id" extra. It is 0 when the extra is missing, which stops
     * onResume from loading.
     */
    private Long shopId;
    /**
     * Created only in showActivateCashback, when the loaded details carry showScanMessage. The
     * activate-cashback click handler shows it.
     */
    private CheckScanView checkScanView;

    /**
     * Stays null until a successful load, and onResume refetches only while it is null.
     */
    private OfflineShopInfoDetails shopDetails;

    private OfflineDetailsHelpsAdapter helpsAdapter;

    public OfflineShopDetailsActivity()
    {
        super(R.layout.activity_offline_shop_details);
    }

    /**
     * Switches the screen into discount mode. A fixed literal caption replaces the config cashback
     * caption, and the scan block gives way to the discount block.
     */
    private void showDiscount()
    {
        shopCashbackLabel.setText("Скидка");
        scunLayout.setVisibility(View.GONE);
        discountLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Called in onCreate so the discount block and the alert start hidden. showDiscount or the
     * close button change that later.
     */
    private void hideDiscount()
    {
        discountLayout.setVisibility(View.GONE);
        alertContainer.setVisibility(View.GONE);
    }

    private void loadDetails(Long shopId)
    {
        showProgress(true);
        // Progress is turned off only inside showDetails, and only for non-null details.
        DataProvider.instance.getOfflineShopInfoDetails(this, shopId).subscribe(details -> showDetails(details), Actions.showExceptionAndClose(this));
    }

    private void showDetails(OfflineShopInfoDetails shopInfoDetails)
    {
        shopDetails = shopInfoDetails;
        // Null details are still stored as null, so the next onResume retries the load.
        if (shopDetails != null)
        {
            setTitle(shopInfoDetails.getTitle());

            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(App.instance.getImageUrl(shopInfoDetails.getBigImage()), imageViewShop);
            newShopLabel.setVisibility(shopInfoDetails.isNovelty() ? View.VISIBLE : View.INVISIBLE);
            shopTitleLabel.setText(shopInfoDetails.getTitle());
            shopDescriptionLabel.setHtml(shopInfoDetails.getContentText());
            if (shopDescriptionLabel != null) {
                shopDescriptionLabel.setOnURLClickListener((url) -> {
                    if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                        Actions.openUrlOrDeeplink(OfflineShopDetailsActivity.this, url, true);
                    }
                });
            }
            shopActionForChecksLabel.setText(shopInfoDetails.getLocationInfoTitle());
            // A type of 4 turns on discount mode. Any other value leaves the discount block
            // hidden, as onCreate set it.
            if (shopInfoDetails.getTypeShop() == 4) showDiscount();
            // With a bonus, the top view shows the regular rate struck through and the main view
            // shows the bonus rate. Without one, the top view is removed and the main view shows
            // the regular rate.
            if (shopInfoDetails.hasBonusUfp())
            {
                shopCashbackPercentsTop.setText(shopInfoDetails.getUfpValue());
                shopCashbackPercentsTop.setPaintFlags(shopCashbackPercentsTop.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                shopCashbackPercentsMain.setText(shopInfoDetails.getBonusUfpValue());
            }
            else
            {
                shopCashbackPercentsTop.setVisibility(View.GONE);
                shopCashbackPercentsMain.setText(shopInfoDetails.getUfpValue());
            }
            helpsAdapter = new OfflineDetailsHelpsAdapter(this, shopInfoDetails.shopHelp);
            shopHelpsRecyclerView.setAdapter(helpsAdapter);

            // This runs after showDiscount, so for a type-4 shop the scan block is already hidden
            // whatever this check says.
            if (!shopInfoDetails.showScanButton())
            {
                scunLayout.setVisibility(View.GONE);
            }
            // Runs after the other visibility changes, so a scan message hides both the scan and
            // discount blocks and shows the activate-cashback block.
            showActivateCashback(shopInfoDetails);
            showProgress(false);
        }
    }

    /**
     * Sets the cashback caption from config. For type-4 shops, showDiscount runs later from
     * showDetails and overwrites it.
     */
    void setLocalizedTexts()
    {
        activateCashbackBtn.setText(AppConfigCache.toFormatString("cfb_mycashback_text_23"));
        getDiscountBtn.setText(AppConfigCache.toFormatString("cfb_mycashback_text_30"));
        newShopLabel.setText(AppConfigCache.toFormatString("cfb_offline_checks_text_1"));
        shopCashbackLabel.setText(AppConfigCache.toFormatString("cfb_offline_cashback"));
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_leftmenu_offline"));
        howToBringMoneyShopTitle.setText(AppConfigCache.toFormatString("cfb_offline_shop_text_1"));
        shopMoreHelpsLabel.setText(AppConfigCache.toFormatString("cfb_offline_shop_text_2"));
        scanCheckBtn.setText(AppConfigCache.toFormatString("cfb_offline_shop_scan_btn"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.d("NekTest", "OfflineShopDetailsActivity");
        styleTabButton(btnChecks, R.drawable.ic_icon_offline_color);

        // getLongExtra falls back to 0 when the extra is absent, and onResume treats 0 as no shop.
        shopId = getIntent().getLongExtra("offline_shop_id", 0);
        shopHelpsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Runs before any details arrive. showDiscount later reopens the discount block for type-4
        // shops.
        hideDiscount();
        setLocalizedTexts();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Loads only with a real id and no details yet. After one success, further resumes keep
        // the shown data.
        if (shopId != 0 && shopDetails == null)
        {
            loadDetails(shopId);
        }
    }

    @OnClick(R.id.shopMoreHelpsLabel)
    protected void pushToMoreHelpsActivity()
    {
        // Passes whatever shopDetails holds at the moment of the click.
        Actions.openOfflineDetailsHelps(this, shopDetails);
    }

    @OnClick(R.id.scanCheckBtn)
    protected void pushToQRScanner()
    {
        // The analytics event and the scanner both sit in the callback passed to requireLoginThen,
        // so they happen only when that method runs it.
        App.instance.requireLoginThen(this, () -> {
            Analytics.logCheckScanOfShopClick(this);
            Actions.openQrScanner(this);
        });
    }

    /**
     * Acts only when showScanMessage is set. Otherwise checkScanView is not created and the
     * visibility chosen earlier in showDetails stands.
     */
    private void showActivateCashback(OfflineShopInfoDetails shopInfoDetails)
    {
        if(shopInfoDetails.showScanMessage) {
            scunLayout.setVisibility(View.GONE);
            discountLayout.setVisibility(View.GONE);
            activateCashbackLayout.setVisibility(View.VISIBLE);
            checkScanView = new CheckScanView(this, shopInfoDetails.scanMessage);
        }
    }

     @OnClick(R.id.activateCashbackBtn)
     protected void showActivateCashbackMessage()
    {
       // Shows the CheckScanView that showActivateCashback built from the loaded shop's scan
       // message.
       checkScanView.show();
    }

    @OnClick(R.id.getDiscountBtn)
    protected void showBarCodeAlert() {
        // Uses the shopId read from the intent, so it does not depend on the details having
        // loaded.
        openBarCodeDialog(this, shopId);
    }

    @OnClick(R.id.applyBarCodeBtn)
    protected void applyBarCode() {}

    @OnClick(R.id.closeButton)
    protected void hideBarCodeAlert() {
        // Hides the same alert container that hideDiscount hides in onCreate.
        alertContainer.setVisibility(View.GONE);
    }

    /**
     * Static and independent of this activity's state: it needs only an activity and a shop id.
     * The activity is given both to the constructor and to setActivity before show.
     */
    public static void openBarCodeDialog(Activity activity, long shopId){
        BarCodeAlertView barCodeView = new BarCodeAlertView(activity, shopId);
        barCodeView.setActivity(activity);
        barCodeView.show();
    }

}
