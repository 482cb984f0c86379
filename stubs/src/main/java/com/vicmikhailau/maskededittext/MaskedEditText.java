// Stand-in for MaskedEditText (com.vicmikhailau.maskededittext.MaskedEditText): an AppCompatEditText that formats
// its text by a mask while it is typed. In the mask '#' takes one digit and every other character is put in as
// is, e.g. "#### #### #### ####" or "##/##". The mask comes from setMask or the layout attribute "mask".
package com.vicmikhailau.maskededittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaskedEditText extends AppCompatEditText {
    private static final char DIGIT = '#';

    private String mask;
    private boolean formatting;

    public MaskedEditText(Context context) {
        super(context);
        init(context, null);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MaskedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("mask".equals(attrs.getAttributeName(i))) {
                    int resId = attrs.getAttributeResourceValue(i, 0);
                    mask = resId != 0 ? context.getString(resId) : attrs.getAttributeValue(i);
                }
            }
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                applyMask(s);
            }
        });
        Editable text = getText();
        if (text != null) {
            applyMask(text);
        }
    }

    /** Sets the mask and formats the current text by it; null turns masking off. */
    public void setMask(String mask) {
        this.mask = mask;
        Editable text = getText();
        if (text != null) {
            applyMask(text);
        }
    }

    public String getMaskString() {
        return mask;
    }

    /** The characters typed into the mask's '#' places, without the mask's own characters. */
    public String getUnMaskedText() {
        Editable text = getText();
        String value = text != null ? text.toString() : "";
        if (mask == null) {
            return value;
        }
        StringBuilder unmasked = new StringBuilder();
        for (int i = 0; i < value.length() && i < mask.length(); i++) {
            if (mask.charAt(i) == DIGIT) {
                unmasked.append(value.charAt(i));
            }
        }
        return unmasked.toString();
    }

    private void applyMask(Editable text) {
        if (formatting || mask == null) {
            return;
        }
        String formatted = format(mask, text);
        if (formatted.contentEquals(text)) {
            return;
        }
        int cursor = getSelectionEnd() + formatted.length() - text.length();
        formatting = true;
        try {
            text.replace(0, text.length(), formatted);
        } finally {
            formatting = false;
        }
        if (hasFocus() || getSelectionEnd() >= 0) {
            setSelection(Math.max(0, Math.min(cursor, formatted.length())));
        }
    }

    /**
     * Walks the mask while input is left: '#' takes the next digit (other characters of the input are skipped);
     * any other mask character is put in, and taken from the input when the input has it there.
     */
    static String format(String mask, CharSequence input) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        for (int m = 0; m < mask.length() && i < input.length(); m++) {
            char c = mask.charAt(m);
            if (c == DIGIT) {
                while (i < input.length() && !Character.isDigit(input.charAt(i))) {
                    i++;
                }
                if (i == input.length()) {
                    break;
                }
                out.append(input.charAt(i++));
            } else {
                out.append(c);
                if (input.charAt(i) == c) {
                    i++;
                }
            }
        }
        return out.toString();
    }
}
