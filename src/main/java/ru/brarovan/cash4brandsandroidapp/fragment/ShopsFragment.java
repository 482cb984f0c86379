/*
 * Shows a paged list of shops, filtered by favorites, a category or a search string, with an
 * optional popular-shops banner in the adapter. onCreate() restores the filters, banner state and
 * ListViewModel from the saved bundle and builds the ShopListAdapter. onCreateView() binds the
 * list to the model and adapter and adds a load-more listener. Every onResume() loads friends and
 * then calls loadShops(), which picks a request from the filters, appends the page to the model
 * and redraws. The category and favorites setters only take effect on the next load.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.activity.HintActivity;
import ru.brarovan.cash4brandsandroidapp.activity.MainActivity;
import ru.brarovan.cash4brandsandroidapp.adapter.ShopListAdapter;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.Shop;
import ru.brarovan.cash4brandsandroidapp.model.remote.BannerForPopularShopsResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.ShopsResponse;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

public class ShopsFragment extends baseFragment implements ShopListAdapter.ShopActionListener {
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    AppRecyclerView recyclerView;
    @BindView(R.id.showAtFirstTime)
    FrameLayout showAtFirstTime;
    @BindView(R.id.textViewShopListEmpty)
    TextView textViewShopListEmpty;
    @BindView(R.id.spaceShopsTop)
    Space spaceShopsTop;

    /**
     * Collects each shop returned by toggleFavorite(), and getShops() hands out this same list.
     */
    private List<Shop> shops;
    private ListViewModel<Shop> viewModel;
    /**
     * null means no category filter. Any value makes needSearch true and is passed to getShops().
     */
    private Long categoryId = null;
    private boolean favoritesOnly = false;
    /**
     * Recomputed by every loadShops() as the opposite of needSearch, but pushed to the adapter
     * only when a response arrives.
     */
    private boolean showBanner = false;
    private ShopListAdapter adapter;

    /**
     * The adapter's ad page. It is captured in onPause(), saved in the bundle and given back to
     * the adapter by loadFriends().
     */
    private int bannerPosition = 0;

    /**
     * Only null or a string of at least two characters changes the request. loadShops() treats a
     * one-character string the same as null.
     */
    private String searchString;

    /**
     * Both branches give the adapter a friends list (null when logged out) and the saved ad
     * position before loading, so the shops redraw already has them. Shops are then loaded with
     * progress shown and the list cleared.
     */
    private void loadFriends() {
        if (App.instance.isLoggedIn()) {
            Actions.loadFriends(getContext(), list -> {
                adapter.setFriendsList(list);
                adapter.setAdPosition(bannerPosition);
                loadShops(true, null, true);
            });
        } else {
            adapter.setFriendsList(null);
            adapter.setAdPosition(bannerPosition);
            loadShops(true, null, true);
        }
    }

    private void updateMainActivity() {

        // getActivity() returns null once the fragment is detached, and instanceof is false for
        // null, so this also returns in that case.
        if (!(getActivity() instanceof MainActivity)) return;
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) mainActivity.showStartHintIfNeeded();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        // Captures the adapter's current ad page before super.onPause(), so onSaveInstanceState can save it under
        // "banner_pos".
        bannerPosition = adapter.getCurrentAdPage();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every onResume() reloads friends, then the first page of shops.
        loadFriends();
    }

    /**
     * Only stores the filter. The list changes on the next loadShops(), such as the one started
     * from onResume().
     */
    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // These keys must match those written in onSaveInstanceState. category_id is written only when
            // non-null, so its absence leaves it null.
            if (savedInstanceState.containsKey("viewmodel"))
                viewModel = (ListViewModel<Shop>) savedInstanceState.getSerializable("viewmodel");
            if (savedInstanceState.containsKey("category_id"))
                categoryId = savedInstanceState.getLong("category_id");
            if (savedInstanceState.containsKey("mIsFavoriteShops"))
                favoritesOnly = savedInstanceState.getBoolean("mIsFavoriteShops");
            if (savedInstanceState.containsKey("mSearchString"))
                searchString = savedInstanceState.getString("mSearchString");
            if (savedInstanceState.containsKey("show_banner"))
                showBanner = savedInstanceState.getBoolean("show_banner");
            if (savedInstanceState.containsKey("banner_pos"))
                bannerPosition = savedInstanceState.getInt("banner_pos");
        }
        if (viewModel == null) {
            viewModel = new ListViewModel<>();
        }
        // shops starts empty on every onCreate(), even after a restore. Only toggleFavorite() adds to it.
        shops = new ArrayList<>();

        // handleBanner is passed as the banner click callback, and the ad state restored above is
        // applied right after.
        adapter = new ShopListAdapter(getActivity(), viewModel, null, this::handleBanner);
        adapter.setAdEnabled(showBanner);
        adapter.setListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("viewmodel", viewModel);
        // The value is written as a Serializable Long, so a null category is represented by
        // leaving the key out.
        if (categoryId != null) outState.putSerializable("category_id", categoryId);
        outState.putBoolean("mIsFavoriteShops", favoritesOnly);
        if (searchString != null) {
            outState.putString("mSearchString", searchString);
        }
        // Saves the value captured in the last onPause(); it is not read from the adapter here.
        if (adapter != null)
            outState.putInt("banner_pos", bannerPosition);

        outState.putBoolean("show_banner", showBanner);
    }

    /**
     * Like setCategoryId(), this only takes effect on the next loadShops().
     */
    public void setFavoritesOnly(boolean favoritesOnly) {
        this.favoritesOnly = favoritesOnly;
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // spaceShopsTop is null before onCreateView() binds the views and after onDestroyView()
        // unbinds them, so nothing is touched at those times.
        if (spaceShopsTop == null) {
            return;
        }
        if (textViewShopListEmpty != null && recyclerView != null && recyclerView.getAdapter() != null) {
            // The empty-list text shows only when the adapter has 0 items. With 3 shops, for
            // example, it is set to GONE.
            textViewShopListEmpty.setVisibility(recyclerView.getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
        textViewShopListEmpty.setText(AppConfigCache.toFormatString("cfb_favorites_empty_text"));

        spaceShopsTop.setVisibility(View.GONE);
    }

    @OnClick(R.id.showAtFirstTime)
    public void onShowAtFirstTimeClick() {
        showAtFirstTime.setVisibility(View.GONE);
        HintActivity.startHintIfNeeded("cashback_online_hint", getActivity());
    }

    public List<Shop> getShops() {
        return shops;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shops, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The overlay starts hidden when this preference is set. Otherwise
        // onShowAtFirstTimeClick() hides it for this view only.
        if (App.instance.getBooleanPref("about_shown_hint_cashback_online")) {
            showAtFirstTime.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // bind() connects the model and adapter to the list. Load-more fetches the next page
        // without progress or clearing, and passes onFinished so the list learns when the page is
        // in.
        recyclerView.bind(viewModel, adapter);
        recyclerView.setLoadMoreListener(onFinished -> loadShops(false, onFinished, false));
        setLoading(false);

        return view;
    }

    /**
     * The map step shows a toast chosen by the returned shop's isFavorite state and appends that
     * shop to shops. It runs only once the caller subscribes.
     */
    @Override
    public Observable<Shop> toggleFavorite(Shop shop) {
        return DataProvider.instance.addShopToFavorites(getContext(), shop.getId())
                .map(s -> {
                    if (s.getIsFavorite()) {
                        Toast.makeText(getActivity().getApplicationContext(), AppConfigCache.toFormatString("cfb_mycashback_text_20"), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity().getApplicationContext(), AppConfigCache.toFormatString("cfb_mycashback_text_31"), Toast.LENGTH_LONG).show();
                    }
                    shops.add(s);
                    return s;
                });
    }

    public void search(String searchString) {

        // Both null and empty become null, so an empty search lists shops without a search filter.
        this.searchString = searchString == null || TextUtils.isEmpty(searchString) ? null : searchString;

        viewModel.clear();

        loadShops(true, null, true);
    }

    /**
     * showProgress controls the loading indicator around the request. onLoadMore runs after the
     * page is added. clearList empties the model before its page number is read.
     */
    public void loadShops(boolean showProgress, final Runnable onLoadMore, boolean clearList) {

        if (showProgress) {
            setLoading(true);
        }
        // The banner is dropped on each load, and only the banner request at the end can set it
        // again.
        adapter.setBanner(null);

        if (clearList) {
            viewModel.clear();
        }
        // && binds tighter than ||, so this means favorites, or a category, or a search of at
        // least two characters. With no filters and searchString "a", needSearch is false and the
        // banner stays enabled.
        boolean needSearch = favoritesOnly || categoryId != null || searchString != null && searchString.length() >= 2;

        showBanner = (!needSearch);

        // Favorites arrive as one whole list, wrapped with show_more false. Otherwise a search of
        // two or more characters uses searchShops(), which gets no categoryId, and anything
        // shorter uses getShops() with the category.
        Observable<ShopsResponse> shopsRequest = favoritesOnly ? DataProvider.instance
                .getFavoriteShops(getActivity())
                .doFinally(() -> {
                    if (showProgress) {
                        setLoading(false);
                    }
                }).map(list -> new ShopsResponse(list, false)) :
                (
                        searchString == null || searchString.length() < 2 ?
                                DataProvider.instance.getShops(getActivity(), viewModel.getPage(), categoryId) :
                                DataProvider.instance.searchShops(getActivity(), searchString, viewModel.getPage()
                                )

                )
                        .doFinally(() -> {
                            if (showProgress) {
                                setLoading(false);
                            }
                        });


        // Shop errors go to showExceptionHandler, while the banner request below only logs its
        // errors.
        shopsRequest.subscribe(r -> {

            // showBanner was set from this call's filters before the request was made.
            adapter.setAdEnabled(showBanner);

            // The page is appended, or starts the list when clearList emptied the model, and
            // r.show_more tells the model whether more pages exist.
            viewModel.addPage(r.shops, r.show_more);
            adapter.notifyDataSetChanged();
            refreshData();
            // Only cleared reloads, such as search(), move the layout manager, through scrollToPosition(0).
            if (clearList && recyclerView != null) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPosition(0);
            }
            // The start-hint check on MainActivity is skipped when App.isDebugMode is set.
            if (!App.isDebugMode)
                updateMainActivity();
            // Runs last, after the model and list are updated, so the load-more caller sees the
            // new page.
            if (onLoadMore != null) {
                onLoadMore.run();
            }
        }, Actions.showExceptionHandler(getActivity()));
        // The popular-shops banner is requested only for the first page of a list that is neither favorites nor a search
        if (!favoritesOnly && viewModel.size() == 0 && (searchString == null || searchString.length() < 2))
            DataProvider.instance.getBannerForPopularShops(getActivity()).subscribe(bannerForPopularShopsResponse -> adapter.setBanner(bannerForPopularShopsResponse), Actions.logExceptionHandler());
    }


    /**
     * Handles a banner tap. A premium banner opens login for a result. Otherwise a non-empty
     * deeplink is opened, and a session banner also sets App.instance.isActive and redraws the
     * list. A banner with no deeplink does nothing. The null return fills the Unit result of the
     * adapter's callback.
     */
    private Unit handleBanner(BannerForPopularShopsResponse banner) {
        if (banner.getType().contentEquals("premium")) {
            Actions.openLoginForResult(getActivity());
        } else {
            if (banner.getDeeplink() != null && !banner.getDeeplink().isEmpty()) {
                Actions.openUrlOrDeeplink(getActivity(), banner.getDeeplink(), true);
                if (banner.getType().contentEquals("session")) {
                    App.instance.isActive = true;
                    adapter.notifyDataSetChanged();
                }
            }
        }
        return null;
    }

    @Override
    public void onShopClicked(Shop item) {
        // The analytics event is logged before the details screen opens.
        Analytics.logUserEvent(getContext(), "online_shop_see");
        Actions.openShopDetails(getActivity(), item);
    }

    /**
     * For each shop in result, scans the model for the first shop with an equal id and copies only
     * its isFavorite. Shops not in the model are ignored. A single notifyDataSetChanged() covers
     * every change, and the scan costs the result size times the model size.
     */
    public void updateFavorites(List<Shop> result) {
        for (Shop item : result) {
            for (int i = 0; i < viewModel.size(); i++) {
                if (viewModel.get(i).getId().compareTo(item.getId()) == 0) {
                    viewModel.get(i).isFavorite = item.isFavorite;
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
