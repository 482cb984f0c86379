/*
 * Shows the user's click history as a paged list, or an introductory block instead when the server
 * reports an empty history. onCreate restores or creates the ListViewModel and hands it, with the
 * adapter, to the recycler view. It also registers a load-more callback. onResume fetches only
 * while the adapter is empty. Every fetch goes through loadPage, which requests
 * viewModel.getPage() from DataProvider, appends the results to that same view model and switches
 * which of the two views is visible. The view model is written into the Bundle on save, so a
 * recreated activity that already holds items does not refetch them.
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
import ru.brarovan.cash4brandsandroidapp.adapter.HistoryClickAdapter;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.HistoryClickItem;
import ru.brarovan.cash4brandsandroidapp.model.StartInfo;
import ru.brarovan.cash4brandsandroidapp.model.remote.UserClicksResponse;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

public class HistoryClicksActivity extends BaseDetailsActivity {
    /**
     * These fields are package-private because HistoryClicksActivity_ViewBinding assigns them
     * directly; they are null before binding and again after unbind.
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
     * Created in onCreate; onResume and loadPage assume it is already set.
     */
    private HistoryClickAdapter adapter;
    /**
     * Holds the loaded items and supplies the page value for the next request; the adapter reads
     * from this same instance.
     */
    private ListViewModel<HistoryClickItem> viewModel;

    public HistoryClicksActivity() {
        // The layout is handed to the base class and must contain every id bound above, because
        // each lookup in the binding class is required.
        super(R.layout.activity_history_clicks);
    }

    private void setNavigationTitle() {
        // The title is read from AppConfigCache on every call, which is why onResume calls this
        // again rather than relying on the value set in onCreate.
        getSupportActionBar().setTitle(AppConfigCache.getString("cfb_click_history_nav_title"));
    }

    private void configureStartInfo() {
        // ORs in the underline flag so the link's existing paint flags are kept.
        startInfoLink.setPaintFlags(startInfoLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        startInfoButton.setOnClickListener(v ->
                Actions.openMainWithDeeplink(this, true, null)
        );
    }

    /**
     * No completion callback; items from the view model's current page are appended rather than
     * replacing the list.
     */
    public void refresh(boolean showProgress) {
        loadPage(showProgress, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("DevTest", "HistoryClicksActivity");

        // The key matches the one written in onSaveInstanceState; the cast assumes that key only
        // ever holds a ListViewModel of HistoryClickItem.
        if (savedInstanceState != null && savedInstanceState.containsKey("viewmodel"))
            viewModel = ((ListViewModel<HistoryClickItem>) savedInstanceState.getSerializable("viewmodel"));

        // Covers a fresh start and a Bundle saved without the key.
        if (viewModel == null)
            viewModel = new ListViewModel<>();

        // The adapter keeps reading from the instance passed here, so viewModel must not be
        // replaced after this line.
        adapter = new HistoryClickAdapter(this, viewModel);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.bind(viewModel, adapter);
        // The recycler view passes in a Runnable that loadPage runs once a response arrives;
        // load-more fetches never show the progress indicator.
        recyclerview.setLoadMoreListener(onLoadMore -> loadPage(false, onLoadMore));

        setNavigationTitle();
        configureStartInfo();
    }


    @Override
    public void onResume() {
        super.onResume();

        // The list is fetched only while nothing is loaded, so returning to the screen, or
        // restoring a view model that has items, does not request the same page again.
        if (adapter.getItemCount() == 0)
            refresh(true);

        setNavigationTitle();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (viewModel != null)
            outState.putSerializable("viewmodel", viewModel);
    }

    /**
     * For example, refresh(true) shows progress, requests viewModel.getPage() and, on success,
     * runs the consumer below. doFinally hides progress after success or error. On error the
     * exception handler runs instead of the consumer, so onLoaded is never called.
     */
    public void loadPage(boolean showProgress, Runnable onLoaded) {
        if (showProgress)
            showProgress(true);

        Consumer<UserClicksResponse> consumer = r -> {
            // This runs before the list update and only on success.
            if (onLoaded != null) onLoaded.run();

            // An empty history shows the introductory block instead of the list
            if (r.isEmptyListResponse()) {
                showStartInfo(r);
                startInfoView.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
            } else {
                // The server's show_more flag is passed along with r.clicks.
                viewModel.addItems(r.clicks, r.show_more);
                startInfoView.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);
                // The adapter learns about the appended items only through this call.
                adapter.notifyDataSetChanged();
            }

            // This is called after every successful response, whichever branch ran.
            onAppResumed();
        };

        // Progress is hidden only by the call that showed it, so a load-more call with
        // showProgress false never hides a spinner started by another call.
        DataProvider.instance.getUserClicks(this, viewModel.getPage())
                .doFinally(() -> {
                    if (showProgress)
                        showProgress(false);
                })
                .subscribe(consumer, Actions.showExceptionHandler(this));
    }

    /**
     * Fills the introductory block from the response's StartInfo. The image name is turned into a
     * URL by App.instance.getImageUrl, and ImageLoader loads it into the view asynchronously.
     */
    private void showStartInfo(UserClicksResponse r) {
        StartInfo info = r.getStartInfo();
        startInfoHeader.setText(info.getHeader());
        startInfoText.setText(info.getText());
        ImageLoader.getInstance().displayImage(App.instance.getImageUrl(info.getImage()), startInfoImage);

        // A null button text hides the button instead of leaving its layout label; the link below
        // follows the same rule.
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
