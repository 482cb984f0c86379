/*
 * Lets the user pick a saved PayPal account from a list, or enter a new one in a form hidden
 * behind an add button. onCreate reads the column count from the arguments. onCreateView wires the
 * views, picks a list or grid layout manager, starts the load of saved accounts and sets the
 * labels. setupAdapter installs a PayToPayPalAdapter once getPayOld responds, passing the activity
 * as selection listener and this fragment. getTitle, getSubtitle and isReceiveEnabled give the
 * base class the typed account and its check.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.adapter.PayToPayPalAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

/**
 * Screen for picking a saved PayPal account, taken from key "9" (the PayPal wallet type) of the
 * getPayOld response, or entering a new one. Its form has the shape of the Yandex screen, whose
 * layout it uses.
 */
public class PayToPayPalSaveDataFragment extends basePayToFragment {
    private View addArea;
    private Button addButton;
    private EditText textinputedittextNum;
    private TextInputLayout textinputlayoutNum;
    Unbinder unbinder;
    /**
     * Values of 1 or less give a list and larger values give a grid. The default is 1.
     */
    private int columnCount = 1;

    /**
     * Must run after the lookups in onCreateView, because it dereferences addButton,
     * textinputedittextNum and buttonPaymentReceive without null checks.
     */
    private void applyLabels(View view) {
        ((TextView) view.findViewById(R.id.titlePasswordLabel)).setText(AppConfigCache.toFormatString("cfb_output_old_paypal_text_1"));
        ((TextView) view.findViewById(R.id.textView3)).setText(AppConfigCache.toFormatString("cfb_output_old_paypal_text_2"));
        ((TextView) view.findViewById(R.id.orChooseLabel)).setText(AppConfigCache.toFormatString("cfb_output_old_paypal_text_4"));
        addButton.setText(AppConfigCache.toFormatString("cfb_output_old_paypal_new_btn"));
        ((TextView) view.findViewById(R.id.textView6)).setText(AppConfigCache.toFormatString("cfb_output_new_paypal_text_1"));
        ((TextView) view.findViewById(R.id.textView9)).setText(AppConfigCache.toFormatString("cfb_output_new_paypal_empty_alert"));
        textinputedittextNum.setHint(AppConfigCache.toFormatString("cfb_output_new_paypal_text_3"));
        ((TextView) view.findViewById(R.id.textOutput)).setText(AppConfigCache.toFormatString("cfb_output_new_paypal_text_4"));
        buttonPaymentReceive.setText(AppConfigCache.toFormatString("cfb_output_new_paypal_get_btn"));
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
        addArea = view.findViewById(R.id.add_yandex_area);
        addButton = view.findViewById(R.id.buttonAdd);
        textinputedittextNum = view.findViewById(R.id.textinputedittext_num);
        textinputlayoutNum = view.findViewById(R.id.textinputlayout_num);
        RecyclerView recyclerView = view.findViewById(R.id.list);

        // The new-account form stays hidden until the add button is pressed. Cancel hides it again
        // and brings the button back.
        addArea.setVisibility(View.GONE);

        addButton.setOnClickListener(event -> {
            addButton.setVisibility(View.GONE);
            addArea.setVisibility(View.VISIBLE);
        });

        view.findViewById(R.id.cancelFrame).setOnClickListener(event -> {
            addButton.setVisibility(View.VISIBLE);
            addArea.setVisibility(View.GONE);
        });

        Context context = recyclerView.getContext();
        // 0 and negative values also give a list, while 3 gives a three-column grid.
        if (columnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
        }

        // The load runs asynchronously, so the list stays without an adapter until the response
        // arrives. The labels are set right away.
        setupAdapter(recyclerView);

        applyLabels(view);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // getInt returns 0 when the key is absent, and the check in onCreateView turns 0 into
            // a list.
            columnCount = getArguments().getInt("column-count");
        }
    }

    @Override
    public String getTitle() {
        // Reads the new-account field even while its form is hidden, so it returns "" until
        // something is typed.
        return textinputedittextNum.getText().toString();
    }

    @Override
    public String getSubtitle() {
        return String.format(AppConfigCache.toFormatString("cfb_output_new_paypal_text_5"), getTitle());
    }

    @Override
    protected boolean isReceiveEnabled() {
        // The previous error is cleared first. Only emptiness is checked.
        textinputlayoutNum.setErrorEnabled(false);
        // Same check as the single-field PayPal screen: the layout shows an error and false is
        // returned when the field is empty.
        boolean result = true;

        if (TextUtils.isEmpty(textinputedittextNum.getText())) {
            textinputlayoutNum.setError(AppConfigCache.toFormatString("cfb_output_new_paypal_empty_alert"));
            result = false;
        }

        return result;
    }

    private void setupAdapter(RecyclerView recyclerView) {
        // The subscription is not stored. If the fragment has been detached by the time the
        // response arrives, the response is dropped.
        DataProvider.instance.getPayOld(getContext()).subscribe(response -> {
            if (isDetached()) {
                return;
            }

            // The hosting activity must implement PayOldSelectionListener, otherwise this cast
            // throws ClassCastException.
            recyclerView.setAdapter(new PayToPayPalAdapter(response.get("9"), (PayOldSelectionListener) getActivity(), PayToPayPalSaveDataFragment.this));
        }, Actions.showExceptionHandler(getActivity()));
    }
}
