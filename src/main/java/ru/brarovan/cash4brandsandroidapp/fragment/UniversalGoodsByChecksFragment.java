/*
 * Shows a paged list of offline products for the key in the "value" argument and opens a product's
 * details when it is tapped. onCreate builds the view model and adapter that onCreateView binds to
 * the recycler view, so it must run first. onResume starts the first load while the adapter is
 * empty. Later pages come from the list control's load-more callback, and each load appends to the
 * same view model.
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
import ru.brarovan.cash4brandsandroidapp.adapter.GoodsByChecksAdapter;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.model.ProductsInfo;
import ru.brarovan.cash4brandsandroidapp.model.remote.OfflineProductsByCategory;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

/**
 * Universal fragment to show products
 */
public class UniversalGoodsByChecksFragment extends baseFragment implements GoodsByChecksAdapter.OnGoodsClickListener {
    protected Unbinder unbinder;

    protected GoodsByChecksAdapter adapter;
    @BindView(R.id.goodsByChecksRecyclerView)
    AppRecyclerView goodsByChecksRecyclerView;
    /**
     * Created in onCreate only when still null, so a subclass may supply its own model beforehand.
     */
    protected ListViewModel<ProductsInfo> viewModel;

    private void reloadProducts() {
        loadProducts(true, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty adapter means nothing has been added yet; a populated list is kept as is when
        // the fragment resumes.
        if (adapter.getItemCount() == 0)
            reloadProducts();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (viewModel == null)
            viewModel = new ListViewModel<>();

        adapter = new GoodsByChecksAdapter(getActivity(), viewModel);
        adapter.setListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_goods_by_checks, container, false);
        unbinder = ButterKnife.bind(this, view);

        goodsByChecksRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        goodsByChecksRecyclerView.bind(viewModel, adapter);
        // Paging requests skip the full-screen loading state and pass on the callback that the
        // list control supplies.
        goodsByChecksRecyclerView.setLoadMoreListener(more -> loadProducts(false, more));

        setLoading(false);

        return view;
    }

    /**
     * isShowRefresh toggles the loading state around this one request; moreLoad is null for a
     * first load, and when paging it runs before the new page is added.
     */
    private void loadProducts(boolean isShowRefresh, Runnable moreLoad) {
        if (isShowRefresh)
            setLoading(true);

        Consumer<OfflineProductsByCategory> onSuccess =
                goods -> {
                    if (moreLoad != null)
                        moreLoad.run();

                    viewModel.addItems(goods.products, goods.showMore);
                    adapter.notifyDataSetChanged();
                };

        // The current item count goes with the request, so each call depends on how many items the
        // view model already holds. The arguments bundle must exist and hold the "value" string;
        // the check id argument is null here.
        DataProvider.instance.getOfflineProductsByCategory(
                getActivity(),
                App.instance.getAuthToken(),
                null,
                getArguments().getString("value"),
                null,
                viewModel.getCount())
                .doFinally(() -> {
                    // Runs after success or error alike, so a refresh never leaves the progress
                    // view showing.
                    if (isShowRefresh)
                        setLoading(false);
                })
                .subscribe(onSuccess, Actions.showExceptionHandler(getActivity()));
    }

    @Override
    public void onGoodsClick(ProductsInfo productsInfo) {
        Actions.openOfflineGoodsDetails(getActivity(), productsInfo.getId());
    }
}
