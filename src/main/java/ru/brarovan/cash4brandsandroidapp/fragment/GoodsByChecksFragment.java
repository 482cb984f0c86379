/*
 * Shows a paged list of products from checks, and opens a product's offline details when it is
 * tapped. The view model and adapter are created in onCreate and outlive the view. onCreateView
 * wires them into the AppRecyclerView, and onResume loads the first page when nothing is loaded
 * yet. Later pages come through the recycler's load-more callback, and both paths go through
 * loadPage, which appends each response to the shared view model. The view model is not written to
 * instance state, so a recreated fragment starts with an empty list.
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
import ru.brarovan.cash4brandsandroidapp.model.ProductsInfo;
import ru.brarovan.cash4brandsandroidapp.model.remote.GoodsByChecksResponse;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

public class GoodsByChecksFragment extends baseFragment implements GoodsByChecksAdapter.OnGoodsClickListener {
    protected ListViewModel<ProductsInfo> viewModel;

    @BindView(R.id.goodsByChecksRecyclerView)
    AppRecyclerView goodsByChecksRecyclerView;
    protected GoodsByChecksAdapter adapter;

    protected Unbinder unbinder;

    /**
     * The first page shows the full-screen spinner and has no completion callback.
     */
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
        // Loads only while the list is empty, so returning to the fragment does not fetch again.
        if (adapter.getItemCount() == 0) {
            loadFirstPage();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_goods_by_checks, container, false);

        unbinder = ButterKnife.bind(this, v);

        goodsByChecksRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        goodsByChecksRecyclerView.bind(viewModel, adapter);
        // Load-more requests skip the spinner and pass the recycler's completion callback into
        // loadPage.
        goodsByChecksRecyclerView.setLoadMoreListener(onComplete -> loadPage(false, onComplete));

        setLoading(false);



        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (viewModel == null) {
            viewModel = new ListViewModel<ProductsInfo>();
        }
        // The adapter reads from the same view model that loadPage fills, so notifyDataSetChanged
        // is enough to show new items.
        adapter = new GoodsByChecksAdapter(getActivity(), viewModel);
        adapter.setListener(this);
    }


    private void loadPage(boolean showLoading, Runnable onSuccessComplete){
        if (showLoading)
            setLoading(true);

        final Consumer<GoodsByChecksResponse> onSuccess = response -> {
            if (onSuccessComplete != null)
                onSuccessComplete.run();
            viewModel.addItems(response.products, response.show_more);
            adapter.notifyDataSetChanged();
        };


            // Passes null as the third argument, where GoodsForErrorsFragment passes its check id.
            // doFinally turns off the spinner after both success and error, but only when this
            // call turned it on.
            DataProvider.instance.getProductsByChecks(getActivity(), viewModel.getPage(), null)
                    .doFinally(() -> {
                        if (showLoading)
                            setLoading(false);
                    })
                    .subscribe(onSuccess, Actions.showExceptionHandler(getActivity()));

    }

    @Override
    public void onGoodsClick(ProductsInfo product) {
        // Only the product's id is passed on.
        Actions.openOfflineGoodsDetails(getActivity(), product.getId());
    }

}
