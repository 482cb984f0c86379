/*
 * Shows a WebMoney payout form in which the user either picks a previously saved purse from a list
 * or opens an add area and types a new purse number into a masked field. Two radio buttons choose
 * the purse type. A change of type swaps the mask through applyMask, and getHint, getPaySystemId
 * and the validation pattern all read the current choice. The saved-purse list is filled
 * asynchronously from DataProvider after the views are bound, and every label text comes from an
 * AppConfigCache key. onCreateView must run before any method that reads a bound view, and
 * onDestroyView releases those views.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.adapter.PayToWebMoneyAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.PaySystem;

public class PayToWebMoneySaveDataFragment extends basePayToFragment {
    @BindView(R.id.pay_to_wm_add_wm)
    ConstraintLayout addWMArea;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.radioButtonWMR)
    RadioButton radioButtonWMR;
    @BindView(R.id.radioButtonWMZ)
    RadioButton radioButtonWMZ;
    @BindView(R.id.textinputedittext_num)
    MaskedEditText textinputedittextNum;
    @BindView(R.id.textinputlayout_num)
    TextInputLayout textinputlayoutNum;
    /**
     * Set by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, which nulls every
     * bound view field of this fragment.
     */
    Unbinder unbinder;
    @BindView(R.id.textView6)
    TextView textView6;
    @BindView(R.id.textView9)
    TextView textView9;
    @BindView(R.id.buttonAdd)
    Button addWmButton;
    @BindView(R.id.orChooseLabel)
    TextView orChooseLabel;
    @BindView(R.id.titlePasswordLabel)
    TextView titlePasswordLabel;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.buttonPaymentReceive)
    Button buttonPaymentReceive;

    // Switches the mask and keeps its three-letter purse prefix in front of the digits typed so far.
    private void applyMask(boolean wmr) {
        if (wmr)
            textinputedittextNum.setMask(getString(R.string.mask_webmoney_wmr));
        else
            textinputedittextNum.setMask(getString(R.string.mask_webmoney_wmz));

        String value = textinputedittextNum.getText().toString();

        // For a six-character value, the first three characters are replaced by the first three of
        // the new mask string and the last three are kept. Switching the type therefore keeps the
        // typed digits, and a value of three or fewer characters becomes the bare prefix.
        textinputedittextNum.setText(textinputedittextNum.getMaskString().substring(0, 3) + (value.length() > 3 ? value.substring(3): ""));
        // Places the cursor after the rebuilt text so further typing appends to it.
        moveCursorToEnd();
    }


    /**
     * Puts the cursor after the last character; an empty field is left untouched because there is
     * no position to move to.
     */
    private void moveCursorToEnd() {
        Editable s = textinputedittextNum.getText();

        if (s.length() > 0) {
            textinputedittextNum.setSelection(s.length(), s.length());
        }
    }

    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.cancelFrame)
    FrameLayout cancelWM;
    /**
     * Number of list columns, taken from the "column-count" argument. One or less gives a
     * single-column linear list, and larger values give a grid with that many columns.
     */
    private int columnCount = 1;

    /**
     * Fills every visible label, hint and button from AppConfigCache keys. It is called at the end
     * of onCreateView, after binding, because it dereferences the bound views.
     */
    private void applyLabels() {
        radioButtonWMR.setText(AppConfigCache.toFormatString("cfb_output_new_webmoney_text_4"));
        radioButtonWMZ.setText(AppConfigCache.toFormatString("cfb_output_new_webmoney_text_5"));

        titlePasswordLabel.setText(AppConfigCache.toFormatString("cfb_output_old_webmoney_text_1"));
        textView3.setText(AppConfigCache.toFormatString("cfb_output_old_webmoney_text_2"));
        orChooseLabel.setText(AppConfigCache.toFormatString("cfb_output_old_webmoney_text_4"));
        addWmButton.setText(AppConfigCache.toFormatString("cfb_output_old_webmoney_new_btn"));

        textView6.setText(AppConfigCache.toFormatString("cfb_output_new_webmoney_text_1"));
        textView9.setText(AppConfigCache.toFormatString("cfb_output_new_webmoney_text_2"));

        textinputedittextNum.setHint(AppConfigCache.toFormatString("cfb_output_new_webmoney_3"));
        buttonPaymentReceive.setText(AppConfigCache.toFormatString("cfb_output_new_webmoney_get_btn"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; the binding throws if it is unbound a second time.
        unbinder.unbind();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // getInt returns 0 when the key is absent, and 0 falls into the linear-list branch.
            columnCount = getArguments().getInt("column-count");
        }
    }

    // Purse number without the leading "WM".
    @Override
    public String getTitle() {
        return textinputedittextNum.getText().toString().substring(2);
    }

    @Override
    public String getHint() {
        // Currency code tied to the checked radio button: "RUR" for the WMR button, "USD" for
        // anything else.
        return radioButtonWMR.isChecked() ? "RUR" : "USD";
    }

    @Override
    public String getSubtitle() {
        // Unlike getTitle, this passes the whole field text, prefix included, into the configured
        // format string.
        return String.format(AppConfigCache.toFormatString("cfb_output_new_webmoney_text_8"), textinputedittextNum.getText().toString());
    }

    @Override
    protected boolean isReceiveEnabled() {
        // Clears any error left by an earlier call before the checks run again.
        textinputlayoutNum.setErrorEnabled(false);
        boolean result = true;

        if (TextUtils.isEmpty(textinputedittextNum.getText())) {
            textinputlayoutNum.setError(AppConfigCache.toFormatString("cfb_output_new_webmoney_text_7"));
            result = false;
        }

        // Builds the expected shape from the checked button: the three-letter type followed by
        // twelve digits, for example WMR then 123456789012. find() accepts the shape anywhere in
        // the text, so characters before or after it do not fail the check.
        Pattern pattern = Pattern.compile((radioGroup.getCheckedRadioButtonId() == R.id.radioButtonWMR ? "WMR" : "WMZ" )+ "\\d{12}");
        Matcher matcher = pattern.matcher(textinputedittextNum.getText());

        boolean find = matcher.find();

        // An empty field fails this check too, so this error replaces the one set above, and the
        // empty-alert text is what the user sees.
        if (!find) {
            textinputlayoutNum.setError(AppConfigCache.toFormatString("cfb_output_new_webmoney_empty_alert"));
            result = false;
        }

        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_to_webmoney_save_data, container, false);

        unbinder = ButterKnife.bind(this, view);

        // Switches the mask 100 ms later through a new Handler. The null check skips the work when
        // onDestroyView has already unbound the views during that delay.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> new Handler().postDelayed(() -> {
            if (textinputedittextNum != null) {
                applyMask(checkedId == R.id.radioButtonWMR);
            }
        }, 100));
        textinputedittextNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Below three characters the prefix is damaged, so the mask and prefix are
                // rebuilt. applyMask calls setText, which runs this watcher again, and it
                // re-enters only while the text is still shorter than three characters.
                if (editable.length() < 3) {
                    applyMask(radioButtonWMR.isChecked());
                }
            }
        });

        // On focus the cursor jumps to the end, so typing resumes after the existing text rather
        // than inside it.
        textinputedittextNum.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                moveCursorToEnd();
            }
        });

        // Starts with the WMR mask and prefix whatever radio button the layout has checked.
        applyMask(true);

        // The add-purse area starts hidden. The add button shows it and hides itself, and cancel
        // reverses both.
        addWMArea.setVisibility(View.GONE);

        addWmButton.setOnClickListener(event -> {
            addWmButton.setVisibility(View.GONE);
            addWMArea.setVisibility(View.VISIBLE);
        });

        cancelWM.setOnClickListener(event -> {
            addWmButton.setVisibility(View.VISIBLE);
            addWMArea.setVisibility(View.GONE);
        });

        Context context = recyclerView.getContext();
        if (columnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
        }

        // Loading starts only after the layout manager is set, so the adapter attaches to a
        // configured list.
        setupAdapter(recyclerView);

        applyLabels();

        return view;
    }

    @Override
    public Long getPaySystemId(PaySystem paySystem) {
        // The USD choice returns 7 directly; the RUR choice defers to the inherited lookup for the
        // given PaySystem.
        if(getHint().contentEquals("USD")) {
            return 7L;
        }

        return super.getPaySystemId(paySystem);
    }

    private void setupAdapter(RecyclerView recyclerView) {
        // The adapter gets the response's entry under key "1", and the activity is cast to
        // PayOldSelectionListener, so the host activity must implement it. Errors go to the
        // handler built by Actions.showExceptionHandler.
        DataProvider.instance.getPayOld(getContext()).subscribe(response -> {
            // Returns without touching the list when isDetached() is true.
            if (isDetached()) {
                return;
            }

            recyclerView.setAdapter(new PayToWebMoneyAdapter(response.get("1"), (PayOldSelectionListener) getActivity(), PayToWebMoneySaveDataFragment.this));
        }, Actions.showExceptionHandler(getActivity()));
    }
}
