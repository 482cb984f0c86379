/*
 * Final screen of the error report: it lists the items the user selected, sends them to the server
 * and then clears the shared helper state. onResume rebuilds the list from the helper's selected
 * items. The button click builds a request from the same helper and posts it as JSON. A success
 * shows a message that leads back to the checks list; a failure shows an error dialog that brings
 * the button back for another try. Tapping an item's error discards every selection and reopens
 * the first report screen.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.adapter.ProductsFinalErrorsAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.CheckErrorItem;
import ru.brarovan.cash4brandsandroidapp.model.CheckErrorRequest;
import ru.brarovan.cash4brandsandroidapp.model.remote.SendCheckErrorResponse;

public class ErrorsReportFinalActivity extends baseDetailsTabBarActivity implements ProductsFinalErrorsAdapter.ProductErrorListener {

    @BindView(R.id.productsRecyclerView) RecyclerView productsRecyclerView;
    @BindView(R.id.waitRequestLayout) LinearLayout waitRequestLayout;
    @BindView(R.id.toErrorsProcessBtn) Button toErrorsProcessBtn;
    @BindView(R.id.finalCheckErrorTitle) TextView finalCheckErrorTitle;

    private ProductsFinalErrorsAdapter productsAdapter;

    public ErrorsReportFinalActivity() {
        super(R.layout.activity_report_error_final);
    }

    /**
     * Clears the helper state before leaving, so a later report starts empty.
     */
    private void clearAndExit() {
        App.instance.getHelper().clearAll();
        Actions.openCashbackChecks(this, true);
    }

    /**
     * Also clears everything, but returns to the first report screen instead of the checks list.
     */
    private void clearAndClose() {
        App.instance.getHelper().clearAll();
        Actions.openErrorsReport(this, null, true);
    }

    private void sendErrorsRequest() {
        // Hides the send button and shows the wait layout while the request is pending.
        showWaiting(true);
        CheckErrorRequest request = App.instance.getHelper().buildRequest();
        // The helper state is left untouched on failure, so a retry sends the same selections.
        DataProvider.instance.sendErrorCheckInfo(this, request.getAsJSON())
                .subscribe(r -> onSendResponse(r),
                        Actions.showExceptionDialog(this, d -> {
                            // The dialog callback brings the button back so the user can retry.
                            showWaiting(false);
                        }));
    }

    private void loadProducts() {
        // Rebuilt on every resume, so the list reflects the helper's selected items at that
        // moment.
        productsAdapter = new ProductsFinalErrorsAdapter(this, App.instance.getHelper().getSelectedItems());
        productsAdapter.setListener(this);
        productsRecyclerView.setAdapter(productsAdapter);
        showProgress(false);
        showWaiting(false);
    }

    private void showWaiting(boolean showWaitRequest) {
        // runOnUiThread lets this be called from the request callbacks as well as from the main
        // thread.
        runOnUiThread(() -> {
            waitRequestLayout.setVisibility(showWaitRequest ? View.VISIBLE : View.GONE);
            toErrorsProcessBtn.setVisibility(showWaitRequest ? View.GONE : View.VISIBLE);
        });
    }

    void applyLocalizedTexts() {
        toErrorsProcessBtn.setText(AppConfigCache.toFormatString("cfb_recovery_email_text_3"));
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_error_check_nav_title"));
        finalCheckErrorTitle.setText(AppConfigCache.toFormatString("cfb_error_check_2_text_1"));
        toErrorsProcessBtn.setText(AppConfigCache.toFormatString("cfb_error_check_send_btn"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("NekTest", "ErrorsReportFinalActivity");

        styleTabButton(btnChecks, R.drawable.ic_icon_offline_color);
        productsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        applyLocalizedTexts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadProducts();
    }

    @OnClick(R.id.toErrorsProcessBtn)
    void sendErrorsDataClicked() {
        sendErrorsRequest();
    }

    private void onSendResponse(SendCheckErrorResponse response) {
        // The wait layout is hidden and the helper cleared only after the user dismisses the
        // success message.
        Actions.showSuccessMessage(this, response.message, d -> {
            showWaiting(false);
            clearAndExit();
        });
    }

    @Override
    public void onErrorClick(CheckErrorItem item) {
        // The clicked item is not used; any error tap resets the whole report.
        clearAndClose();
    }
}
