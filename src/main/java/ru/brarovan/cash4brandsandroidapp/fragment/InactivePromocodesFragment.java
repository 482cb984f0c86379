package ru.brarovan.cash4brandsandroidapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.adapter.InactivePromoAdapter;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.NotActive;
import ru.brarovan.cash4brandsandroidapp.viewmodel.ListViewModel;

/**
 * Lists the inactive promocodes from getPromocodes and shows a placeholder text when the result is
 * empty.
 */
public class InactivePromocodesFragment extends baseFragment {

    @BindView(R.id.recyclerViewPromoIn)
    AppRecyclerView recyclerViewPromoIn;

    @BindView(R.id.textViewNoDataIn)
    TextView textViewNoPromo;

    private ListViewModel<NotActive> promoViewModel;
    private InactivePromoAdapter promoAdapter;

    Unbinder unbinder;

    private void showEmptyText() {
        textViewNoPromo.setText(AppConfigCache.toFormatString("cfb_promocodes_text_7"));
    }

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
        // Binding must come before any of the bound views are touched. The Unbinder kept here is
        // released in onDestroyView().
        unbinder = ButterKnife.bind(this, rootView);

        recyclerViewPromoIn.setLayoutManager(new LinearLayoutManager(getActivity()));
        // promoViewModel and promoAdapter are created in onCreate(), so this relies on onCreate() having run
        // first; otherwise both are null here.
        recyclerViewPromoIn.bind(promoViewModel, promoAdapter);

        showEmptyText();

        setLoading(false);

        return rootView;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An existing view model is kept, not replaced, when onCreate() runs again.
        if(promoViewModel == null)
            promoViewModel = new ListViewModel<>();

        promoAdapter = new InactivePromoAdapter(getActivity(), promoViewModel);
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
                    // Clearing first makes a reload replace the list rather than append to it.
                    promoViewModel.clear();
                    promoViewModel.addItems(_result.notActive, false);
                    promoAdapter.notifyDataSetChanged();

                    // INVISIBLE, unlike GONE, keeps the placeholder's space in the layout.
                    // The bound view is null once onDestroyView() has unbound it.
                    if (textViewNoPromo != null) {
                        if(promoAdapter.getItemCount() == 0)
                            textViewNoPromo.setVisibility(View.VISIBLE);
                        else
                            textViewNoPromo.setVisibility(View.INVISIBLE);
                    }

                    if (_onComplete != null)
                        _onComplete.run();
                }, Actions.showExceptionHandler(getActivity()));
    }

}
