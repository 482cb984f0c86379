/*
 * Collects a phone number made of a country code from a ListDropDownCountryCode and a typed
 * number. onCreateView preselects the profile's country and sets the labels. getTitle joins the
 * code and the number with a "|" marker, and getSubtitle shows them without it. isReceiveEnabled
 * requires both a country code and a non-empty number.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.ListDropDownCountryCode;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

/**
 * Phone entry screen with a country code and a number and no list. Its form has the shape of the
 * QIWI screen, whose layout it uses.
 */
public class PayToPhoneFragment extends basePayToFragment {

    private EditText textinputedittextNum;
    private TextInputLayout textinputlayoutNum;
    private ListDropDownCountryCode textinputedittextPhoneCountry;
    private TextInputLayout textinputlayoutPhoneCountry;

    Unbinder binding;

    /**
     * Joins the country code and the number, so "7|9001234567" gives "79001234567".
     */
    private String getSanitizedPhone() {
        // Every "|" is removed, including any typed into the number itself.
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

        binding = ButterKnife.bind(this, view);
        textinputedittextNum = view.findViewById(R.id.textinputedittext_num);
        textinputlayoutNum = view.findViewById(R.id.textinputlayout_num);
        textinputedittextPhoneCountry = view.findViewById(R.id.textinputedittext_phone_country);
        textinputlayoutPhoneCountry = view.findViewById(R.id.textinputlayout_phone_country);

        // Preselects the country stored in App.instance.profileCountryId, widened to long.
        textinputedittextPhoneCountry.setCountryId((long) App.instance.profileCountryId);

        textinputedittextNum.setHint(AppConfigCache.toFormatString("cfb_output_new_phone_text_1"));
        ((TextView) view.findViewById(R.id.textView20)).setText(AppConfigCache.toFormatString("cfb_output_new_phone_text_2"));
        // The button label is set only when the base class's button field is non-null.
        if (buttonPaymentReceive != null) {
            buttonPaymentReceive.setText(AppConfigCache.toFormatString("cfb_output_new_phone_get_btn"));
        }

        return view;
    }

    /**
     * Needs a selected country: phonecode is read from getCountryCode() without a null check, so
     * callers should have passed isReceiveEnabled first.
     */
    @Override
    public String getTitle() {
        // "|" separates the two parts so that getSanitizedPhone can join them.
        return String.format("%s|%s", textinputedittextPhoneCountry.getCountryCode().phonecode, textinputedittextNum.getText().toString());
    }

    @Override
    public String getSubtitle() {
        return String.format(AppConfigCache.toFormatString("cfb_output_new_phone_text_4"), getSanitizedPhone());
    }

    @Override
    protected boolean isReceiveEnabled() {

        // Starts as false, and only the non-empty-number branch can turn it true.
        boolean result = false;

        textinputlayoutPhoneCountry.setErrorEnabled(false);
        textinputlayoutNum.setErrorEnabled(false);

        // A missing country code marks the field and blocks the result, as does a missing number
        if (textinputedittextPhoneCountry.getCountryCode() == null) {
            textinputlayoutPhoneCountry.setErrorEnabled(true);
            // A single space is a non-empty error, so the layout enters its error state with no
            // readable message.
            textinputlayoutPhoneCountry.setError(" ");
        }

        if (TextUtils.isEmpty(textinputedittextNum.getText())) {
            textinputlayoutNum.setError(" ");
            textinputlayoutNum.setErrorEnabled(true);
        } else {
            // Country set and number "900" gives true. No country and number "900" gives false
            // with only the country field marked. Both missing gives false with both fields
            // marked.
            result = textinputedittextPhoneCountry.getCountryCode() != null;
        }

        return result;
    }
}
