/*
 * Lists the products of one offline check so the user can pick the product an error report is
 * about. onCreate reads the check id from the app helper and builds the view model and adapter,
 * and onCreateView wires them into the AppRecyclerView. onResume loads the first page only while
 * the list is empty and the id is not zero. Once the server reports no more pages, the page added
 * to the view model ends with a marker item. Selecting a product marks it in the adapter and
 * passes it to the hosting ErrorsReportStep2Activity.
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
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.model.ProductsInfo;
import ru.brarovan.cash4brandsandroidapp.model.remote.GoodsByChecksResponse;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

public class GoodsForErrorsFragment extends baseFragment implements GoodsForCheckErrorAdapter.ProductSelectListener {
    protected ListViewModel<ProductsInfo> viewModel;

    @BindView(R.id.goodsByChecksRecyclerView)
    AppRecyclerView goodsByChecksRecyclerView;
    protected GoodsForCheckErrorAdapter adapter;

    protected Unbinder unbinder;
    /**
     * Read once in onCreate; a value of zero stops the first load in onResume.
     */
    protected Long checkId;

    private void loadFirstPage() {
        loadPage(true, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With check id 0 nothing is requested and the list stays empty.
        if (adapter.getItemCount() == 0 && checkId != 0L) {
            loadFirstPage();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_goods_for_errors, container, false);

        unbinder = ButterKnife.bind(this, v);

        goodsByChecksRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        goodsByChecksRecyclerView.bind(viewModel, adapter);
        goodsByChecksRecyclerView.setLoadMoreListener(onComplete -> loadPage(false, onComplete));

        setLoading(false);

        return v;
    }

    protected void openErrorReport(ProductsInfo product) {
        // The host activity must be an ErrorsReportStep2Activity, or the cast throws. A null
        // activity, as after detaching, is skipped.
        ErrorsReportStep2Activity activity = (ErrorsReportStep2Activity) getActivity();
        if (activity != null) {
            activity.onProductInfoChosen(product);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        checkId = App.instance.getHelper().getOfflineCheckId();

        if (viewModel == null) {
            viewModel = new ListViewModel<ProductsInfo>();
        }
        adapter = new GoodsForCheckErrorAdapter(getActivity(), viewModel);
        adapter.setItemClickListener(this);
    }


    private void loadPage(boolean showLoading, Runnable onSuccessComplete) {
        if (showLoading)
            setLoading(true);

        final Consumer<GoodsByChecksResponse> onSuccess = response -> {
            if (onSuccessComplete != null)
                onSuccessComplete.run();
            // The response's products go through appendEndMarker first, so the marker is added
            // together with the last page.
            viewModel.addItems(appendEndMarker(response), response.show_more);
            adapter.notifyDataSetChanged();
        };


        // The stored check id is sent along with the page number from the view model.
        DataProvider.instance.getProductsByChecks(getActivity(), viewModel.getPage(), checkId)
                .doFinally(() -> {
                    if (showLoading)
                        setLoading(false);
                })
                .subscribe(onSuccess, Actions.showExceptionHandler(getActivity()));

    }

    private List<ProductsInfo> appendEndMarker(GoodsByChecksResponse response) {
        // The marker is added to the response's own list before it reaches the view model, so it
        // follows the last real product. For example, a final page of 3 products is added as 4
        // items.
        if (!response.show_more) {
            // Marker item placed after the last page
            response.products.add(new ProductsInfo(true));
        }
        return response.products;
    }

    @Override
    public void onProductSelected(ProductsInfo product) {
        // The selection is shown in the list first, and then the activity is told.
        adapter.selectProduct(product);
        openErrorReport(product);

    }
}
