/*
 * Lists offline products for the current offline check so the user can pick the one an error
 * report concerns. A pick is highlighted in the adapter and handed to the hosting
 * ErrorsReportStep2Activity. onCreate reads the check id and builds the view model and adapter
 * that onCreateView binds to the list, so it must run first. The first page loads in onResume,
 * later pages come from the list's load-more callback, and each one appends to the same view
 * model.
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

import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.activity.ErrorsReportStep2Activity;
import ru.brarovan.cash4brandsandroidapp.adapter.GoodsForCheckErrorAdapter;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.model.ProductsInfo;
import ru.brarovan.cash4brandsandroidapp.model.remote.OfflineProductsByCategory;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

public class UniversalGoodsForErrorsFragment extends baseFragment
        implements GoodsForCheckErrorAdapter.ProductSelectListener {
    /**
     * Read once in onCreate from the app helper and sent with every product request.
     */
    protected Long checkId;
    protected ListViewModel<ProductsInfo> viewModel;
    protected GoodsForCheckErrorAdapter adapter;
    protected Unbinder unbinder;
    @BindView(R.id.goodsByChecksRecyclerView)
    AppRecyclerView goodsByChecksRecyclerView;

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
        // A first load starts only while the list is empty and the check id is non-zero; with id 0
        // the list stays empty.
        if (adapter.getItemCount() == 0 && checkId != 0) {
            reloadProducts();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_for_errors, container, false);
        unbinder = ButterKnife.bind(this, view);

        goodsByChecksRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        goodsByChecksRecyclerView.bind(viewModel, adapter);
        goodsByChecksRecyclerView.setLoadMoreListener(more -> loadProducts(false, more));

        setLoading(false);

        return view;
    }

    protected void reportProduct(ProductsInfo productsInfoModel) {
        // The host must be ErrorsReportStep2Activity; the null check covers a fragment that is no
        // longer attached.
        ErrorsReportStep2Activity activity = (ErrorsReportStep2Activity) getActivity();
        if (activity != null) {
            activity.onProductInfoChosen(productsInfoModel);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkId = App.instance.getHelper().getOfflineCheckId();
        if (viewModel == null)
            viewModel = new ListViewModel<>();

        adapter = new GoodsForCheckErrorAdapter(getActivity(), viewModel);
        adapter.setItemClickListener(this);
    }

    private void loadProducts(boolean isShowRefresh, Runnable moreLoad) {
        if (isShowRefresh)
            setLoading(true);

        Consumer<OfflineProductsByCategory> onSuccess =
                goods -> {
                    if (moreLoad != null)
                        moreLoad.run();

                    // withMoreItem may append a marker item to the page before it is stored.
                    viewModel.addItems(withMoreItem(goods), goods.showMore);
                    adapter.notifyDataSetChanged();
                };

        // Unlike the by-checks fragment, this request carries the check id. The current item count
        // is also sent, so each page depends on how many items are already held.
        DataProvider.instance.getOfflineProductsByCategory(
                getActivity(),
                App.instance.getAuthToken(),
                checkId,
                getArguments().getString("value"),
                null,
                viewModel.getCount())
                .doFinally(() -> {
                    if (isShowRefresh)
                        setLoading(false);
                })
                .subscribe(onSuccess, Actions.showExceptionHandler(getActivity()));
    }

    /**
     * When the server reports no further pages, appends a ProductsInfo created with true to the
     * page's own list, so it follows the last real product. For example, a final page of 3
     * products with showMore false yields 4 items. The result's list is changed in place and
     * returned.
     */
    private List<ProductsInfo> withMoreItem(OfflineProductsByCategory result) {
        if (!result.showMore)
            result.products.add(new ProductsInfo(true));
        return result.products;
    }

    @Override
    public void onProductSelected(ProductsInfo productsInfoModel) {
        adapter.selectProduct(productsInfoModel);
        // The adapter marks the pick first, and then the activity receives it.
        reportProduct(productsInfoModel);
    }
}
