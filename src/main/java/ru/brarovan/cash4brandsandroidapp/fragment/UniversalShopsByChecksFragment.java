/*
 * Shows a paged list of offline shops for the key in the "value" argument, with an extra banner
 * item after the last page that opens the add-shop screen. onCreate builds the view model and
 * adapter, onCreateView binds them to the recycler view, and onResume fetches the first page while
 * the adapter is empty. Further pages come from the list's load-more callback and are appended to
 * the same view model.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.functions.Consumer;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.adapter.ShopsByChecksAdapter;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.model.ShopsInfo;
import ru.brarovan.cash4brandsandroidapp.model.remote.OfflineShopsByCategory;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

public class UniversalShopsByChecksFragment extends baseFragment implements
      ShopsByChecksAdapter.OnShopClickListener {

    @BindView(R.id.goodsByChecksRecyclerView)
    AppRecyclerView shopsListView;
    private ShopsByChecksAdapter adapter;
    private ListViewModel<ShopsInfo> viewModel;

    protected Unbinder unbinder;

    /**
     * A true argument also puts the fragment into its loading state for the request.
     */
    public void loadShops(boolean isShowRefresh) {
      fetchShops(isShowRefresh, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter.getItemCount() == 0)
            loadShops(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_by_checks, container, false);
        unbinder = ButterKnife.bind(this, view);

        shopsListView.setLayoutManager(new LinearLayoutManager(getContext()));
        shopsListView.bind(viewModel, adapter);
        shopsListView.setLoadMoreListener(more -> fetchShops(false, more));
        setLoading(false);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (viewModel == null)
            viewModel = new ListViewModel<>();

        adapter = new ShopsByChecksAdapter(getContext(), viewModel);
        adapter.setListener(this);
    }

    /**
     * Paging calls pass false and the list control's callback, which runs before the new page is
     * added.
     */
    private void fetchShops(boolean isShowRefresh, Runnable moreLoad) {
        if (isShowRefresh)
            setLoading(true);

        Consumer<OfflineShopsByCategory> onSuccess =
        category -> {

            if (moreLoad != null)
                moreLoad.run();

            // With no further pages, a ShopsInfo created with true is appended once after the
            // shops. For example, a final page of 2 shops becomes 3 items.
            if (!category.showMore) {
                category.shops.add(new ShopsInfo(true));
            }

            viewModel.addItems(category.shops, category.showMore);
            adapter.notifyDataSetChanged();
        };

        // The current item count is sent as the third argument, so each request depends on how
        // many items the view model already holds. The arguments bundle must hold "value".
        DataProvider.instance.getOfflineShopsByCategory(
                getActivity(),
                App.instance.getAuthToken(),
                viewModel.getCount(),
                getArguments().getString("value"),
                null)
                .doFinally(() -> {
                    // Runs after success or error, so a refresh never leaves the progress view
                    // showing.
                    if (isShowRefresh)
                        setLoading(false);
                })
                .subscribe(onSuccess, Actions.showExceptionHandler(getActivity()));
    }

    @Override
    public void onShopClick(ShopsInfo shop) {
        // The banner item is told apart by isNewShopBannerType. Its click is logged to analytics
        // before the add-shop screen opens, while ordinary shops open by id.
        if(shop.isNewShopBannerType()){
            Analytics.logUserEvent(getContext(), "your_store_click");
            Actions.openAddOfflineShop(getActivity());
        }
        else{
            Actions.openOfflineShopDetails(getActivity(), shop.getId());
        }
    }
}
