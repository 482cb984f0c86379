/*
 * Shows the whole shop catalog as one vertical list with a fast scroller and a section title
 * indicator, and opens a shop's details when one is tapped. onCreate() restores or creates the
 * CatalogShopViewModel and builds the adapter around it. onCreateView() binds the views and
 * attaches that adapter, and onResume() fetches the catalog when the adapter is empty. loadShops()
 * replaces the model's contents with the response and redraws the list. The model is saved in the
 * instance state bundle, so a recreated fragment keeps its shops.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.adapter.ShopAllAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.MyVerticalRecyclerViewFastScroller;
import ru.brarovan.cash4brandsandroidapp.impl.ShopSectionTitleIndicator;
import ru.brarovan.cash4brandsandroidapp.model.Shop;
import ru.brarovan.cash4brandsandroidapp.model.remote.CatalogShopsResponse;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

public class ShopsAllFragment extends baseFragment implements ShopAllAdapter.ShopAllClickListener {
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fast_scroller)
    MyVerticalRecyclerViewFastScroller fastScroller;
    @BindView(R.id.fast_scroller_section_title_indicator)
    ShopSectionTitleIndicator fastScrollerSectionTitleIndicator;

    private ShopAllAdapter adapter;
    private CatalogShopViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shops_all, container, false);
        // The @BindView fields are null until this bind runs. The Unbinder is kept so onDestroyView() can
        // release them.
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // adapter is created in onCreate(). If this runs before onCreate(), the RecyclerView gets a null
        // adapter.
        recyclerView.setAdapter(adapter);
        // The fast scroller is given the RecyclerView and added as a scroll listener so it follows
        // the list. The section indicator is attached last.
        fastScroller.setRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(fastScroller.getOnScrollListener());
        fastScroller.setSectionIndicator(fastScrollerSectionTitleIndicator);
        // Starts the new view with loading off, and loadShops() turns it on again while a request
        // runs.
        setLoading(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the bound views are released here. The adapter and view model survive for the next
        // onCreateView().
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shops are fetched only when adapter.getItemCount() returns 0, so returning to an already filled
        // list does not fetch again.
        if (adapter.getItemCount() == 0) {
            loadShops();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState. Without a saved model, a fresh empty one
            // is created below.
            if (savedInstanceState.containsKey("viewmodel"))
                viewModel = (CatalogShopViewModel) savedInstanceState.getSerializable("viewmodel");
        }
        if (viewModel == null) {
            viewModel = new CatalogShopViewModel();
        }
        adapter = new ShopAllAdapter(getActivity(), viewModel);
        adapter.setListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The whole view model is serialized, so a recreated fragment gets its shops back and
        // onResume() skips the fetch.
        outState.putSerializable("viewmodel", viewModel);
    }

    public void loadShops() {
        setLoading(true);
        // doFinally turns loading off after either success or error. Failures go to
        // Actions.showExceptionHandler.
        DataProvider.instance.getCatalogShops(getActivity())
                .doFinally(() -> setLoading(false))
                .subscribe(r -> {
                    // The response replaces the list rather than adding to it, and the adapter is
                    // told to redraw everything.
                    viewModel.loadResponse(r);
                    adapter.notifyDataSetChanged();
                }, Actions.showExceptionHandler(getActivity()));
    }

    @Override
    public void onShopClick(Shop shop) {
        Actions.openShopDetails(getActivity(), shop);
    }

    /**
     * List model of catalog shops. It must be serializable, because it goes through
     * putSerializable and getSerializable.
     */
    public static class CatalogShopViewModel extends ListViewModel<Shop> {
        public void loadResponse(CatalogShopsResponse response) {
            clear();
            // clear() runs first so that repeated loads replace the list instead of appending to
            // it. The second argument is false here, where ShopsFragment passes the response's
            // show_more flag.
            addPage(response, false);
        }
    }
}
