/*
 * Step screen for choosing an error reason for one check item. It shows the item's product,
 * quantity and sum, plus a list of reason types held in the shared helper. The step index comes
 * from the intent in onCreate, and the whole view is filled once there; onResume adds nothing.
 * Picking a reason records it in the helper under the step index and reveals the next-step button,
 * which passes navigation to the helper's openAction. Going up removes this step's request item
 * and rolls the helper back one step before leaving.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.adapter.ErrorReasonsAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.CheckErrorItem;
import ru.brarovan.cash4brandsandroidapp.model.ProductsInfo;

public class ErrorsReportStep2AlterActivity extends baseDetailsTabBarActivity implements ErrorReasonsAdapter.ReasonSelectListener {

    @BindView(R.id.productImageView) ImageView productImageView;
    @BindView(R.id.productTitleTextView) TextView productTitleTextView;
    @BindView(R.id.productCashbackPercent) TextView productCashbackPercent;

    @BindView(R.id.reasonsRecyclerView) RecyclerView reasonsRecyclerView;

    @BindView(R.id.bottomTitleTextView) TextView bottomTitleTextView;
    @BindView(R.id.bottomCountTextView) TextView bottomCountTextView;
    @BindView(R.id.bottomPriceTextView) TextView bottomPriceTextView;

    @BindView(R.id.nextStepButtonLayout) ConstraintLayout nextStepButtonLayout;
    @BindView(R.id.toErrorsProcessBtn) Button toErrorsProcessBtn;
    @BindView(R.id.titleLabel) TextView titleLabel;
    @BindView(R.id.success) TextView success;
    @BindView(R.id.cashback) TextView cashback;

    /**
     * Read once in onCreate from the intent; it is 0 when the extra is absent.
     */
    private int stepIndex;
    private ErrorReasonsAdapter reasonsAdapter;

    public ErrorsReportStep2AlterActivity() {
        super(R.layout.activity_report_error_step_2_alter);
    }

    private void updateNextButtonVisibility() {
        // The button appears once the helper holds a request item for this step, the same rule the
        // other step screen uses.
        boolean current_step_selected = App.instance.getHelper().hasRequestItem(stepIndex);
        nextStepButtonLayout.setVisibility(current_step_selected ? View.VISIBLE : View.GONE);
    }

    private void showSelectedItem() {
        // A null item leaves the product area, the reasons list and the bottom summary unfilled.
        CheckErrorItem item = App.instance.getHelper().getItem(stepIndex);
        if (item != null) {
            ProductsInfo product = item.getProduct();
            // App.instance.getImageUrl turns the small image path into the URL the image loader
            // fetches into the view.
            ImageLoader.getInstance().displayImage(App.instance.getImageUrl(product.getSmallImage()), productImageView);
            productTitleTextView.setText(product.title);
            productCashbackPercent.setText(product.ufp);
            // Reason types come from the helper; ErrorsReportActivity stores the loaded response's
            // type infos there through setTypes.
            reasonsAdapter = new ErrorReasonsAdapter(this, App.instance.getHelper().getTypes());
            reasonsAdapter.setListener(this);
            reasonsRecyclerView.setAdapter(reasonsAdapter);
            bottomTitleTextView.setText(item.itemTitle);
            bottomCountTextView.setText(item.getQuantityText());
            // The sum text needs this activity as a context; the quantity text does not.
            bottomPriceTextView.setText(item.getCheckSumText(this));
        }
    }

    void applyLocalizedTexts() {
        titleLabel.setText(AppConfigCache.toFormatString("cfb_app_other_text_3"));
        success.setText(AppConfigCache.toFormatString("cfb_your_checks_text_4"));
        cashback.setText(AppConfigCache.toFormatString("cfb_offline_cashback"));
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_error_check_nav_title"));
        toErrorsProcessBtn.setText(AppConfigCache.toFormatString("cfb_error_check_next_btn"));

    }

    @Override
    public void onReasonSelected(String id, String text) {
        // Registers the step first, then stores the reason id and text under the same index, so
        // updateNextButtonVisibility sees it. Picking another reason calls setReasonText again for
        // the same step.
        App.instance.getHelper().addRequestItem(stepIndex);
        App.instance.getHelper().setReasonText(id, text, stepIndex);
        updateNextButtonVisibility();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showProgress(false);
        Log.d("NekTest", "ErrorsReportStep2AlterActivity");

        styleTabButton(btnChecks, R.drawable.ic_icon_offline_color);

        stepIndex = getIntent().getIntExtra("offline_error_step_index",0);

        showSelectedItem();

        reasonsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Hidden until a reason is picked.
        nextStepButtonLayout.setVisibility(View.GONE);
        applyLocalizedTexts();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Unlike ErrorsReportStep2Activity, going up here also calls rollbackStep after
                // removing the request item.
                App.instance.getHelper().removeRequestItem(stepIndex);
                App.instance.getHelper().rollbackStep();
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Nothing is refreshed on resume; the content filled in onCreate stays as it is.
        super.onResume();
    }

    @OnClick(R.id.toErrorsProcessBtn)
    protected void pushToErrorsStepsProcess() {
        App.instance.getHelper().openAction(this);
    }
}
