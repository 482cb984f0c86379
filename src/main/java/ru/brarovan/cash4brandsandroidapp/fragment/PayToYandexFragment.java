/*
 * Shows a Yandex payout form with a single masked account field, whose only validation is that it
 * is not empty. Labels, hint and button text come from AppConfigCache keys once ButterKnife has
 * bound the views in onCreateView. getTitle and getSubtitle hand the typed value to the inherited
 * payout flow.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.vicmikhailau.maskededittext.MaskedEditText;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class PayToYandexFragment extends basePayToFragment {
    @BindView(R.id.textOutput)
    TextView textOutput;
    @BindView(R.id.textinputedittext_num)
    MaskedEditText textinputedittextNum;
    @BindView(R.id.textinputlayout_num)
    TextInputLayout textinputlayoutNum;
    /**
     * Holds the binding made in onCreateView; unbinding it in onDestroyView nulls the bound view
     * fields.
     */
    Unbinder unbinder;
    @BindView(R.id.textView20)
    TextView textView20;

    private void applyLabels() {
        textinputedittextNum.setHint(AppConfigCache.toFormatString("cfb_output_new_yandex_text_2"));
        textView20.setText(AppConfigCache.toFormatString("cfb_output_new_yandex_empty_alert"));
        textOutput.setText(AppConfigCache.toFormatString("cfb_output_old_yandex_text_5"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_to_yandex, container, false);

        unbinder = ButterKnife.bind(this, view);

        // buttonPaymentReceive is declared outside this class, so its text is set only when the
        // field is non-null.
        if(buttonPaymentReceive != null) {
            buttonPaymentReceive.setText(AppConfigCache.toFormatString("cfb_output_new_yandex_get_btn"));
        }

        applyLabels();

        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getTitle() {
        // Returns the field text as it stands, with no prefix removed.
        return textinputedittextNum.getText().toString();
    }

    @Override
    public String getSubtitle() {
        // The configured format string receives the same text that getTitle returns.
        return String.format(AppConfigCache.toFormatString("cfb_output_new_yandex_text_5"), getTitle());
    }

    @Override
    protected boolean isReceiveEnabled() {
        // Clears any earlier error before checking again. Only emptiness is checked, so any
        // non-empty text passes.
        textinputlayoutNum.setErrorEnabled(false);
        boolean result = true;

        if (TextUtils.isEmpty(textinputedittextNum.getText())) {
            textinputlayoutNum.setError(AppConfigCache.toFormatString("cfb_output_new_yandex_empty_alert"));
            result = false;
        }

        return result;
    }
}
