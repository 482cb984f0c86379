/*
 * Searches offline products by text typed into a custom action bar view and shows them in a paged
 * list with a no-results panel. Typing three or more characters starts a new search from offset 0,
 * emptying the field clears the list, and scrolling to the end asks for more through the
 * recycler's load-more listener. Both paths go through loadProducts, which updates
 * productsViewModel and adapter, the same objects the list view is bound to. onCreate must run
 * setupToolbar before anything touches the search field, because that is where the field is
 * assigned.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import io.reactivex.functions.Consumer;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.adapter.GoodsByChecksAdapter;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.ProductsInfo;
import ru.brarovan.cash4brandsandroidapp.model.remote.OfflineProductsByCategory;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

public class SearchOfflineGoodsActivity extends baseDetailsTabBarActivity  implements GoodsByChecksAdapter.OnGoodsClickListener {

    /**
     * Set in setupToolbar from the custom action bar view rather than bound, and stays null when
     * there is no action bar.
     */
    EditText searchEditText;
    ImageView cancelSearchButton;

    @BindView(R.id.goodsByChecksRecyclerView) AppRecyclerView goodsByChecksRecyclerView;

    @BindView(R.id.noResultTitle) TextView noResultTitle;
    @BindView(R.id.noResultText) TextView noResultText;
    @BindView(R.id.noSearchResultsLayout) LinearLayout noSearchResultsLayout;


    /**
     * The adapter and model are shared with the recycler view; each change to the model is
     * followed by notifyDataSetChanged so the list redraws.
     */
    private GoodsByChecksAdapter adapter;
    private ListViewModel<ProductsInfo> productsViewModel;

    public SearchOfflineGoodsActivity() {
        super(R.layout.activity_offline_goods_search);
    }

    /**
     * Empties the model and redraws; the no-results panel is not touched and keeps its last
     * visibility.
     */
    private void clearList() {
        productsViewModel.clear();
        adapter.notifyDataSetChanged();
    }

    private void setupToolbar() {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);

            ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.WRAP_CONTENT,
                    Gravity.NO_GRAVITY);

            // The view is inflated without a parent and then given to the action bar with full
            // width, wrap-content height and no gravity, in place of the hidden title.
            View actionBarView = LayoutInflater.from(this).inflate(R.layout.content_toolbar_search_offline, null);

            actionBar.setCustomView(actionBarView, params);

            // Looked up on the activity after setCustomView, because the search field and cancel
            // button live in the custom toolbar view, not in the content layout.
            searchEditText = findViewById(R.id.editTextSearch);
            cancelSearchButton = findViewById(R.id.cancelSearch);

            searchEditText.setHint(AppConfigCache.toFormatString("cfb_online_search_by_products_text"));
            // Cancel acts as Back and leaves the screen rather than only clearing the text.
            cancelSearchButton.setOnClickListener(v -> {
                onBackPressed();
            });

            addSearchWatcher();

        }
    }

    private void addSearchWatcher() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length counts spaces while the request trims them: "ab " is three characters and
                // searches for "ab". Going from three characters down to two starts nothing and
                // leaves the last results on screen.
                if (TextUtils.isEmpty(s)) {
                    clearList();
                } else if (s.length() >= 3) {
                    // search starts from three characters
                    search();
                }
            }
        });
    }

    private void setNoResultsVisible(boolean isShow) {
        // This method shows exactly one of the two, the panel or the list.
        noSearchResultsLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        goodsByChecksRecyclerView.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }


    /**
     * A new search shows progress, restarts at the first item and has no continuation.
     */
    private void search() {
        loadProducts(true, true, null);
    }

    void applyLocalizedTexts() {
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_offline_checks_nav_title"));
        noResultTitle.setText(AppConfigCache.toFormatString("cfb_app_other_text_8"));
        noResultText.setText(AppConfigCache.toFormatString("cfb_app_other_text_9"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Nothing is requested until the user types, so progress and the panel start hidden.
        showProgress(false);
        setNoResultsVisible(false);

        setupToolbar();

        if (productsViewModel == null)
            productsViewModel = new ListViewModel<>();

        adapter = new GoodsByChecksAdapter(this, productsViewModel);
        adapter.setListener(this);

        goodsByChecksRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        goodsByChecksRecyclerView.bind(productsViewModel, adapter);
        // The recycler passes a runnable with each load-more request; it runs when the page
        // arrives, before the list changes.
        goodsByChecksRecyclerView.setLoadMoreListener(following
                -> loadProducts(false, false, following));

        searchEditText.requestFocus();
        applyLocalizedTexts();
    }

    @Override
    public void onGoodsClick(ProductsInfo data) {
        Actions.openOfflineGoodsDetails(this, data.getId());
    }

    private void loadProducts(boolean isProgress, boolean isNewSearch, Runnable then) {

        if (isProgress) {
            showProgress(true);
        }

        // Runs only on success, so then is not called when the request fails.
        Consumer<OfflineProductsByCategory> onProductsObtained = retVal -> {

            if (then != null) {
                then.run();
            }

            // Paging replies always hide the panel, even when empty; only a new search with no
            // products shows it and hides the list.
            setNoResultsVisible(isNewSearch && retVal.products.isEmpty());

            if (isNewSearch) {
                clearList();
            }

            // An empty page clears the whole list only for a new search; paging keeps what is loaded.
            if (isNewSearch && retVal.products.isEmpty()) {
                clearList();
            } else {
                productsViewModel.addItems(retVal.products, retVal.showMore);
                adapter.notifyDataSetChanged();
            }
        };

        // A new search sends the trimmed text and offset 0. Paging sends the same text and the
        // number of items already held, as the category lists do.
        String search = searchEditText.getText().toString().trim();
        // For example, with 20 items held the next request starts at offset 20.
        int offset = isNewSearch ? 0 : productsViewModel.getCount();

        // The null and "all" arguments are fixed for every call; only the search text and offset
        // vary.
        DataProvider.instance.getOfflineProductsByCategory(this,
                App.instance.getAuthToken(),
                null,
                "all",
                search, offset)
                .doFinally(() -> {
                    // Runs on success and on failure alike, but hides progress only when this call
                    // showed it; paging never shows or hides it.
                    if (isProgress) {
                        showProgress(false);
                    }
                })
                .subscribe(onProductsObtained, Actions.showExceptionHandler(this));
    }
}
