/*
 * Connects PayToPhoneSaveDataFragment's view fields to the inflated layout and clears them again.
 * The constructor lets the base binding fill the parent class's fields first, then finds each id
 * in source and casts it with Utils.findRequiredViewAsType, which throws if the view is missing or
 * of another type and names the field in its message. unbind undoes this in reverse order: it
 * drops the target, nulls each field, then unbinds the parent.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.ListDropDownCountryCode;

public class PayToPhoneSaveDataFragment_ViewBinding extends basePayToFragment_ViewBinding {
    /**
     * Non-null from construction until the first unbind, so it also records whether the bindings
     * are still active.
     */
    private PayToPhoneSaveDataFragment target;

    public PayToPhoneSaveDataFragment_ViewBinding(PayToPhoneSaveDataFragment target, View source) {
        // Runs first so the base class's views are bound before this class's.
        super(target, source);

        this.target = target;

        // The ids match the @BindView annotations on the fragment; a layout lacking any of them
        // fails here, when the fragment binds its view.
        target.textinputedittextPhoneCountry = Utils.findRequiredViewAsType(source, R.id.textinputedittext_phone_country, "field 'textinputedittextPhoneCountry'", ListDropDownCountryCode.class);
        target.textinputlayoutPhoneCountry = Utils.findRequiredViewAsType(source, R.id.textinputlayout_phone_country, "field 'textinputlayoutPhoneCountry'", TextInputLayout.class);
        target.textinputedittextPhoneNum = Utils.findRequiredViewAsType(source, R.id.textinputedittext_phone_num, "field 'textinputedittextPhoneNum'", AppCompatEditText.class);
        target.textinputlayoutPhoneNum = Utils.findRequiredViewAsType(source, R.id.textinputlayout_phone_num, "field 'textinputlayoutPhoneNum'", TextInputLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
        target.addPhoneArea = Utils.findRequiredViewAsType(source, R.id.pay_to_phone_add_phone, "field 'addPhoneArea'", ConstraintLayout.class);
        target.cancelPhone = Utils.findRequiredViewAsType(source, R.id.cancelFrame, "field 'cancelPhone'", FrameLayout.class);
        target.titlePasswordLabel = Utils.findRequiredViewAsType(source, R.id.titlePasswordLabel, "field 'titlePasswordLabel'", TextView.class);
        target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
        target.orChooseLabel = Utils.findRequiredViewAsType(source, R.id.orChooseLabel, "field 'orChooseLabel'", TextView.class);
        target.addPhoneButton = Utils.findRequiredViewAsType(source, R.id.buttonAdd, "field 'addPhoneButton'", Button.class);
        target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
        target.textView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);
        target.textView10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'", TextView.class);
    }

    @Override
    public void unbind() {

        // Copied to a local so the field can be cleared before the views.
        PayToPhoneSaveDataFragment target = this.target;

        // A second unbind throws, so each binding can be released only once.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.textinputedittextPhoneCountry = null;
        target.textinputlayoutPhoneCountry = null;
        target.textinputedittextPhoneNum = null;
        target.textinputlayoutPhoneNum = null;
        target.recyclerView = null;
        target.addPhoneArea = null;
        target.cancelPhone = null;
        target.titlePasswordLabel = null;
        target.textView3 = null;
        target.orChooseLabel = null;
        target.addPhoneButton = null;
        target.textView6 = null;
        target.textView9 = null;
        target.textView10 = null;

        // The parent binding is released last, the reverse of the constructor's order.
        super.unbind();
    }
}
