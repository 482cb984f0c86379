/*
 * Collects a WebMoney purse number for payout, with a radio choice between WMR and WMZ purses. The
 * selected purse type decides the input mask, and applyMask keeps the mask's three-character
 * prefix in front of whatever the user typed. isReceiveEnabled checks the text against the
 * selected prefix followed by twelve digits. getHint and getPaySystemId derive the currency label
 * and pay-system id from the same radio state. A text watcher and a focus listener keep the prefix
 * intact and the cursor at the end.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.vicmikhailau.maskededittext.MaskedEditText;

import java.util.regex.Pattern;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.PaySystem;

public class PayToWebMoneyFragment extends basePayToFragment {
    /**
     * Set in onCreateView and released in onDestroyView, after which the bound fields are null.
     */
    Unbinder unbinder;

    // Ui
    @BindView(R.id.textinputedittext_num)
    MaskedEditText textinputedittextNum;
    @BindView(R.id.textinputlayout_num)
    TextInputLayout textinputlayoutNum;

    /**
     * Declared here and bound by this fragment's own binding class, which assigns it through a
     * PayToWebMoneyFragment reference.
     */
    @BindView(R.id.buttonPaymentReceive)
    Button buttonPaymentReceive;

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    @BindView(R.id.radioButtonWMZ)
    RadioButton radioButtonWMZ;

    @BindView(R.id.radioButtonWMR)
    RadioButton radioButtonWMR;

    @BindView(R.id.textView20)
    TextView textView20;

    public PayToWebMoneyFragment() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_to_web_money, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The mask change is posted with a 100 ms delay. The null check covers the case where the
        // view was unbound before the delayed task ran.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> new Handler().postDelayed(() -> {
            if (textinputedittextNum != null) {
                applyMask(checkedId == R.id.radioButtonWMR);
            }
        }, 100));


        textinputedittextNum.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s)
            {
                // Fires when the user deletes into the prefix. Reapplying the mask restores the
                // three prefix characters, and the resulting setText leaves at least three
                // characters, so it does not retrigger this branch.
                if (s.length() < 3)
                {
                    applyMask(radioButtonWMR.isChecked());
                }
            }

        });
        textinputedittextNum.setOnFocusChangeListener((v, hasFocus) ->
                {
                    if (hasFocus)
                    {
                        // Keeps typing positioned after the prefix instead of wherever the tap
                        // landed.
                        moveCursorToEnd();
                    }
                }
        );

        if (buttonPaymentReceive != null)
        {
            buttonPaymentReceive.setText(AppConfigCache.toFormatString("cfb_output_new_webmoney_get_btn"));
        }


        // Starts with the WMR mask before the user changes the radio selection.
        applyMask(true);
        applyLocalizedTexts();
        return view;
    }

    private void applyMask(boolean isWMR)
    {
        if (isWMR)
        {
            textinputedittextNum.setMask(getString(R.string.mask_webmoney_wmr));
        }
        else
        {
            textinputedittextNum.setMask(getString(R.string.mask_webmoney_wmz));
        }

        // Keep the purse prefix from the mask and the digits typed after it
        final String value = textinputedittextNum.getText().toString();
        // Requires the mask string to be at least three characters long. For example, text
        // "WMR123" switched to WMZ keeps "123" and prepends the WMZ mask's first three characters.
        // Text of three characters or fewer becomes just the new prefix.
        textinputedittextNum.setText(textinputedittextNum.getMaskString().substring(0, 3) + (value.length() > 3 ? value.substring(3) : ""));
        moveCursorToEnd();
    }

    @Override
    public String getTitle()
    {
        // Drops the first two characters of the field text, so "WMR123456789012" yields
        // "R123456789012".
        return textinputedittextNum.getText().toString().substring(2);
    }

    @Override
    public String getHint()
    {
        // The currency label follows the radio selection: WMR maps to "RUR" and anything else to
        // "USD".
        return radioButtonWMR.isChecked() ? "RUR" : "USD";
    }

    @Override
    public String getSubtitle()
    {
        return String.format(AppConfigCache.toFormatString("cfb_output_new_webmoney_text_8"), textinputedittextNum.getText().toString());
    }

    @Override
    protected boolean isReceiveEnabled()
    {
        // remove errors
        textinputlayoutNum.setErrorEnabled(false);

        boolean result = true;
        // Both checks run. If the field is empty, the pattern check fails as well and its message
        // replaces the empty-field message.
        if (TextUtils.isEmpty(textinputedittextNum.getText()))
        {
            textinputlayoutNum.setError(AppConfigCache.toFormatString("cfb_output_new_webmoney_text_7"));
            result = false;
        }

        // Builds the pattern per call from the checked radio button. find() accepts the prefix
        // plus twelve digits anywhere in the text, for example "WMZ123456789012" when WMZ is
        // selected.
        if (!Pattern.compile((radioGroup.getCheckedRadioButtonId() == R.id.radioButtonWMR ? "WMR" : "WMZ") + "\\d{12}")
                .matcher(textinputedittextNum.getText()).find())
        {
            textinputlayoutNum.setError(AppConfigCache.toFormatString("cfb_output_new_webmoney_empty_alert"));
            result = false;
        }

        return result;
    }

    private void moveCursorToEnd()
    {
        Editable text = textinputedittextNum.getText();
        // Skips setSelection on empty text.
        if (text.length() > 0)
            textinputedittextNum.setSelection(text.length(), text.length());
    }

    @Override
    public Long getPaySystemId(final PaySystem paySystem)
    {
        // With the USD hint, which means WMR is not checked, the id is fixed at 7. Otherwise the
        // base class decides from paySystem.
        if (getHint().contentEquals("USD"))
        {
            return 7L;
        }
        return super.getPaySystemId(paySystem);
    }

    public void applyLocalizedTexts()
    {
        // Radio labels, the input hint and the heading all come from AppConfigCache keys.
        radioButtonWMR.setText(AppConfigCache.toFormatString("cfb_output_new_webmoney_text_4"));
        radioButtonWMZ.setText(AppConfigCache.toFormatString("cfb_output_new_webmoney_text_5"));
        textinputlayoutNum.setHint(AppConfigCache.toFormatString("cfb_output_new_webmoney_text_6"));
        textView20.setText(AppConfigCache.toFormatString("cfb_output_new_webmoney_text_2"));
    }
}
