/*
 * Shows a Yandex payout screen that lists previously saved accounts and offers a hidden add area
 * for typing a new account number. Once the views are bound, the list is filled asynchronously
 * from DataProvider. Its layout is linear or grid, chosen from the "column-count" argument. Label
 * texts come from AppConfigCache keys, and validation only requires the number field to be
 * non-empty.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.vicmikhailau.maskededittext.MaskedEditText;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.adapter.PayToYandexAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class PayToYandexSaveDataFragment extends basePayToFragment {
    @BindView(R.id.add_yandex_area)
    ConstraintLayout addArea;
    @BindView(R.id.buttonAdd)
    Button addButton;
    @BindView(R.id.textinputedittext_num)
    MaskedEditText textinputedittextNum;
    @BindView(R.id.textinputlayout_num)
    TextInputLayout textinputlayoutNum;
    @BindView(R.id.cancelFrame)
    FrameLayout cancel;
    /**
     * Binding made in onCreateView; onDestroyView releases it, which nulls the view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.orChooseLabel)
    TextView orChooseLabel;
    @BindView(R.id.titlePasswordLabel)
    TextView titlePasswordLabel;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.textView6)
    TextView textView6;
    @BindView(R.id.textOutput)
    TextView textOutput;
    @BindView(R.id.textView9)
    TextView textView9;
    @BindView(R.id.list)
    RecyclerView recyclerView;
    /**
     * Defaults to one column, and onCreate overwrites it from the arguments. A missing key yields
     * 0, which still selects the linear list.
     */
    private int columnCount = 1;

    /**
     * Must run after binding because it writes into bound views. buttonPaymentReceive is declared
     * outside this class and is used here without a null check.
     */
    private void applyLabels() {
        titlePasswordLabel.setText(AppConfigCache.toFormatString("cfb_output_old_yandex_text_1"));
        textView3.setText(AppConfigCache.toFormatString("cfb_output_old_yandex_text_2"));
        orChooseLabel.setText(AppConfigCache.toFormatString("cfb_output_old_yandex_text_4"));
        addButton.setText(AppConfigCache.toFormatString("cfb_output_old_yandex_new_btn"));
        textView6.setText(AppConfigCache.toFormatString("cfb_output_new_yandex_text_1"));
        textView9.setText(AppConfigCache.toFormatString("cfb_output_new_yandex_empty_alert"));
        textinputedittextNum.setHint(AppConfigCache.toFormatString("cfb_output_new_yandex_text_3"));
        textOutput.setText(AppConfigCache.toFormatString("cfb_output_new_yandex_text_4"));
        buttonPaymentReceive.setText(AppConfigCache.toFormatString("cfb_output_new_yandex_get_btn"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_to_yandex_save_data, container, false);

        unbinder = ButterKnife.bind(this, view);

        // The add area starts hidden. The add button reveals it and hides itself, and cancel
        // restores the starting state.
        addArea.setVisibility(View.GONE);

        addButton.setOnClickListener(event -> {
            addButton.setVisibility(View.GONE);
            addArea.setVisibility(View.VISIBLE);
        });

        cancel.setOnClickListener(event -> {
            addButton.setVisibility(View.VISIBLE);
            addArea.setVisibility(View.GONE);
        });

        Context context = recyclerView.getContext();
        // A columnCount of 0 or 1 gives a vertical list; 2, for example, gives a two-column grid.
        if (columnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
        }


        // Loading starts after the layout manager is set, so the adapter attaches to a configured
        // list.
        setupAdapter(recyclerView);

        applyLabels();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // onCreate runs before onCreateView, so the value is ready when the layout manager is
            // chosen.
            columnCount = getArguments().getInt("column-count");
        }
    }

    @Override
    public String getTitle() {
        // Returns the full field text unchanged.
        return textinputedittextNum.getText().toString();
    }

    @Override
    public String getSubtitle() {
        return String.format(AppConfigCache.toFormatString("cfb_output_new_yandex_text_5"), getTitle());
    }

    @Override
    protected boolean isReceiveEnabled() {
        // Clears the previous error first; any non-empty text passes.
        textinputlayoutNum.setErrorEnabled(false);
        boolean result = true;

        if (TextUtils.isEmpty(textinputedittextNum.getText())) {
            textinputlayoutNum.setError(AppConfigCache.toFormatString("cfb_output_new_yandex_empty_alert"));
            result = false;
        }

        return result;
    }

    private void setupAdapter(RecyclerView recyclerView) {
        // The adapter gets the response's entry under key "5", and the activity is cast to
        // PayOldSelectionListener, so the host activity must implement it. Failures go to the
        // handler from Actions.showExceptionHandler.
        DataProvider.instance.getPayOld(getContext()).subscribe(response -> {
            // Returns without setting an adapter when isDetached() is true.
            if (isDetached()) {
                return;
            }

            recyclerView.setAdapter(new PayToYandexAdapter(response.get("5"), (PayOldSelectionListener) getActivity(), PayToYandexSaveDataFragment.this));
        }, Actions.showExceptionHandler(getActivity()));
    }
}
