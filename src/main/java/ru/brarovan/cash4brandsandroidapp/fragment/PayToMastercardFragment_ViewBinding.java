/*
 * Fills the card form fields of a PayToMastercardFragment from a view tree after the base binding
 * has set the shared fields, and nulls them again on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails when the id is missing or the view has a different
 * type. The target field doubles as the bound flag: unbind nulls it, so a second unbind throws.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.vicmikhailau.maskededittext.MaskedEditText;

import ru.brarovan.cash4brandsandroidapp.R;

/**
 * Binds the card form of PayToMastercardFragment on top of the base binding.
 */
public class PayToMastercardFragment_ViewBinding extends basePayToFragment_ViewBinding {
    private PayToMastercardFragment target;

    public PayToMastercardFragment_ViewBinding(PayToMastercardFragment target, View source) {
        // The base fields are bound first. unbind reverses this order by clearing these fields
        // before calling super.
        super(target, source);
        this.target = target;

        // The quoted description names the field in the error raised when the view is missing or
        // of the wrong type.
        target.textinputedittextName = Utils.findRequiredViewAsType(source, R.id.textinputedittext_name, "field 'textinputedittextName'", MaskedEditText.class);
        target.textinputedittextNum = Utils.findRequiredViewAsType(source, R.id.textinputedittext_num, "field 'textinputedittextNum'", MaskedEditText.class);
        target.textinputedittextTill = Utils.findRequiredViewAsType(source, R.id.textinputedittext_till, "field 'textinputedittextTill'", MaskedEditText.class);
        target.textinputlayoutName = Utils.findRequiredViewAsType(source, R.id.textinputlayout_name, "field 'textinputlayoutName'", TextInputLayout.class);
        target.textinputlayoutNum = Utils.findRequiredViewAsType(source, R.id.textinputlayout_num, "field 'textinputlayoutNum'", TextInputLayout.class);
        target.textinputlayoutTill = Utils.findRequiredViewAsType(source, R.id.textinputlayout_till, "field 'textinputlayoutTill'", TextInputLayout.class);
        target.textView20 = Utils.findRequiredViewAsType(source, R.id.textView20, "field 'textView20'", TextView.class);
        target.textView21 = Utils.findRequiredViewAsType(source, R.id.textView21, "field 'textView21'", TextView.class);
    }

    @Override
    public void unbind() {
        PayToMastercardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.textinputedittextName = null;
        target.textinputedittextNum = null;
        target.textinputedittextTill = null;
        target.textinputlayoutName = null;
        target.textinputlayoutNum = null;
        target.textinputlayoutTill = null;
        target.textView20 = null;
        target.textView21 = null;
        // The base binding is released last, mirroring the constructor, which bound it first.
        super.unbind();
    }
}
