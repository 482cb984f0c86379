/*
 * A card payout form that checks name, number and expiry against patterns taken from string
 * resources and packs the values into one "$$$"-separated title string. isReceiveEnabled clears
 * old errors and compiles the patterns lazily on first use. It checks all three fields without
 * stopping at the first failure, so each bad field shows its own error. onCreateView picks the
 * card logo based on whether the offline section is enabled. getTitle joins the unmasked number,
 * the expiry text and the cardholder name.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.vicmikhailau.maskededittext.MaskedEditText;

import java.util.regex.Pattern;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class PayToVisaFragment extends basePayToFragment {
    Unbinder unbinder;
    @BindView(R.id.imageView9)
    ImageView imageView9;
    @BindView(R.id.textinputlayout_name)
    TextInputLayout textinputlayoutName;
    @BindView(R.id.textinputedittext_name)
    MaskedEditText textinputedittextName;
    @BindView(R.id.textinputlayout_num)
    TextInputLayout textinputlayoutNum;
    @BindView(R.id.textinputedittext_num)
    MaskedEditText textinputedittextNum;
    @BindView(R.id.textinputlayout_till)
    TextInputLayout textinputlayoutTill;
    @BindView(R.id.textinputedittext_till)
    MaskedEditText textinputedittextTill;

    /**
     * Compiled from resources on the first validation and reused afterwards; all three stay null
     * until isReceiveEnabled runs.
     */
    private Pattern numPattern;
    private Pattern tillPattern;
    private Pattern namePattern;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Trims the name, collapses whitespace runs to one space, then turns each space into the
     * literal "$$$", e.g. "  IVAN   PETROV " becomes "IVAN$$$PETROV". Name parts therefore use the
     * same separator as getTitle's fields.
     */
    private String formatCardholderName() {
        return textinputedittextName.getText().toString().trim().replaceAll("\\s+", " ").replace(" ", "$$$");
    }

    @Override
    protected boolean isReceiveEnabled() {
        // Errors are reset first so a field fixed since the last check loses its old message.
        textinputlayoutName.setErrorEnabled(false);
        textinputlayoutNum.setErrorEnabled(false);
        textinputlayoutTill.setErrorEnabled(false);
        boolean isEnabled = true;
        if (numPattern == null) numPattern = Pattern.compile(getString(R.string.pattern_num_visa));
        if (tillPattern == null) tillPattern = Pattern.compile(getString(R.string.pattern_till_card));
        if (namePattern == null) namePattern = Pattern.compile(getString(R.string.pattern_name_card));

        // find() accepts a match anywhere in the text, so the whole input is checked only if the
        // resource pattern is anchored.
        if (TextUtils.isEmpty(textinputedittextName.getText()) || namePattern.matcher(textinputedittextName.getText()).find() == false) {
            textinputlayoutName.setError(getString(R.string.error_required_name_visa));
            isEnabled = false;
        }
        if (TextUtils.isEmpty(textinputedittextNum.getText()) || numPattern.matcher(textinputedittextNum.getText()).find() == false) {
            textinputlayoutNum.setError(getString(R.string.error_required_num_visa));
            isEnabled = false;
        }
        // Expiry separates empty input, which shows a resource string, from malformed input, which
        // shows a config string.
        if (TextUtils.isEmpty(textinputedittextTill.getText())) {
            textinputlayoutTill.setError(getString(R.string.error_required_till_visa));
            isEnabled = false;
        } else if (tillPattern.matcher(textinputedittextTill.getText()).find() == false) {
            textinputlayoutTill.setError(AppConfigCache.toFormatString("cfb_output_new_mastercard_text_11"));
            isEnabled = false;
        }
        return isEnabled;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_to_visa, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The offline section switches the logo to a combined visa/mir image.
        if (App.instance.isOfflineSectionEnabled()) {
            imageView9.setImageResource(R.drawable.ic_pay_method_visa_mir);
        } else {
            imageView9.setImageResource(R.drawable.ic_pay_method_visa);
        }
        if (buttonPaymentReceive != null)
            buttonPaymentReceive.setText(AppConfigCache.toFormatString("cfb_output_new_visa_get_btn"));
        return view;
    }

    @Override
    public String getTitle() {
        // The number is unmasked but the expiry keeps its masked text, e.g. number
        // 4111111111111111, expiry 1225 and name IVAN$$$PETROV give
        // "4111111111111111$$$1225$$$IVAN$$$PETROV".
        return String.format("%s$$$%s$$$%s", textinputedittextNum.getUnMaskedText(), textinputedittextTill.getText(), formatCardholderName());
    }

    @Override
    public String getSubtitle() {
        // Unlike the title, the subtitle shows the number with its mask applied.
        return String.format(AppConfigCache.toFormatString("cfb_output_new_visa_text_11"), textinputedittextNum.getText());
    }
}
