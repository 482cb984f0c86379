/*
 * Shows saved Visa cards for payout and an expandable form for adding a new card (holder name,
 * number, valid-till). onCreateView binds the views, wires the add and cancel toggles, picks a
 * list or grid layout, starts loading saved methods and fills in texts from AppConfigCache. The
 * base fragment calls isReceiveEnabled to validate the form, showing an error on each field that
 * fails. It then uses getTitle and getSubtitle to build the payout request. Bound view fields are
 * valid only between onCreateView and onDestroyView.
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

import java.util.regex.Pattern;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.adapter.PayToVisaAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class PayToVisaSaveDataFragment extends basePayToFragment {

    /**
     * Stays 1 unless the "column-count" argument overrides it in onCreate. Values of 1 or less
     * give a single-column list, and larger values give a grid with that many columns.
     */
    private int columnCount = 1;
    /**
     * Set in onCreateView and released in onDestroyView. After release, every bound view field
     * below is null.
     */
    Unbinder unbinder;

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
     * Each input is paired with a TextInputLayout, which is where isReceiveEnabled shows that
     * input's error message.
     */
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

    @BindView(R.id.list)
    RecyclerView recyclerView;

    @BindView(R.id.add_visa_area)
    ConstraintLayout addVisaArea;
    @BindView(R.id.button_add_visa)
    Button addVisaButton;

    @BindView(R.id.cancelFrame)
    FrameLayout cancel;

    /**
     * Compiled lazily from string resources on the first validation, then reused for the life of
     * the fragment instance.
     */
    private Pattern numRegex;
    private Pattern tillRegex;
    private Pattern nameRegex;

    public PayToVisaSaveDataFragment() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, so callbacks that arrive later must check state before
        // touching them.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_to_visa_save_data, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The new-card form starts hidden. The add button and the cancel frame swap visibility
        // between the button and the form, so only one of them shows at a time.
        addVisaArea.setVisibility(View.GONE);
        addVisaButton.setOnClickListener(v -> {
            addVisaButton.setVisibility(View.GONE);
            addVisaArea.setVisibility(View.VISIBLE);
        });
        cancel.setOnClickListener(v -> {
            addVisaButton.setVisibility(View.VISIBLE);
            addVisaArea.setVisibility(View.GONE);
        });


        // Choose the layout manager from the column count
        Context context = recyclerView.getContext();
        if (columnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
        }
        // The load is asynchronous: the adapter is attached later, in the subscription callback.
        loadPaymentMethods(recyclerView);
        applyLocalizedTexts();

        return view;
    }

    private String getFormattedName() {
        // Collapses runs of whitespace and joins words with a literal "$$$", because
        // String.replace is not regex-based. For example, " Ivan   Petrov " becomes
        // "Ivan$$$Petrov".
        return textinputedittextName.getText().toString().trim().replaceAll("\\s+", " ").replace(" ", "$$$");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the default of one column is kept.
        if (getArguments() != null) {
            columnCount = getArguments().getInt("column-count");
        }
    }


    @Override
    public String getTitle() {
        // Joins the unmasked number, the raw till text and the formatted name with "$$$". For
        // example, digits 1234567812345678, till T and name "Ivan Petrov" give
        // "1234567812345678$$$T$$$Ivan$$$Petrov".
        return String.format("%s$$$%s$$$%s", textinputedittextNum.getUnMaskedText(), textinputedittextTill.getText(), getFormattedName());
    }

    @Override
    public String getSubtitle()
    {
        // Uses the masked text, so the number appears here as the user sees it, unlike getTitle.
        return String.format(AppConfigCache.toFormatString("cfb_output_new_visa_text_11"), textinputedittextNum.getText());
    }

    @Override
    protected boolean isReceiveEnabled()
    {
        // remove errors
        textinputlayoutName.setErrorEnabled(false);
        textinputlayoutNum.setErrorEnabled(false);
        textinputlayoutTill.setErrorEnabled(false);

        if (numRegex == null)
            numRegex = Pattern.compile(getString(R.string.pattern_num_visa));

        if (tillRegex == null)
            tillRegex = Pattern.compile(getString(R.string.pattern_till_card));

        if (nameRegex == null)
            nameRegex = Pattern.compile(getString(R.string.pattern_name_card));

        boolean result = true;


        // The empty check short-circuits before the regex runs. find() accepts a match anywhere in
        // the text, so the resource pattern must anchor itself if extra characters are to be
        // rejected.
        if (TextUtils.isEmpty(textinputedittextName.getText()) || !nameRegex.matcher(textinputedittextName.getText()).find())
        {
            textinputlayoutName.setError(getString(R.string.error_required_name_visa));
            result = false;
        }

        if (TextUtils.isEmpty(textinputedittextNum.getText()) || !numRegex.matcher(textinputedittextNum.getText()).find())
        {
            textinputlayoutNum.setError(getString(R.string.error_required_num_visa));
            result = false;
        }

        // Uses else-if so the till field shows a single error: the empty message takes precedence
        // over the format message.
        if (TextUtils.isEmpty(textinputedittextTill.getText()))
        {
            textinputlayoutTill.setError(getString(R.string.error_required_till_visa));
            result = false;
        }
        else if (!tillRegex.matcher(textinputedittextTill.getText()).find())
        {
            textinputlayoutTill.setError(AppConfigCache.toFormatString("cfb_output_new_mastercard_text_11"));
            result = false;
        }

        // Every field is checked even after one fails, so the user sees all errors at once.
        return result;
    }

    private void loadPaymentMethods(RecyclerView recyclerView) {
        DataProvider.instance
                .getPayOld(getContext())
                .subscribe(result -> {
                    // Skips attaching the adapter if the fragment has been detached by the time
                    // the data arrives.
                    if (!isDetached())
                    {
                        // Takes the result entry keyed "6". The hosting activity must implement
                        // PayOldSelectionListener, or the cast throws ClassCastException.
                        recyclerView.setAdapter(new PayToVisaAdapter(result.get("6"), (PayOldSelectionListener) getActivity(), this));
                    }
                }, Actions.showExceptionHandler(getActivity()));
    }

    private void applyLocalizedTexts()
    {

        titlePasswordLabel.setText(AppConfigCache.toFormatString("cfb_output_old_visa_text_1"));
        textView3.setText(AppConfigCache.toFormatString("cfb_output_old_visa_text_2"));
        orChooseLabel.setText(AppConfigCache.toFormatString("cfb_output_old_visa_text_4"));
        addVisaButton.setText(AppConfigCache.toFormatString("cfb_output_old_visa_new_card_btn"));

        textView6.setText(AppConfigCache.toFormatString("cfb_output_new_visa_text_1"));
        textView20.setText(AppConfigCache.toFormatString("cfb_output_new_visa_text_2"));
        textView21.setText(AppConfigCache.toFormatString("cfb_output_new_visa_text_6"));

        textinputedittextName.setHint(AppConfigCache.toFormatString("cfb_output_new_visa_text_3"));
        textinputedittextNum.setHint(AppConfigCache.toFormatString("cfb_output_new_visa_text_4"));
        textinputedittextTill.setHint(AppConfigCache.toFormatString("cfb_output_new_visa_text_5"));

        // buttonPaymentReceive is inherited from basePayToFragment and bound by its binding class.
        buttonPaymentReceive.setText(AppConfigCache.toFormatString("cfb_output_new_visa_get_btn"));
    }
}
