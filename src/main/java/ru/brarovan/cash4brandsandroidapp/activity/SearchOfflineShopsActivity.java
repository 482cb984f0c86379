/*
 * Searches offline shops by text typed into a custom action bar view and lists them page by page,
 * with a no-results panel for an empty new search. It reuses the goods search layout and its view
 * ids. Three or more characters start a new search at page 1, emptying the field clears the list,
 * and the recycler's load-more listener fetches the model's next page. Tapping a shop opens its
 * details, while a banner-type entry logs an analytics event and opens the add-shop screen.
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
import ru.brarovan.cash4brandsandroidapp.adapter.ShopsByChecksAdapter;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.ShopsInfo;
import ru.brarovan.cash4brandsandroidapp.model.remote.OfflineShopsByCategory;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

public class SearchOfflineShopsActivity extends baseDetailsTabBarActivity implements ShopsByChecksAdapter.OnShopClickListener {

    /**
     * Assigned in setupToolbar from the custom action bar view, not bound, and left null without
     * an action bar.
     */
    EditText searchEditText;
    ImageView cancelSearchButton;

    @BindView(R.id.goodsByChecksRecyclerView) AppRecyclerView goodsByChecksRecyclerView;


    @BindView(R.id.noResultTitle) TextView noResultTitle;
    @BindView(R.id.noResultText) TextView noResultText;


    private ShopsByChecksAdapter adapter;
    /**
     * Shared with the recycler view; each change is followed by notifyDataSetChanged.
     */
    private ListViewModel<ShopsInfo> shopsViewModel;

    @BindView(R.id.noSearchResultsLayout) LinearLayout noSearchResultsLayout;

    public SearchOfflineShopsActivity() {
        super(R.layout.activity_offline_goods_search);
    }

    /**
     * Only the list content is emptied; the no-results panel keeps its current visibility.
     */
    private void clearList() {
        shopsViewModel.clear();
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

            View actionBarView = LayoutInflater.from(this).inflate(R.layout.content_toolbar_search_offline, null);

            actionBar.setCustomView(actionBarView, params);

            // Found through the activity after setCustomView, because these views belong to the
            // custom toolbar view.
            searchEditText = findViewById(R.id.editTextSearch);
            cancelSearchButton = findViewById(R.id.cancelSearch);

            // The hint uses a different AppConfigCache key from the goods search.
            searchEditText.setHint(AppConfigCache.toFormatString("cfb_online_search_text"));
            // Cancel behaves like Back and closes the screen.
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
                // Length counts spaces while the request trims them: "a  " is three characters and
                // searches for "a". Deleting down to one or two characters requests nothing and
                // keeps the old list.
                if (TextUtils.isEmpty(s)) {
                    clearList();
                } else if (s.length() >= 3){
                    // search starts from three characters
                    search();
                }
            }
        });
    }

    private void setNoResultsVisible(boolean isShow) {
        noSearchResultsLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        goodsByChecksRecyclerView.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    /**
     * Unlike the goods search, no action bar title is set here.
     */
    void applyLocalizedTexts() {
        noResultTitle.setText(AppConfigCache.toFormatString("cfb_app_other_text_8"));
        noResultText.setText(AppConfigCache.toFormatString("cfb_app_other_text_9"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Nothing is shown until the user types, so progress and the panel start hidden.
        showProgress(false);
        setNoResultsVisible(false);

        setupToolbar();

        if (shopsViewModel == null)
            shopsViewModel = new ListViewModel<>();

        adapter = new ShopsByChecksAdapter(this, shopsViewModel);
        adapter.setListener(this);

        goodsByChecksRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        goodsByChecksRecyclerView.bind(shopsViewModel, adapter);
        // The load-more runnable runs after the page arrives and before the list is updated; it is
        // not run when the request fails.
        goodsByChecksRecyclerView.setLoadMoreListener(following
                -> loadShops(false, false, following));

        // Depends on setupToolbar above having assigned the search field.
        searchEditText.requestFocus();
        applyLocalizedTexts();
    }

    public void search() {
        loadShops(true, true, null);
    }

    private void loadShops(boolean isProgress, boolean isNewSearch, Runnable then) {
        if (isProgress) {
            showProgress(true);
        }

        // Clearing happens on arrival, so old shops remain until the response comes. An empty page
        // clears the list only for a new search; paging keeps what is loaded.
        Consumer<OfflineShopsByCategory> onShopsObtained = retVal -> {

            if (then != null) {
                then.run();
            }

            // Paging calls never show the panel, even when the page is empty.
            setNoResultsVisible(isNewSearch && retVal.shops.isEmpty());

            if (isNewSearch) {
                clearList();
            }
            if (isNewSearch && retVal.shops.isEmpty()) {
                clearList();
            } else {
                shopsViewModel.addItems(retVal.shops, retVal.showMore);
                adapter.notifyDataSetChanged();
            }
        };

        // Paging sends the same search text and the model's next page. A new search always starts
        // at 1.
        String search = searchEditText.getText().toString().trim();
        // If the model reports 3 as its next page, paging asks for page 3 with the current trimmed
        // text; pages count from 1 here, while the goods search sends an item offset.
        int page = isNewSearch ? 1 : shopsViewModel.getNextPage();

        // The page comes before the fixed "all" argument and the search text; no offset is sent.
        DataProvider.instance.getOfflineShopsByCategory(this,
                App.instance.getAuthToken(),
                page,
                "all",
                search)
                .doFinally(() -> {
                    // Runs on success or failure, but hides progress only when this call showed
                    // it, which paging never does.
                    if (isProgress) {
                        showProgress(false);
                    }
                })
                .subscribe(onShopsObtained, Actions.showExceptionHandler(this));
    }

    @Override
    public void onShopClick(ShopsInfo shopInfo) {

        // Banner-type entries never reach the details screen; they log your_store_click and open
        // the add-shop flow.
        if(shopInfo.isNewShopBannerType()){
            Analytics.logUserEvent(this, "your_store_click");
            Actions.openAddOfflineShop(this);
        }else{
            Actions.openOfflineShopDetails(this, shopInfo.getId());
        }
    }
}
