/*
 * Shows the user's purchase history by checks as a paged list, or a start-info panel when the
 * server returns an empty list. onCreate wires one shared ListViewModel into both the adapter and
 * the recycler view. loadPurchases fetches the page at the model's current offset and appends the
 * result to that same model. onResume starts the first load only when the adapter is empty, and
 * later pages come from the recycler view's load-more listener. The start-info button leads to the
 * QR scanner, and its link leads to the cashback checks screen.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;

import io.reactivex.functions.Consumer;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.adapter.HistoryPurchaseByChecksAdapter;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.HistoryPaymentByCheckItem;
import ru.brarovan.cash4brandsandroidapp.model.StartInfo;
import ru.brarovan.cash4brandsandroidapp.model.remote.HistoryPurchaseByChecksResponse;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

public class HistoryPurchaseByChecksActivity extends baseDetailsTabBarActivity {

    @BindView(R.id.purchasesListView)
    AppRecyclerView purchasesListView;
    @BindView(R.id.startInfoView)
    View startInfoView;
    @BindView(R.id.startInfoHeader)
    TextView startInfoHeader;
    @BindView(R.id.startInfoText)
    TextView startInfoText;
    @BindView(R.id.startInfoImage)
    ImageView startInfoImage;
    @BindView(R.id.startInfoButton)
    Button startInfoButton;
    @BindView(R.id.startInfoLink)
    TextView startInfoLink;

    /**
     * Holds every page loaded so far; its offset decides which page the next request asks for, and
     * the adapter reads from this same instance.
     */
    private ListViewModel<HistoryPaymentByCheckItem> historyItems;

    private HistoryPurchaseByChecksAdapter adapter;

    public HistoryPurchaseByChecksActivity() {
        super(R.layout.activity_purchase_history_by_checks);
    }

    private void setupListeners() {
        // OR-ing the underline flag into the existing paint flags keeps any flags already set on
        // the link.
        startInfoLink.setPaintFlags(startInfoLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        startInfoButton.setOnClickListener(v -> {
            Actions.openQrScanner(this);
        });

        startInfoLink.setOnClickListener(v -> {
            // Opening the checks screen waits on requireLoginThen, so it happens only once the
            // user is logged in.
            App.instance.requireLoginThen(this, () -> Actions.openCashbackChecks(this, false));
        });

    }

    void initTitle() {
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_offline_history_nav_title"));
    }

    /**
     * Starts a load that is not driven by the load-more listener, so no callback is passed.
     */
    public void reload(boolean showProgress) {
        loadPurchases(showProgress, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("NekTest", "HistoryPurchaseByChecksActivity");

        if (historyItems == null) {
            historyItems = new ListViewModel<>();
        }

        adapter = new HistoryPurchaseByChecksAdapter(this, historyItems);

        purchasesListView.setLayoutManager(new LinearLayoutManager(this));
        purchasesListView.bind(historyItems, adapter);
        // Each load-more request fetches the next page without the progress indicator and hands
        // over the list's callback, which loadPurchases runs once the page arrives.
        purchasesListView.setLoadMoreListener(callback -> loadPurchases(false, callback));

        setupListeners();

        initTitle();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loading only when the adapter is empty means that returning to the screen issues no
        // request once items are shown.
        if (adapter.getItemCount() == 0) {
            reload(true);
        }
    }

    /**
     * showProgress controls both showing and hiding the progress indicator; callback, when not
     * null, is run on a successful response only.
     */
    public void loadPurchases(boolean showProgress, Runnable callback) {

        if (showProgress) {
            showProgress(true);
        }

        Consumer<HistoryPurchaseByChecksResponse> onSuccess = result -> {
            if (callback != null) {
                callback.run();
            }

            // An empty response replaces the list with the start-info panel instead of appending
            // an empty page.
            if (result.isEmptyListResponse()) {
                showStartInfo(result);

                startInfoView.setVisibility(View.VISIBLE);
                purchasesListView.setVisibility(View.GONE);
            } else {
                // Appends this page, together with the show_more flag, to the shared model before
                // the adapter is told to redraw.
                historyItems.addPage(
                        result.history,
                        result.show_more);
                startInfoView.setVisibility(View.GONE);
                purchasesListView.setVisibility(View.VISIBLE);

                adapter.notifyDataSetChanged();
            }
        };

        // The request starts at the model's current offset; doFinally hides the progress after
        // success or error, but only for loads that showed it.
        DataProvider.instance.getHistoryPurchaseByChecks(this, historyItems.getOffset())
                .doFinally(() -> {
                    if (showProgress) {
                        showProgress(false);
                    }
                }).subscribe(onSuccess, Actions.showExceptionHandler(this));
    }

    private void showStartInfo(HistoryPurchaseByChecksResponse result) {

        StartInfo startInfo = result.getStartInfo();

        startInfoHeader.setText(startInfo.getHeader());
        startInfoText.setText(startInfo.getText());
        ImageLoader.getInstance()
                .displayImage(
                    App.instance.getImageUrl(startInfo.getImage()),
                        startInfoImage);

        // A null button or link text hides that control; otherwise the server text replaces its
        // label.
        if (startInfo.getTextButton() != null) {
            startInfoButton.setText(startInfo.getTextButton());
        } else {
            startInfoButton.setVisibility(View.GONE);
        }

        if (startInfo.getTextLink() != null) {
            startInfoLink.setText(startInfo.getTextLink());
        } else {
            startInfoLink.setVisibility(View.GONE);
        }
    }
}
