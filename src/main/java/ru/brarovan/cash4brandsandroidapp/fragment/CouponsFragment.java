/*
 * Shows a paged list of coupons with a tooltip above it that the user can close. onCreate builds
 * or restores the ListViewModel and the CouponAdapter that reads from it. onCreateView binds the
 * views and hands both objects to the AppRecyclerView. onResume loads the first page only while
 * the adapter is still empty, and later pages come from the recycler's load-more callback through
 * loadCoupons, which appends each response to the shared view model. The model and the tooltip
 * flag are written to the saved state, so a recreated fragment keeps its list and its tooltip.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.adapter.CouponAdapter;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.Coupon;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

public class CouponsFragment extends baseFragment implements CouponAdapter.OnCouponClickListener {
    /**
     * Holds the loaded coupons and the page number passed to getCoupons. It is shared with the
     * adapter and the recycler view, and saved whole in onSaveInstanceState.
     */
    private ListViewModel<Coupon> viewModel;
    @BindView(R.id.coupons_tooltipt1)
    ConstraintLayout couponsTooltipt1;
    private CouponAdapter adapter;

    @BindView(R.id.recyclerView)
    AppRecyclerView recyclerView;

    private TooltipCloseListener closeListener;

    /**
     * The wanted visibility of the tooltip, which refreshData applies to couponsTooltipt1. It
     * starts hidden and is restored from saved state.
     */
    private boolean tooltip1Visible = false;

    @BindView(R.id.textViewTooltipCoupons)
    TextView textViewTooltipCoupons;

    private void updateTooltipText() {
        textViewTooltipCoupons.setText(AppConfigCache.toFormatString("cfb_use_promo_info_text"));
    }

    public interface TooltipCloseListener {
        void onClose();
    }

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTooltipText();
        // An empty adapter means nothing has loaded yet. A non-empty one, such as after coming
        // back from coupon details, keeps its items and sends no request.
        if (adapter.getItemCount() == 0) {
            loadCoupons(true, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_coupons, container, false);
        unbinder = ButterKnife.bind(this, v);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.bind(viewModel, adapter);
        // Paging loads run without the spinner. onComplete is passed on and runs once the new page
        // has been added.
        recyclerView.setLoadMoreListener(onComplete -> loadCoupons(false, onComplete));

        setLoading(false);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model comes back from the bundle as a Serializable, so a recreated fragment
        // keeps its items and page instead of starting empty.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("viewmodel")) {
                viewModel = (ListViewModel<Coupon>) savedInstanceState.getSerializable("viewmodel");
            }
            if (savedInstanceState.containsKey("mTooltip1Visible")) {
                tooltip1Visible = savedInstanceState.getBoolean("mTooltip1Visible");
            }
        }

        if (viewModel == null) {
            viewModel = new ListViewModel<Coupon>();
        }

        // The adapter is made here rather than in onCreateView, so it lives as long as the
        // fragment and keeps its data when the view is recreated.
        adapter = new CouponAdapter(getActivity(), viewModel);
        adapter.setOnCouponClickListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("viewmodel", viewModel);
        outState.putBoolean("mTooltip1Visible", tooltip1Visible);
    }

    public void setTooltip1Visible(boolean tooltip1Visible) {
        this.tooltip1Visible = tooltip1Visible;
        refreshData();
    }



    @Override
    public void refreshData() {
        super.refreshData();
        // The layout may not be bound yet, or may already be unbound. In that case the flag is
        // only stored, and a later refresh applies it.
        if (couponsTooltipt1 != null) {
            couponsTooltipt1.setVisibility(tooltip1Visible ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R.id.imageViewCloseTooltip1)
    public void onCloseTooltip1Clicked() {
        // Hides the tooltip first, then tells the listener if one is set.
        setTooltip1Visible(false);
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    public void loadCoupons(boolean showLoading, Runnable onDownloadComplete) {
        // showLoading is true only for the first-page load from onResume. doFinally clears the
        // spinner again after both success and error.
        if (showLoading)
            setLoading(true);

        // The page sent is whatever the view model reports at the time of the call.
        DataProvider.instance.getCoupons(getActivity(), viewModel.getPage())
                .doFinally(() -> {
                    if (showLoading)
                        setLoading(false);
                })
                .subscribe(response -> {
                    viewModel.addItems(response.coupons, response.show_more);
                    // The adapter reads from the view model, so a full refresh is enough to show
                    // the appended coupons.
                    adapter.notifyDataSetChanged();
                    if (onDownloadComplete != null)
                        onDownloadComplete.run();
                }, Actions.showExceptionHandler(getActivity()));
    }

    @Override
    public void onCouponClick(Coupon coupon) {
        Actions.openCouponDetails(getActivity(), coupon);
    }

    public void setCloseListener(TooltipCloseListener closeListener) {
        this.closeListener = closeListener;
    }
}
