/*
 * Shows active promocodes in an AppRecyclerView bound to a ListViewModel and an
 * ActivePromoAdapter, both made in onCreate before onCreateView binds them. Every resume calls
 * loadPromocodes, which replaces the model's contents with the response's active list, refreshes
 * the adapter and shows or hides the placeholder text by the new item count.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.adapter.ActivePromoAdapter;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.Active;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

/**
 * Lists the active promocodes from getPromocodes and shows a placeholder text when the result is
 * empty. Uses the same layout as InactivePromocodesFragment.
 */
public class ActivePromocodesFragment extends baseFragment {

    private AppRecyclerView recyclerViewPromo;
    private TextView textViewNoPromo;

    private ListViewModel<Active> promoViewModel;
    private ActivePromoAdapter promoAdapter;

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPromocodes(true, null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_inactive_promocodes, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        recyclerViewPromo = rootView.findViewById(R.id.recyclerViewPromoIn);
        textViewNoPromo = rootView.findViewById(R.id.textViewNoDataIn);

        // Depends on onCreate having already created promoViewModel and promoAdapter. onCreate
        // always runs before onCreateView.
        recyclerViewPromo.bind(promoViewModel, promoAdapter);

        textViewNoPromo.setText(AppConfigCache.toFormatString("cfb_promocodes_text_6"));

        setLoading(false);

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An existing model is kept, while the adapter is always rebuilt over whichever model is
        // current.
        if (promoViewModel == null)
            promoViewModel = new ListViewModel<>();

        promoAdapter = new ActivePromoAdapter(getActivity(), promoViewModel);
    }

    /**
     * _isFirst only switches the loading indicator on and off. _onComplete may be null and runs
     * only after a successful result has been applied.
     */
    public void loadPromocodes(boolean _isFirst, Runnable _onComplete) {

        if (_isFirst) setLoading(true);

        DataProvider.instance.getPromocodes(getActivity())
                .doFinally(() -> {
                    if (_isFirst) setLoading(false);
                })
                .subscribe((_result) -> {
                    // Clearing first makes each load replace the list instead of appending to it.
                    promoViewModel.clear();
                    promoViewModel.addItems(_result.active, false);
                    promoAdapter.notifyDataSetChanged();

                    // The count is read after the model has been refilled. INVISIBLE hides the
                    // placeholder but keeps its space in the layout.
                    if (promoAdapter.getItemCount() == 0)
                        textViewNoPromo.setVisibility(View.VISIBLE);
                    else
                        textViewNoPromo.setVisibility(View.INVISIBLE);

                    // Runs only on success. On error only the exception handler and the doFinally
                    // step run.
                    if (_onComplete != null)
                        _onComplete.run();
                }, Actions.showExceptionHandler(getActivity()));
    }
}
