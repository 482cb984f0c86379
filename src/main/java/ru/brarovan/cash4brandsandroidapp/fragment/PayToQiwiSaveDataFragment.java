/*
 * Lets the user pick a saved entry from the list loaded by DataProvider.getPayOld or open an area
 * to type a new number. onCreate reads the column count from the arguments before onCreateView
 * binds the views, hides the input area, wires the add and cancel controls, picks a linear or grid
 * layout, starts the asynchronous load and fills texts from AppConfigCache. Here the title is only
 * the typed number, and isReceiveEnabled needs only that field to be non-empty.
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

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.adapter.PayToQiwiAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class PayToQiwiSaveDataFragment extends basePayToFragment {

    @BindView(R.id.textinputedittext_num)
    AppCompatEditText textinputedittextNum;

    @BindView(R.id.textinputlayout_num)
    TextInputLayout textinputlayoutNum;

    @BindView(R.id.list)
    RecyclerView recyclerView;

    @BindView(R.id.pay_to_qiwi_add_wallet)
    ConstraintLayout addWalletArea;

    @BindView(R.id.cancelFrame)
    FrameLayout cancel;

    /**
     * Set in onCreateView; onDestroyView unbinds it, nulling the bound view fields.
     */
    Unbinder binding;

    @BindView(R.id.addWallet)
    Button addWalletButton;

    @BindView(R.id.titlePasswordLabel)
    TextView titlePasswordLabel;

    @BindView(R.id.textView3)
    TextView textView3;

    @BindView(R.id.orChooseLabel)
    TextView orChooseLabel;

    @BindView(R.id.textView6)
    TextView textView6;

    @BindView(R.id.textView9)
    TextView textView9;

    @BindView(R.id.textView10)
    TextView textView10;

    /**
     * Replaced from the 'column-count' argument in onCreate; 1 or less gives a vertical list, more
     * a grid with that many columns.
     */
    private int columnCount = 1;

    /**
     * getTitle has no separator here, so this strips only a '|' the user typed: '12|34' gives
     * '1234'.
     */
    private String getSanitizedNumber() {
        return getTitle().replace("|", "");
    }

    /**
     * Runs after binding because every target is a bound view; all texts come from AppConfigCache
     * keys.
     */
    private void applyLabels() {
        titlePasswordLabel.setText(AppConfigCache.toFormatString("cfb_output_old_qiwi_text_1"));
        textView3.setText(AppConfigCache.toFormatString("cfb_output_old_qiwi_text_2"));
        orChooseLabel.setText(AppConfigCache.toFormatString("cfb_output_old_qiwi_text_4"));
        addWalletButton.setText(AppConfigCache.toFormatString("cfb_output_old_qiwi_new_btn"));
        textView6.setText(AppConfigCache.toFormatString("cfb_output_new_qiwi_text_1"));
        textView9.setText(AppConfigCache.toFormatString("cfb_output_new_qiwi_text_2"));
        textinputedittextNum.setHint(AppConfigCache.toFormatString("cfb_output_new_qiwi_3"));
        buttonPaymentReceive.setText(AppConfigCache.toFormatString("cfb_output_new_qiwi_get_btn"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null.
        binding.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_to_qiwi_save_data, container, false);

        binding = ButterKnife.bind(this, view);

        // Only the list and the add button show at first.
        addWalletArea.setVisibility(View.GONE);

        // Add hides itself and shows the input area; cancel reverses this and keeps the typed
        // number.
        addWalletButton.setOnClickListener((View v) -> {
            addWalletButton.setVisibility(View.GONE);
            addWalletArea.setVisibility(View.VISIBLE);
        });
        cancel.setOnClickListener((View v) -> {
            addWalletButton.setVisibility(View.VISIBLE);
            addWalletArea.setVisibility(View.GONE);
        });

        Context context = recyclerView.getContext();

        // A missing argument leaves 0 from getInt, which also takes the linear branch.
        if (columnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
        }

        // Asynchronous: the adapter arrives later in the subscribe callback.
        loadAdapter(recyclerView);

        applyLabels();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            columnCount = getArguments().getInt("column-count");
        }
    }

    @Override
    public String getTitle() {
        // No country code here, so the title is the field text as typed.
        return String.format("%s", textinputedittextNum.getText().toString());
    }

    @Override
    public String getSubtitle() {
        return String.format(AppConfigCache.toFormatString("cfb_output_new_qiwi_text_4"), getSanitizedNumber());
    }

    @Override
    protected boolean isReceiveEnabled() {

        // Starts true and turns false only for an empty number.
        boolean result = true;

        // Clears an error left by an earlier check.
        textinputlayoutNum.setErrorEnabled(false);

        if (TextUtils.isEmpty(textinputedittextNum.getText())) {
            result = false;
            textinputlayoutNum.setError(AppConfigCache.toFormatString("cfb_output_new_qiwi_empty_alert"));
        }

        return result;
    }

    private void loadAdapter(RecyclerView recyclerView) {
        DataProvider.instance.getPayOld(getContext())
                .subscribe(elements -> {
                    // When isDetached() is true, the loaded elements are ignored.
                    if (isDetached())
                        return;

                    // Only the '3' entry of the loaded map is listed; the hosting activity must
                    // implement PayOldSelectionListener for the cast to succeed, and load errors
                    // go to Actions.showExceptionHandler.
                    recyclerView.setAdapter(new PayToQiwiAdapter(elements.get("3"),
                            (PayOldSelectionListener) getActivity(),
                            this));
                }, Actions.showExceptionHandler(getActivity()));
    }

}
