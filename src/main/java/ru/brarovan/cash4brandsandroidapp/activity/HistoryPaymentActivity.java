/*
 * Shows the user's payment history as a paged list, or an introductory block instead when the
 * server reports an empty history. onCreate restores or creates the ListViewModel and gives it to
 * both the adapter and the recycler view. onResume loads only while the adapter is empty. loadPage
 * requests viewModel.getPage() through DataProvider.getOrderPayment, appends r.pays to the shared
 * view model and toggles visibility between the list and the introductory block. The view model
 * goes into the saved Bundle so recreation can reuse loaded items.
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
import ru.brarovan.cash4brandsandroidapp.adapter.HistoryPaymentAdapter;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.HistoryPaymentItem;
import ru.brarovan.cash4brandsandroidapp.model.StartInfo;
import ru.brarovan.cash4brandsandroidapp.model.remote.OrderPaymentResponse;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

public class HistoryPaymentActivity extends BaseDetailsActivity {
    /**
     * These fields are package-private because HistoryPaymentActivity_ViewBinding assigns them
     * directly; they are null outside the bound period.
     */
    @BindView(R.id.recyclerview)
    AppRecyclerView recyclerview;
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
     * Set in onCreate and read by onResume through getItemCount.
     */
    private HistoryPaymentAdapter adapter;
    /**
     * This is the single list state shared by the adapter, the recycler view and save/restore.
     */
    private ListViewModel<HistoryPaymentItem> viewModel;

    public HistoryPaymentActivity() {
        // Every id bound above must exist in this layout, since the binding lookups are required.
        super(R.layout.activity_history_payment);
    }

    private void setNavigationTitle() {
        // Re-read from AppConfigCache on each call; onResume calls it again so a changed config
        // value shows on return.
        getSupportActionBar().setTitle(AppConfigCache.getString("cfb_output_history_nav_title"));
    }

    private void configureStartInfo() {
        // ORs in the underline flag, keeping the link's other paint flags.
        startInfoLink.setPaintFlags(startInfoLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // App.instance.requireLoginThen is given the cashback action as a callback, so the user
        // must pass the login requirement before the screen opens.
        startInfoLink.setOnClickListener(v ->
                App.instance.requireLoginThen(this, () -> Actions.openCashback(this))
        );
    }

    /**
     * Appends the current page of the view model; it does not clear what is already loaded.
     */
    public void refresh(boolean showProgress) {
        loadPage(showProgress, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("DevTest", "HistoryPaymentActivity");

        // Reads back the object stored under "viewmodel" by onSaveInstanceState; the cast assumes
        // it holds HistoryPaymentItem entries.
        if (savedInstanceState != null && savedInstanceState.containsKey("viewmodel"))
            viewModel = ((ListViewModel<HistoryPaymentItem>) savedInstanceState.getSerializable("viewmodel"));

        // Covers a first launch and a Bundle without the key.
        if (viewModel == null)
            viewModel = new ListViewModel<>();

        // The adapter holds this instance, so later reassignment of viewModel would disconnect it
        // from the list.
        adapter = new HistoryPaymentAdapter(this, viewModel);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.bind(viewModel, adapter);
        // The Runnable from the recycler view becomes onLoaded; paging loads run without the
        // progress indicator.
        recyclerview.setLoadMoreListener(onLoadMore -> loadPage(false, onLoadMore));

        setNavigationTitle();
        configureStartInfo();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The list is loaded only when empty, so a restored view model with items, or a return
        // from another screen, does not refetch.
        if (adapter.getItemCount() == 0)
            refresh(true);

        setNavigationTitle();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Lets onCreate restore the items after recreation, and onResume then skips its request.
        if (viewModel != null)
            outState.putSerializable("viewmodel", viewModel);
    }

    /**
     * For example, a load-more call with showProgress false skips both the show and the hide of
     * progress. On success the consumer updates the list; on error Actions.showExceptionHandler
     * runs and neither onLoaded nor onAppResumed is called.
     */
    public void loadPage(boolean showProgress, Runnable onLoaded) {
        if (showProgress)
            showProgress(true);

        Consumer<OrderPaymentResponse> consumer = r -> {
            // onLoaded runs before the data is applied and only when the request succeeds.
            if (onLoaded != null) onLoaded.run();

            // An empty history shows the introductory block instead of the list
            if (r.isEmptyListResponse()) {
                showStartInfo(r);
                startInfoView.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
            } else {
                // The server's show_more flag is stored together with the payment items.
                viewModel.addItems(r.pays, r.show_more);
                startInfoView.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);
                // The adapter sees the appended items only after this call.
                adapter.notifyDataSetChanged();
            }

            // This runs after each successful response in both branches.
            onAppResumed();
        };

        // doFinally runs after success or error and hides progress only if this call showed it.
        DataProvider.instance.getOrderPayment(this, viewModel.getPage())
                .doFinally(() -> {
                    if (showProgress)
                        showProgress(false);
                })
                .subscribe(consumer, Actions.showExceptionHandler(this));
    }

    /**
     * Fills the introductory block from StartInfo. The image name is resolved to a URL by
     * App.instance.getImageUrl before ImageLoader displays it asynchronously.
     */
    private void showStartInfo(OrderPaymentResponse r) {
        StartInfo info = r.getStartInfo();
        startInfoHeader.setText(info.getHeader());
        startInfoText.setText(info.getText());
        ImageLoader.getInstance().displayImage(App.instance.getImageUrl(info.getImage()), startInfoImage);

        // A null text hides the control instead of leaving its layout label; the link check below
        // works the same way.
        if (info.getTextButton() != null)
            startInfoButton.setText(info.getTextButton());
        else
            startInfoButton.setVisibility(View.GONE);

        if (info.getTextLink() != null)
            startInfoLink.setText(info.getTextLink());
        else
            startInfoLink.setVisibility(View.GONE);
    }
}
