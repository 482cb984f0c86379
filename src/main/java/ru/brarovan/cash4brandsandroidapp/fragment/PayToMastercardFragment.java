/*
 * Collects a new card's holder name, number and expiry, validates them and formats them for the
 * basePayToFragment overrides. onCreateView binds the views and labels the inherited receive
 * button and the fields from AppConfigCache; onDestroyView releases the bindings. isReceiveEnabled
 * checks each field against a pattern from string resources and flags failures, getTitle joins the
 * unmasked number, expiry and name with the literal $$$ separator, and getSubtitle formats a
 * configured message with the masked number.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.vicmikhailau.maskededittext.MaskedEditText;

import java.util.regex.Pattern;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class PayToMastercardFragment extends basePayToFragment {

    @BindView(R.id.textinputedittext_name)
    MaskedEditText textinputedittextName;

    @BindView(R.id.textinputedittext_num)
    MaskedEditText textinputedittextNum;

    @BindView(R.id.textinputedittext_till)
    MaskedEditText textinputedittextTill;

    @BindView(R.id.textinputlayout_name)
    TextInputLayout textinputlayoutName;

    @BindView(R.id.textinputlayout_num)
    TextInputLayout textinputlayoutNum;

    @BindView(R.id.textinputlayout_till)
    TextInputLayout textinputlayoutTill;
    @BindView(R.id.textView20)
    TextView textView20;
    @BindView(R.id.textView21)
    TextView textView21;

    /**
     * Compiled lazily on the first isReceiveEnabled call and reused afterwards.
     */
    private Pattern namePattern, numPattern, tillPattern;

    Unbinder unbinder;

    /**
     * "  AB   CD " is trimmed to "AB CD", then becomes "AB$$$CD"; replace treats "$$$" literally.
     */
    private String getCardholderName() {
        String name = textinputedittextName.getText().toString().trim();
        name = name.replaceAll("\\s+", " ");
        return name.replace(" ", "$$$");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pay_to_mastercard, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // buttonPaymentReceive is inherited rather than bound here, so its text is set only when
        // it is non-null.
        if (buttonPaymentReceive != null) {
            buttonPaymentReceive.setText(AppConfigCache.toFormatString("cfb_output_new_mastercard_get_btn"));
        }
        // applyLabels reads bound views, so calling it before binding or after unbind hits null
        // fields.
        applyLabels();
        return rootView;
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
        // Uses the masked number, as displayed, unlike getTitle.
        return String.format(AppConfigCache.toFormatString("cfb_output_new_mastercard_text_10"),
                textinputedittextNum.getText());
    }

    @Override
    protected boolean isReceiveEnabled() {
        boolean result = true;
        // Earlier errors are cleared first, so only current failures remain marked.
        textinputlayoutName.setErrorEnabled(false);
        textinputlayoutNum.setErrorEnabled(false);
        textinputlayoutTill.setErrorEnabled(false);

        if (numPattern == null)
            numPattern = Pattern.compile(getString(R.string.pattern_num_mastercard));

        if (tillPattern == null)
            tillPattern = Pattern.compile(getString(R.string.pattern_till_card));

        if (namePattern == null)
            namePattern = Pattern.compile(getString(R.string.pattern_name_card));

        // find() accepts a match anywhere in the text unless the pattern itself is anchored; a
        // single-space error marks the field without a readable message.
        if (TextUtils.isEmpty(textinputedittextName.getText()) || !namePattern.matcher(textinputedittextName.getText()).find()) {
            textinputlayoutName.setError(" ");
            result = false;
        }

        if (TextUtils.isEmpty(textinputedittextNum.getText()) || !numPattern.matcher(textinputedittextNum.getText()).find()) {
            textinputlayoutNum.setError(" ");
            result = false;
        }

        // Empty input and a pattern mismatch are checked separately but produce the same mark.
        if (TextUtils.isEmpty(textinputedittextTill.getText())) {
            textinputlayoutTill.setError(" ");
            result = false;
        } else if (!tillPattern.matcher(textinputedittextTill.getText()).find()) {
            textinputlayoutTill.setError(" ");
            result = false;
        }

        // All three checks always run, so each invalid field is marked in one call.
        return result;
    }
    public void applyLabels() {
        textinputedittextTill.setHint(AppConfigCache.toFormatString("cfb_output_new_mastercard_text_5"));
        textinputedittextNum.setHint(AppConfigCache.toFormatString("cfb_output_new_mastercard_text_4"));
        textinputedittextName.setHint(AppConfigCache.toFormatString("cfb_output_new_mastercard_text_3"));
        textView20.setText(AppConfigCache.toFormatString("cfb_output_new_mastercard_text_2"));
        textView21.setText(AppConfigCache.toFormatString("cfb_output_new_mastercard_text_6"));
    }
}
