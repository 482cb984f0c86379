/*
 * Collects a phone code and a number as a payment destination. onCreateView binds the views,
 * selects a default country from a resource, sets the receive button text when that view exists
 * and fills the hint and label through fillDefaults. getTitle joins phone code and number with '|'
 * and getSubtitle shows them without it in a config string; isReceiveEnabled needs both fields and
 * puts config messages on those that fail.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.ListDropDownCountryCode;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class PayToQiwiFragment extends basePayToFragment {

    @BindView(R.id.textinputedittext_num)
    AppCompatEditText textinputedittextNum;

    @BindView(R.id.textinputlayout_num)
    TextInputLayout textinputlayoutNum;

    @BindView(R.id.textinputedittext_phone_country)
    ListDropDownCountryCode textinputedittextPhoneCountry;

    @BindView(R.id.textinputlayout_phone_country)
    TextInputLayout textinputlayoutPhoneCountry;

    @BindView(R.id.textView20)
    TextView textView20;

    /**
     * Set in onCreateView; onDestroyView unbinds it, nulling the five bound fields.
     */
    Unbinder binding;

    /**
     * Phone code 44 and number 12345 give '44|12345' from getTitle and '4412345' here.
     */
    private String getSanitizedNumber() {
        return getTitle().replace("|", "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_to_qiwi, container, false);

        // Every field access below depends on this bind.
        binding = ButterKnife.bind(this, view);

        // Starts from the country_default_id resource, whereas the phone screen uses
        // App.instance.profileCountryId.
        textinputedittextPhoneCountry.setCountryId((long) getResources().getInteger(R.integer.country_default_id));

        // buttonPaymentReceive is a base-class field; its text is set only when it is non-null.
        if (buttonPaymentReceive != null) {
            buttonPaymentReceive.setText(AppConfigCache.toFormatString("cfb_output_new_qiwi_get_btn"));
        }

        // Must run after binding. It sets the number hint and textView20.
        fillDefaults();

        return view;
    }

    @Override
    public String getTitle() {
        return String.format("%s|%s", textinputedittextPhoneCountry.getCountryCode().phonecode, textinputedittextNum.getText().toString());
    }

    @Override
    public String getSubtitle() {
        return String.format(AppConfigCache.toFormatString("cfb_output_new_qiwi_text_4"), getSanitizedNumber());
    }

    @Override
    protected boolean isReceiveEnabled() {

        boolean result = false;

        // Errors from an earlier check are cleared first.
        textinputlayoutNum.setErrorEnabled(false);
        textinputlayoutPhoneCountry.setErrorEnabled(false);

        // A missing country code marks the field and blocks the result, as does a missing number
        if (textinputedittextPhoneCountry.getCountryCode() == null) {
            textinputlayoutPhoneCountry.setErrorEnabled(true);
            textinputlayoutPhoneCountry.setError(AppConfigCache.toFormatString("cfb_output_country_code_empty_alert"));
        }

        if (TextUtils.isEmpty(textinputedittextNum.getText())) {
            // setError with non-null text also turns the error state on, so no separate
            // setErrorEnabled call is made.
            textinputlayoutNum.setError(AppConfigCache.toFormatString("cfb_output_new_qiwi_empty_alert"));
        } else {
            // A non-empty number yields true only with a country code selected.
            result = textinputedittextPhoneCountry.getCountryCode() != null;
        }

        return result;
    }

    /**
     * Public, so calling it again resets the number hint and the label.
     */
    public void fillDefaults() {
        // The hint is set on the TextInputLayout rather than on the edit text.
        textinputlayoutNum.setHint(AppConfigCache.toFormatString("cfb_output_new_webmoney_text_6"));

        textView20.setText(AppConfigCache.toFormatString("cfb_output_new_qiwi_text_2"));
    }
}
