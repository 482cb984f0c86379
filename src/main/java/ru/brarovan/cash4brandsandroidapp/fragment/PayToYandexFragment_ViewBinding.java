/*
 * Binds the four views that PayToYandexFragment declares, after the base binding has filled the
 * inherited fields, and clears them on unbind. Each lookup is required, so a missing id or a wrong
 * view type throws rather than leaving a field null. unbind may run only once.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.vicmikhailau.maskededittext.MaskedEditText;

import ru.brarovan.cash4brandsandroidapp.R;

public class PayToYandexFragment_ViewBinding extends basePayToFragment_ViewBinding {
    private PayToYandexFragment target;

    public PayToYandexFragment_ViewBinding(PayToYandexFragment target, View source) {
        super(target, source);
        this.target = target;
        target.textinputedittextNum = Utils.findRequiredViewAsType(source, R.id.textinputedittext_num, "field 'textinputedittextNum'", MaskedEditText.class);
        target.textinputlayoutNum = Utils.findRequiredViewAsType(source, R.id.textinputlayout_num, "field 'textinputlayoutNum'", TextInputLayout.class);
        target.textOutput = Utils.findRequiredViewAsType(source, R.id.textOutput, "field 'textOutput'", TextView.class);
        target.textView20 = Utils.findRequiredViewAsType(source, R.id.textView20, "field 'textView20'", TextView.class);
    }

    @Override
    public void unbind() {
        PayToYandexFragment target = this.target;
        // The target is already null after the first unbind, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.textinputedittextNum = null;
        target.textinputlayoutNum = null;
        target.textOutput = null;
        target.textView20 = null;
        super.unbind();
    }
}
