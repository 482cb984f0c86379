/*
 * Collects one PayPal account string and supplies it to basePayToFragment through getTitle,
 * getSubtitle and isReceiveEnabled. onCreateView inflates the form, looks up the field and its
 * layout, and fills the hint and labels from AppConfigCache. isReceiveEnabled puts an error on the
 * layout when the field is empty.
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
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

/**
 * PayPal entry form with no saved-account list: one account field, whose text is sent whole. Its
 * form has the shape of the Yandex screen, whose layout it uses.
 */
public class PayToPayPalFragment extends basePayToFragment {
    private EditText textinputedittextNum;
    private TextInputLayout textinputlayoutNum;
    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_to_yandex, container, false);

        unbinder = ButterKnife.bind(this, view);
        textinputedittextNum = view.findViewById(R.id.textinputedittext_num);
        textinputlayoutNum = view.findViewById(R.id.textinputlayout_num);

        // The button label is set only when the base class's button field is non-null.
        if (buttonPaymentReceive != null) {
            buttonPaymentReceive.setText(AppConfigCache.toFormatString("cfb_output_new_paypal_get_btn"));
        }

        textinputedittextNum.setHint(AppConfigCache.toFormatString("cfb_output_new_paypal_text_2"));
        ((TextView) view.findViewById(R.id.textView20)).setText(AppConfigCache.toFormatString("cfb_output_new_paypal_empty_alert"));
        ((TextView) view.findViewById(R.id.textOutput)).setText(AppConfigCache.toFormatString("cfb_output_old_paypal_text_5"));

        return view;
    }

    @Override
    public String getTitle() {
        // Needs onCreateView to have run. The text is returned as typed, untrimmed.
        return textinputedittextNum.getText().toString();
    }

    @Override
    public String getSubtitle() {
        // The configured format is expected to hold one %s, which receives the account text.
        return String.format(AppConfigCache.toFormatString("cfb_output_new_paypal_text_5"), getTitle());
    }

    @Override
    protected boolean isReceiveEnabled() {
        // Clears the previous error first. Only emptiness is checked.
        textinputlayoutNum.setErrorEnabled(false);
        boolean result = true;

        // TextUtils.isEmpty is true for null or zero length, so a value of only spaces passes.
        if (TextUtils.isEmpty(textinputedittextNum.getText())) {
            textinputlayoutNum.setError(AppConfigCache.toFormatString("cfb_output_new_paypal_empty_alert"));
            result = false;
        }

        return result;
    }
}
