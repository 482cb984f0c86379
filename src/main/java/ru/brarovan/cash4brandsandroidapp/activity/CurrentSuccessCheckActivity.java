/*
 * Shows one offline check that succeeded: its number, icon, sum and date, the products with
 * cashback, and the items in it. onCreate reads the check id from the intent and prepares both
 * lists. onResume loads the check through DataProvider, but only while none is held. The result
 * goes to showCheck, which fills the views, attaches adapters and hides the progress indicator.
 * Error-report taps from the products adapter come back through onSendErrorClick, which opens
 * either help or the error report, depending on the product type.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.adapter.CheckItemsAdapter;
import ru.brarovan.cash4brandsandroidapp.adapter.CheckProductsAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.Check;
import ru.brarovan.cash4brandsandroidapp.model.ProductsInfo;

/**
 * Implements the adapter's listener so a product row's send-error tap is handled here with access
 * to the loaded check.
 */
public class CurrentSuccessCheckActivity extends baseDetailsTabBarActivity implements CheckProductsAdapter.OnSendErrorListener {
    @BindView(R.id.checkItemImageView)
    ImageView checkItemImageView;
    @BindView(R.id.checkItemPriceLabel)
    TextView checkItemPriceLabel;
    @BindView(R.id.checkItemDateLabel)
    TextView checkItemDateLabel;
    @BindView(R.id.productsInCheckLayout)
    LinearLayout productsInCheckLayout;
    @BindView(R.id.itemsInCheckLayout)
    LinearLayout itemsInCheckLayout;
    @BindView(R.id.productsRecyclerView)
    RecyclerView productsRecyclerView;
    @BindView(R.id.itemsRecyclerView)
    RecyclerView itemsRecyclerView;
    @BindView(R.id.withCashbackLabel)
    TextView cashbackItems;
    @BindView(R.id.itemsLabel)
    TextView itemsLabel;


    /**
     * Null until a fetch succeeds; onResume uses the null to decide whether to load again.
     */
    private Check check;
    /**
     * Comes from the intent extra and is 0 when the extra is absent.
     */
    private Long offlineCheckId;
    private CheckProductsAdapter productsAdapter;
    private CheckItemsAdapter itemsAdapter;

    public CurrentSuccessCheckActivity() {
        super(R.layout.activity_current_check_success);
    }

    private void showCheck(Check check) {
        this.check = check;
        // With a null check nothing is filled and showProgress(false) is not reached, so the
        // progress indicator set by fetchCheck stays on.
        if (check != null) {
            setTitle(check.getCheckNumberText(this));
            ImageLoader.getInstance().displayImage(App.instance.getImageUrl(check.checkIcon), checkItemImageView);
            checkItemPriceLabel.setText(check.getCheckSumText(this));
            checkItemDateLabel.setText(check.date);

            // The products adapter is created only when the check has products.
            if (check.hasCheckProducts()) {
                productsAdapter = new CheckProductsAdapter(this, check.getCheckProducts());
                productsAdapter.setOnSendErrorListener(this);
                productsRecyclerView.setAdapter(productsAdapter);
            }

            if (check.hasItemsList()) {
                itemsAdapter = new CheckItemsAdapter(this, check.getCheckItems());
                itemsRecyclerView.setAdapter(itemsAdapter);
            } else {
                // Without items, the whole items section is hidden, not just its list.
                itemsInCheckLayout.setVisibility(View.GONE);
            }


            showProgress(false);
        }
    }

    private void fetchCheck() {
        showProgress(true);
        // The success lambda passes the loaded check to showCheck; failures go to the handler
        // built by Actions.showExceptionAndClose.
        DataProvider.instance.getCheck(this, offlineCheckId).subscribe(check -> showCheck(check), Actions.showExceptionAndClose(this));
    }

    /**
     * Each text is looked up by key in AppConfigCache; the action bar title set here is replaced
     * by the check number once showCheck calls setTitle.
     */
    void applyLocalizedTexts() {
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_leftmenu_offline"));
        cashbackItems.setText(AppConfigCache.toFormatString("cfb_current_check_text_1"));
        itemsLabel.setText(AppConfigCache.toFormatString("cfb_current_check_text_4"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("DebugTest","CurrentSuccessCheckActivity");

        // btnChecks comes from the base activity; this highlights the checks tab with the coloured
        // icon.
        styleTabButton(btnChecks, R.drawable.ic_icon_offline_color);

        offlineCheckId = getIntent().getLongExtra("offline_check_id", 0l);

        // Layout managers are set before any adapter is attached in showCheck.
        itemsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        productsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        applyLocalizedTexts();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Skips the reload when the user returns to the activity after a successful load.
        if (check == null) {
            fetchCheck();
        }
    }

    @Override
    public void onSendErrorClick(ProductsInfo productsInfo) {

        // Shop-type products open help with a text built from the product title; any other type
        // opens the error report for this check's id.
        if (productsInfo.isShopType()) {
            // check is non-null here, because the products adapter that calls this is only created
            // inside showCheck after a non-null check.
            Actions.openHelp(this, true, check.getSupportHelpText(this, productsInfo.title));
        } else {
            Actions.openErrorsReport(this, offlineCheckId, false);
        }
    }
}
