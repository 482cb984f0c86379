/*
 * Shows the products of one offline check that the server reports for an error report, and lets
 * the user mark which of them have errors before moving on. The check id comes from the launching
 * intent or, if that is missing, from the shared helper reached through App.instance.getHelper().
 * The same helper also keeps the selections and the check's type infos for the later screens.
 * onCreate stores the id, and onResume starts a single load. The loaded response feeds the
 * adapter, whose selection callbacks show or hide the next-step button.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.adapter.ProductsWithErrorsAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.CheckErrorItem;
import ru.brarovan.cash4brandsandroidapp.model.remote.CheckErrorResponse;

public class ErrorsReportActivity extends baseDetailsTabBarActivity implements ProductsWithErrorsAdapter.ErrorItemSelectListener {

    @BindView(R.id.productsRecyclerView) RecyclerView productsRecyclerView;
    @BindView(R.id.nextStepButtonLayout) ConstraintLayout nextStepButtonLayout;
    @BindView(R.id.toErrorsProcessBtn) Button toErrorsProcessBtn;
    @BindView(R.id.CheckErrorTitle) TextView checkErrorTitle;

    /**
     * Stays null until the first successful load; onResume checks it so that returning to the
     * screen does not fetch again.
     */
    private CheckErrorResponse checkErrorResponse;
    private ProductsWithErrorsAdapter productsAdapter;
    /**
     * Zero means no check id is known; onCreate and onResume both treat 0 as unset.
     */
    private Long offlineCheckId;

    public ErrorsReportActivity() {
        super(R.layout.activity_report_error);
    }

    /**
     * The button shows only while the helper holds at least one selection, so unselecting the last
     * item hides it again.
     */
    private void updateNextButtonVisibility() {
        boolean noneSelected = App.instance.getHelper().isSelectedEmpty();
        nextStepButtonLayout.setVisibility(noneSelected ? View.GONE : View.VISIBLE);
    }

    private void onCheckErrorLoaded(CheckErrorResponse parsedCheckError) {
        checkErrorResponse = parsedCheckError;
        productsAdapter = new ProductsWithErrorsAdapter(this, checkErrorResponse.items);
        productsAdapter.setListener(this);
        productsRecyclerView.setAdapter(productsAdapter);
        // Stores the response's type infos in the helper; the reasons screen builds its list from
        // the helper's getTypes().
        App.instance.getHelper().setTypes(checkErrorResponse.ckeckTypeInfos);
        showProgress(false);
    }

    private void loadCheckError() {
        showProgress(true);
        // Success goes through onCheckErrorLoaded. Errors go to Actions.showExceptionAndClose, so
        // checkErrorResponse stays null and a later onResume tries again.
        DataProvider.instance.getErrorCheck(this, offlineCheckId)
                .subscribe(r -> onCheckErrorLoaded(r), Actions.showExceptionAndClose(this));
    }

    void applyLocalizedTexts() {
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_error_check_nav_title"));
        checkErrorTitle.setText(AppConfigCache.toFormatString("cfb_error_check_1_text_1"));
        toErrorsProcessBtn.setText(AppConfigCache.toFormatString("cfb_error_check_next_btn"));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("NekTest", "ErrorsReportActivity");

        styleTabButton(btnChecks, R.drawable.ic_icon_offline_color);
        // A missing extra yields 0L; only a real id overwrites the value stored in the helper.
        offlineCheckId = getIntent().getLongExtra("offline_check_id", 0L);
        if (offlineCheckId != 0L) {
            App.instance.getHelper().setOfflineCheckId(offlineCheckId);
        }

        productsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Hidden at start because nothing is selected yet.
        nextStepButtonLayout.setVisibility(View.GONE);
        applyLocalizedTexts();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Example: launched without the extra, offlineCheckId is 0, so the id the helper kept from
        // an earlier launch is used; if that is also 0, nothing loads.
        if (offlineCheckId == 0L) {
            offlineCheckId = App.instance.getHelper().getOfflineCheckId();
        }
        if (offlineCheckId != 0L && checkErrorResponse == null) {
            loadCheckError();
        }
    }

    @OnClick(R.id.toErrorsProcessBtn)
    protected void pushToErrorsStepsProcess() {
        // The helper's openAction decides which screen comes next.
        App.instance.getHelper().openAction(this);
    }

    @Override
    public void onItemSelected(CheckErrorItem item, boolean hasErrorVal) {
        // Records the choice first, so that updateNextButtonVisibility sees the new selection
        // state.
        App.instance.getHelper().setItemSelected(item, hasErrorVal);
        updateNextButtonVisibility();
    }
}
