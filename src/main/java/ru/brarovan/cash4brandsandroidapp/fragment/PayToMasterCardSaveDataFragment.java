/*
 * Shows the user's saved cards in a list plus a collapsible form for entering a new card, with all
 * labels taken from AppConfigCache. onCreate reads the column count, onCreateView binds the views,
 * wires the add and cancel toggles, chooses a linear or grid layout and starts loading saved
 * cards, then sets the labels. isReceiveEnabled validates name, number and expiry against patterns
 * from string resources and marks each failing field; getTitle packs the three fields into one
 * string joined by the literal $$$ separator, and getSubtitle formats a configured message with
 * the masked number.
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

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.vicmikhailau.maskededittext.MaskedEditText;

import java.util.regex.Pattern;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.adapter.PayToMasterCardAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class PayToMasterCardSaveDataFragment extends basePayToFragment {

    @BindView(R.id.list)
    RecyclerView recyclerView;

    @BindView(R.id.buttonPaymentReceive)
    Button buttonPaymentReceive;
    @BindView(R.id.textinputedittext_name)
    MaskedEditText textinputedittextName;
    @BindView(R.id.textinputlayout_name)
    TextInputLayout textinputlayoutName;
    @BindView(R.id.textinputedittext_num)
    MaskedEditText textinputedittextNum;
    @BindView(R.id.textinputlayout_num)
    TextInputLayout textinputlayoutNum;
    @BindView(R.id.textinputedittext_till)
    MaskedEditText textinputedittextTill;
    @BindView(R.id.textinputlayout_till)
    TextInputLayout textinputlayoutTill;


    @BindView(R.id.titlePasswordLabel)
    TextView titlePasswordLabel;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.orChooseLabel)
    TextView orChooseLabel;
    @BindView(R.id.textView6)
    TextView textView6;
    @BindView(R.id.textView20)
    TextView textView20;
    @BindView(R.id.textView21)
    TextView textView21;
    /**
     * Compiled lazily on the first isReceiveEnabled call and reused afterwards.
     */
    private Pattern namePattern, numPattern, tillPattern;

    /**
     * Trims the name, collapses every run of whitespace into one space, then swaps each space for
     * $$$; for example "  AB   CD " becomes "AB CD" and then "AB$$$CD". String.replace treats
     * "$$$" literally, unlike a regex replacement.
     */
    private String getCardholderName() {
        String name = textinputedittextName.getText().toString().trim();
        name = name.replaceAll("\\s+", " ");
        return name.replace(" ", "$$$");
    }
    /**
     * Touches bound views, so it must run after ButterKnife.bind and before unbind; addButton is
     * one of the fields bound further down in the class.
     */
    private void applyLabels() {
        titlePasswordLabel.setText(AppConfigCache.toFormatString("cfb_output_old_mastercard_text_1"));
        textView3.setText(AppConfigCache.toFormatString("cfb_output_old_mastercard_text_2"));
        orChooseLabel.setText(AppConfigCache.toFormatString("cfb_output_old_mastercard_text_4"));
        addButton.setText(AppConfigCache.toFormatString("cfb_output_old_mastercard_new_card_btn"));
        textView6.setText(AppConfigCache.toFormatString("cfb_output_new_mastercard_text_1"));
        textView20.setText(AppConfigCache.toFormatString("cfb_output_new_mastercard_text_2"));
        textView21.setText(AppConfigCache.toFormatString("cfb_output_new_mastercard_text_6"));
        textinputedittextName.setHint(AppConfigCache.toFormatString("cfb_output_new_mastercard_text_3"));
        textinputedittextNum.setHint(AppConfigCache.toFormatString("cfb_output_new_mastercard_text_4"));
        textinputedittextTill.setHint(AppConfigCache.toFormatString("cfb_output_new_mastercard_text_5"));
        buttonPaymentReceive.setText(AppConfigCache.toFormatString("cfb_output_new_mastercard_get_btn"));
    }
    /**
     * Stays 1 when there are no arguments; with arguments lacking "column-count", Bundle.getInt
     * yields 0, which still selects the linear layout.
     */
    private int columnCount = 1;
    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    /**
     * Bound like the fields above even though declared after the methods.
     */
    @BindView(R.id.cancelFrame)
    FrameLayout cancel;
    @BindView(R.id.add_mastercard_area)
    ConstraintLayout addArea;
    @BindView(R.id.btnAddNewCard)
    Button addButton;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pay_to_mastercard_save_data, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The new-card form starts hidden; the add button and the form then swap visibility, and
        // cancel swaps them back.
        addArea.setVisibility(View.GONE);
        addButton.setOnClickListener(v -> {
            addButton.setVisibility(View.GONE);
            addArea.setVisibility(View.VISIBLE);
        });

        cancel.setOnClickListener(v -> {
            addButton.setVisibility(View.VISIBLE);
            addArea.setVisibility(View.GONE);
        });

        Context context = recyclerView.getContext();
        // A count of 0 or 1 gives a vertical list; 3, for example, gives a three-column grid.
        if (columnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
        }

        // The adapter is set only later, in the subscription callback, so the list may be empty at
        // first.
        loadCards(recyclerView);
        applyLabels();
        return view;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            columnCount = getArguments().getInt("column-count");
        }
    }
    @Override
    public String getTitle() {

        // With unmasked digits D, expiry text T and name "AB CD", the result is D$$$T$$$AB$$$CD.
        return String.format("%s$$$%s$$$%s",
                textinputedittextNum.getUnMaskedText(),
                textinputedittextTill.getText(),
                getCardholderName());
    }

    @Override
    public String getSubtitle() {
        // Uses the masked text, as displayed, whereas getTitle uses the unmasked digits.
        return String.format(AppConfigCache.toFormatString("cfb_output_new_mastercard_text_10"),
                textinputedittextNum.getText());
    }

    @Override
    protected boolean isReceiveEnabled() {
        boolean result = true;
        // Earlier errors are cleared first, so only the fields failing this call end up marked.
        textinputlayoutName.setErrorEnabled(false);
        textinputlayoutNum.setErrorEnabled(false);
        textinputlayoutTill.setErrorEnabled(false);

        if (numPattern == null)
            numPattern = Pattern.compile(getString(R.string.pattern_num_mastercard));

        if (tillPattern == null)
            tillPattern = Pattern.compile(getString(R.string.pattern_till_card));

        if (namePattern == null)
            namePattern = Pattern.compile(getString(R.string.pattern_name_card));

        // find() accepts a match anywhere in the text unless the pattern itself is anchored.
        if (TextUtils.isEmpty(textinputedittextName.getText()) || !namePattern.matcher(textinputedittextName.getText()).find()) {
            // A single-space error puts the layout into its error state with no readable message.
            textinputlayoutName.setError(" ");
            result = false;
        }

        if (TextUtils.isEmpty(textinputedittextNum.getText()) || !numPattern.matcher(textinputedittextNum.getText()).find()) {
            textinputlayoutNum.setError(" ");
            result = false;
        }

        // Empty input and a pattern mismatch are checked separately but give the same mark.
        if (TextUtils.isEmpty(textinputedittextTill.getText())) {
            textinputlayoutTill.setError(" ");
            result = false;
        } else if (!tillPattern.matcher(textinputedittextTill.getText()).find()) {
            textinputlayoutTill.setError(" ");
            result = false;
        }

        // No check returns early, so every invalid field is marked in a single call.
        return result;
    }

    private void loadCards(RecyclerView recyclerView) {
        // Set the adapter
        DataProvider.instance.getPayOld(getContext())
                .subscribe((result) -> {

                    // A result that arrives after the fragment is detached is dropped.
                    if(isDetached()) return;

                    // Only the entry under key "4" is listed, and the host activity must implement
                    // PayOldSelectionListener or the cast throws.
                    recyclerView.setAdapter(
                            new PayToMasterCardAdapter(result.get("4"), (PayOldSelectionListener) getActivity(), this));

                }, Actions.showExceptionHandler(getActivity()));
    }
}
