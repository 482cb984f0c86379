/*
 * Shows the details screen for one offline product. onCreate reads the product id from the intent,
 * sets up both recycler lists and fills the fixed captions from config strings. onResume fetches
 * ProductInfoDetails through DataProvider, but only while none are held yet. showDetails stores
 * the result, pushes it into the views, builds the help and shop-availability adapters, and hides
 * any section the data does not support. The click handlers reuse the stored details, or open the
 * QR scanner behind a login check.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.adapter.AvaliableInShopsAdapter;
import ru.brarovan.cash4brandsandroidapp.adapter.OfflineDetailsHelpsAdapter;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.ProductInfoDetails;

public class OfflineGoodsDetailsActivity extends baseDetailsTabBarActivity
{
    @BindView(R.id.imageViewGoods)
    ImageView imageViewGoods;
    @BindView(R.id.newGoodsLabel)
    TextView newGoodsLabel;
    @BindView(R.id.goodsEndDateLabel)
    TextView goodsEndDateLabel;
    @BindView(R.id.goodsTitle)
    TextView goodsTitle;
    @BindView(R.id.goodsDescription)
    ClickableTextView goodsDescription;

    @BindView(R.id.goodsCashbackPercent)
    TextView goodsCashbackPercent;
    @BindView(R.id.goodsCashbackBonusPercent)
    TextView goodsCashbackBonusPercent;
    @BindView(R.id.goodsActionInShopsLabel)
    TextView goodsActionInShopsLabel;
    @BindView(R.id.helpsRecyclerView)
    RecyclerView helpsRecyclerView;
    @BindView(R.id.smallShopIcon)
    ImageView smallShopIcon;
    @BindView(R.id.avaliableInShopsLayout)
    LinearLayout avaliableInShopsLayout;
    @BindView(R.id.avaliableInShopsRecyclerView)
    RecyclerView avaliableInShopsRecyclerView;
    @BindView(R.id.scanLayout)
    ConstraintLayout scanLayout;
    @BindView(R.id.scanCheckBtn)
    Button scanCheckBtn;
    @BindView(R.id.howToBringMoneyTitle)
    TextView howToBringMoneyTitle;
    @BindView(R.id.moreHelpsLabel)
    TextView moreHelpsLabel;
    @BindView(R.id.cashback)
    TextView cashback;
    @BindView(R.id.avaliableInShopsTitle)
    TextView avaliableInShopsTitle;

    /**
     * Product id from the "offline_goods_id" extra. A value of 0 means no id was passed, and then
     * nothing is loaded.
     */
    private Long goodsId;
    /**
     * Stays null until a load succeeds. onResume uses that null to decide whether to fetch, so the
     * details are fetched once per activity instance rather than on every resume.
     */
    private ProductInfoDetails productDetails;

    private OfflineDetailsHelpsAdapter helpsAdapter;
    private AvaliableInShopsAdapter shopsAdapter;

    public OfflineGoodsDetailsActivity()
    {
        // Hands this screen's layout resource to the base class.
        super(R.layout.activity_offline_goods_details);
    }

    private void loadDetails(Long goodsId)
    {
        // Progress stays on until showDetails gets non-null details. Errors go to the handler
        // built by Actions.showExceptionAndClose instead of to showDetails.
        showProgress(true);
        DataProvider.instance.getProductInfoDetails(this, goodsId).subscribe(details -> showDetails(details), Actions.showExceptionAndClose(this));
    }

    private void showDetails(ProductInfoDetails productDetails)
    {
        this.productDetails = productDetails;
        // A null result is still stored, so the next onResume tries the load again, and progress
        // is left on.
        if (productDetails != null)
        {
            setTitle(productDetails.getTitle());

            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(App.instance.getImageUrl(productDetails.getBigImage()), imageViewGoods);
            // INVISIBLE rather than GONE keeps the label's space in the layout when the product is
            // not new.
            newGoodsLabel.setVisibility(productDetails.isNovelty() ? View.VISIBLE : View.INVISIBLE);
            if (productDetails.hasEndDate())
                goodsEndDateLabel.setText(productDetails.getDateEndText(this));
            else
                goodsEndDateLabel.setVisibility(View.GONE);
            goodsTitle.setText(productDetails.getTitle());
            goodsActionInShopsLabel.setText(productDetails.getLocationInfoTitle());
            goodsDescription.setHtml(productDetails.getContentText());
            if (goodsDescription != null) {
                goodsDescription.setOnURLClickListener((url) -> {
                    // Only links with an http or https scheme are passed on. A null link or any
                    // other scheme is ignored.
                    if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                        Actions.openUrlOrDeeplink(OfflineGoodsDetailsActivity.this, url, true);
                    }
                });
            }
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(App.instance.getImageUrl(productDetails.getLocatedShopsIcon()), smallShopIcon);
            // With a bonus rate, the bonus value is shown and the regular rate is drawn black and
            // struck through beside it. Without a bonus, the regular rate keeps its layout styling
            // and the bonus view is left as the layout sets it.
            if (productDetails.hasBonusUfp())
            {
                goodsCashbackBonusPercent.setText(productDetails.getBonusUfpValue());
                goodsCashbackBonusPercent.setVisibility(View.VISIBLE);
                goodsCashbackPercent.setTextColor(getResources().getColor(R.color.black));
                // OR-ing the flag adds the strike-through while keeping the text's other paint
                // flags.
                goodsCashbackPercent.setPaintFlags(goodsCashbackPercent.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            goodsCashbackPercent.setText(productDetails.getUfpValue());
            helpsAdapter = new OfflineDetailsHelpsAdapter(this, productDetails.productHelp);
            helpsRecyclerView.setAdapter(helpsAdapter);

            // Without shop info, the whole availability block is hidden and shopsAdapter stays
            // null.
            if (productDetails.hasAvaliableInShopsInfo())
            {
                shopsAdapter = new AvaliableInShopsAdapter(this, productDetails.shopsProduct);
                avaliableInShopsRecyclerView.setAdapter(shopsAdapter);
            }
            else
            {
                avaliableInShopsLayout.setVisibility(View.GONE);
            }

            if (!productDetails.showScanButton())
            {
                scanLayout.setVisibility(View.GONE);
            }
            showProgress(false);
        }
    }

    /**
     * Captions come from AppConfigCache keys. This runs from onCreate before any details exist,
     * and showDetails later replaces the title with the product's own.
     */
    void setLocalizedTexts()
    {
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_leftmenu_offline"));
        newGoodsLabel.setText(AppConfigCache.toFormatString("cfb_offline_product_text_1"));
        howToBringMoneyTitle.setText(AppConfigCache.toFormatString("cfb_offline_product_text_2"));
        moreHelpsLabel.setText(AppConfigCache.toFormatString("cfb_offline_product_all_rule_btn"));
        scanCheckBtn.setText(AppConfigCache.toFormatString("cfb_offline_product_scan_btn"));
        cashback.setText(AppConfigCache.toFormatString("cfb_offline_cashback"));
        avaliableInShopsTitle.setText(AppConfigCache.toFormatString("cfb_offline_product_text_4"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.d("NekTest", "OfflineGoodsDetailsActivity");
        styleTabButton(btnChecks, R.drawable.ic_icon_offline_color);

        // getLongExtra returns the default 0 when the extra is missing, and onResume treats that
        // as no product.
        goodsId = getIntent().getLongExtra("offline_goods_id", 0);
        // Both lists get a vertical linear layout manager here, before showDetails sets any
        // adapter on them.
        helpsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        avaliableInShopsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        setLocalizedTexts();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Loads only with a real id and no details yet. After one successful load, returning to
        // this screen shows the held details without refetching.
        if (goodsId != 0 && productDetails == null)
            loadDetails(goodsId);
    }

    @OnClick(R.id.moreHelpsLabel)
    protected void pushToMoreHelpsActivity()
    {
        // Passes whatever productDetails holds at the moment of the click.
        Actions.openOfflineDetailsHelps(this, productDetails);
    }

    @OnClick(R.id.scanCheckBtn)
    protected void pushToQRScanner()
    {
        // The analytics event and opening the scanner both sit inside the callback given to
        // requireLoginThen, so they happen only when that method runs it.
        App.instance.requireLoginThen(this, () -> {
            Analytics.logCheckScanOfProductClick(this);
            Actions.openQrScanner(this);
        });
    }
}
