/*
 * Assigns PayToQiwiFragment's five view fields from the inflated layout after the base binding has
 * set its own, and clears them on unbind before the base does. Each lookup throws, naming the
 * field, if its id is missing or the view has another type.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.ListDropDownCountryCode;

public class PayToQiwiFragment_ViewBinding extends basePayToFragment_ViewBinding {
    /**
     * Null after unbind, which marks the bindings as released.
     */
    private PayToQiwiFragment target;

    public PayToQiwiFragment_ViewBinding(PayToQiwiFragment target, View source) {
        // The base class's views are bound before this class's.
        super(target, source);

        this.target = target;

        target.textinputedittextNum = Utils.findRequiredViewAsType(source, R.id.textinputedittext_num, "field 'textinputedittextNum'", AppCompatEditText.class);
        target.textinputlayoutNum = Utils.findRequiredViewAsType(source, R.id.textinputlayout_num, "field 'textinputlayoutNum'", TextInputLayout.class);
        target.textinputedittextPhoneCountry = Utils.findRequiredViewAsType(source, R.id.textinputedittext_phone_country, "field 'textinputedittextPhoneCountry'", ListDropDownCountryCode.class);
        target.textinputlayoutPhoneCountry = Utils.findRequiredViewAsType(source, R.id.textinputlayout_phone_country, "field 'textinputlayoutPhoneCountry'", TextInputLayout.class);
        target.textView20 = Utils.findRequiredViewAsType(source, R.id.textView20, "field 'textView20'", TextView.class);
    }

    @Override
    public void unbind() {

        PayToQiwiFragment target = this.target;

        // A repeated unbind throws instead of clearing twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.textinputedittextNum = null;
        target.textinputlayoutNum = null;
        target.textinputedittextPhoneCountry = null;
        target.textinputlayoutPhoneCountry = null;
        target.textView20 = null;

        // The base binding is cleared after this class's fields.
        super.unbind();
    }
}
