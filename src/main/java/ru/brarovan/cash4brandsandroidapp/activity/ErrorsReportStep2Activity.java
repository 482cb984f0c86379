/*
 * Step screen where the user picks a product for one check item, identified by a step index taken
 * from the intent. Product categories are fetched from the server, and each one becomes a tab
 * hosting UniversalGoodsForErrorsFragment. A product choice arrives through onProductInfoChosen,
 * which records it in the shared helper under the step index and reveals the next-step button.
 * Going up removes the step's request item before leaving. The button hands navigation to the
 * helper's openAction.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.fragment.UniversalGoodsForErrorsFragment;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.impl.TabPagerAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.Utils;
import ru.brarovan.cash4brandsandroidapp.model.CheckItem;
import ru.brarovan.cash4brandsandroidapp.model.ProductsInfo;
import ru.brarovan.cash4brandsandroidapp.model.remote.OfflineCategoryProducts;

public class ErrorsReportStep2Activity extends baseDetailsTabBarActivity {

    @BindView(R.id.kindLabel) TextView kindLabel;
    @BindView(R.id.tabsProducts) TabLayout tablayout;
    @BindView(R.id.viewpagerProducts) ViewPager viewpager;
    @BindView(R.id.nextStepButtonLayout) ConstraintLayout nextStepButtonLayout;
    @BindView(R.id.productTitleTextView) TextView productTitleTextView;

    /**
     * Set from the intent during first-time setup in onResume; it is 0 when the extra is absent.
     */
    private int stepIndex;
    /**
     * Null until the category request succeeds; onResume uses it as the marker for first-time
     * setup.
     */
    private TabPagerAdapter pagerAdapter;

    public ErrorsReportStep2Activity() {
        super(R.layout.activity_report_error_step_2);
    }

    private void updateNextButtonVisibility() {
        // Visible only once the helper holds a request item for this step.
        boolean current_step_selected = App.instance.getHelper().hasRequestItem(stepIndex);
        nextStepButtonLayout.setVisibility(current_step_selected ? View.VISIBLE : View.GONE);
    }

    /**
     * getItem must return an item for stepIndex. There is no null check here.
     */
    private void showProductTitle() {
        CheckItem item = App.instance.getHelper().getItem(stepIndex);
        productTitleTextView.setText(item.itemTitle);
    }

    /**
     * Maps categories one to one and keeps their order. Example: two categories give a two-element
     * array, and each tab shows its category title and passes its value to the fragment.
     */
    private TabPagerAdapter.TabItem[] toTabSpecs(List<OfflineCategoryProducts> tabs) {
        TabPagerAdapter.TabItem[] result = new TabPagerAdapter.TabItem[tabs.size()];
        for (int i = 0; i < tabs.size(); i++) {
            result[i] = new TabPagerAdapter.TabItem(UniversalGoodsForErrorsFragment.class, tabs.get(i).title, tabs.get(i).value);
        }
        return result;
    }

    void applyLocalizedTexts() {
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_error_check_nav_title"));
        kindLabel.setText(AppConfigCache.toFormatString("cfb_app_other_text_1"));
    }

    public void onProductInfoChosen(ProductsInfo selectedProduct) {
        // Registers the step before storing the product under the same index, so the visibility
        // check that follows finds it.
        App.instance.getHelper().addRequestItem(stepIndex);
        App.instance.getHelper().setProduct(selectedProduct, stepIndex);
        updateNextButtonVisibility();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showProgress(false);
        Log.d("NekTest", "ErrorsReportStep2Activity");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Drops this step's request item, so the helper no longer counts the step when the
                // user leaves.
                App.instance.getHelper().removeRequestItem(stepIndex);
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showProgress(false);
        applyLocalizedTexts();
        Log.d("NekTest", "ErrorsReportStep2Activity");
        // pagerAdapter is assigned only in the success callback. After a failed category load it
        // stays null, and this whole setup, including reading the step index, runs again on the
        // next resume.
        if (pagerAdapter == null) {
            styleTabButton(btnChecks, R.drawable.ic_icon_offline_color);

            stepIndex = getIntent().getIntExtra("offline_error_step_index", 0);
            showProductTitle();

            // Errors are only logged; no message is shown to the user.
            DataProvider.instance.getOfflineCategoryProducts(this, App.instance.getAuthToken()).subscribe(tabs ->
                    pagerAdapter = new TabPagerAdapter(this, toTabSpecs(tabs), viewpager),
                    error -> Log.e("NekTest", "getOfflineCategoryProducts failed", error)
            );
            viewpager.setAdapter(pagerAdapter);
            tablayout.setupWithViewPager(viewpager);
            Utils.setupTabFonts(tablayout, getString(R.string.font_default));
            // Hidden until a product is chosen for this step.
            nextStepButtonLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.toErrorsProcessBtn)
    protected void pushToErrorsStepsProcess() {
        App.instance.getHelper().openAction(this);
    }
}
