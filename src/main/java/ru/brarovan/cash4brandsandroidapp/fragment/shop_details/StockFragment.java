/*
 * Shows a shop's coupons as a paged list inside a shop-details tab. onCreate takes the shop id
 * from the "shop_id" argument, and onCreateView may replace it with a saved value. onCreateView
 * also restores or creates the list view model and binds it to the recycler view through a
 * CouponAdapter. onResume starts the first load when the list is empty. Later pages load when the
 * recycler view asks for more, and each load appends to the view model at its current offset. The
 * recycler view serves as the scrollable view of the enclosing ScrollableLayout, and a coupon tap
 * opens that coupon's details.
 */
package ru.brarovan.cash4brandsandroidapp.fragment.shop_details;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cpoopc.scrollablelayoutlib.ScrollableHelper;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.adapter.CouponAdapter;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;
import ru.brarovan.cash4brandsandroidapp.fragment.baseFragment;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.model.Coupon;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

/**
 * Implements ScrollableContainer so ShopTabsFragment can hand it to the scroll helper, and
 * OnCouponClickListener so the adapter can report taps.
 */
public class StockFragment extends baseFragment implements ScrollableHelper.ScrollableContainer, CouponAdapter.OnCouponClickListener {

    Unbinder unbinder;

    @BindView(R.id.recyclerViewShopCoupons)
    AppRecyclerView recyclerView;

    private CouponAdapter couponAdapter;

    /**
     * Holds the loaded coupons and the paging offset; it is saved whole in onSaveInstanceState, so
     * a recreated fragment keeps its list.
     */
    private ListViewModel<Coupon> viewModel;

    /**
     * Boxed so it can be null; onResume also treats zero as no shop.
     */
    private Long shopId;

    static public StockFragment newInstance(Bundle bundle) {
        StockFragment fragment = new StockFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_stock, container, false);
        setLoading(false);
        unbinder = ButterKnife.bind(this, view);

        // onCreate has already read shopId from the arguments, and a saved value takes precedence
        // here.
        if(savedInstanceState != null) {
            if(savedInstanceState.containsKey("shop_id")) {
                shopId = savedInstanceState.getLong("shop_id");
            }
            if(savedInstanceState.containsKey("viewmodel")) {
                viewModel = (ListViewModel<Coupon>) savedInstanceState.getSerializable("viewmodel");
            }
        }

        // A fresh view model is used when nothing was restored.
        if(viewModel == null) {
            viewModel = new ListViewModel<>();
        }
        couponAdapter = new CouponAdapter(getContext(), viewModel);
        couponAdapter.setOnCouponClickListener(this);
        recyclerView.bind(viewModel, couponAdapter);
        // The recycler view's load-more request fetches the next page and passes its completion
        // callback through.
        recyclerView.setLoadMoreListener(onComplete -> loadCoupons(onComplete));
        recyclerView.setHasFixedSize(true);
        return view;
    }

    @SuppressLint("CheckResult")
    private void loadCoupons(Runnable onComplete) {
        // The offset comes from the view model, so each call requests the items after those
        // already held.
        DataProvider.instance.getShopCoupons(getContext(), shopId, viewModel.getOffset()).subscribe(response -> {
            // show_more tells the view model whether more pages exist.
            viewModel.addItems(response.coupons, response.show_more);
            couponAdapter.notifyDataSetChanged();
            getActivity().getWindow().getDecorView().requestLayout();
            // Reached only on success; a failed load is just logged and leaves onComplete
            // uncalled.
            if (onComplete != null) {
                onComplete.run();
            }
        }, Actions.logExceptionHandler());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "shop_id" argument reads as 0, and onResume() treats 0 as no shop.
        shopId = getArguments().getLong("shop_id");
    }

    private boolean hasCoupons() {
        // Counts items through the adapter, so a restored view model that already has items counts
        // as loaded and skips the first fetch.
        return recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Load coupons when a shop is known and the list is still empty.
        if(shopId != null && shopId != 0 && !hasCoupons()) {
            loadCoupons(null);
        }

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(shopId != null) {
            outState.putSerializable("shop_id", shopId);
        }
        // The view model is saved even when it is empty.
        outState.putSerializable("viewmodel", viewModel);
    }

    @Override
    public View getScrollableView() {
        // The enclosing ScrollableLayout follows this list's scrolling while this page is
        // selected.
        return recyclerView;
    }

    @Override
    public void onCouponClick(Coupon coupon) {
        Actions.openCouponDetails(getContext(), coupon);
    }
}
