/*
 * Binds PayToVisaFragment's three masked inputs, their TextInputLayout wrappers and the logo
 * ImageView from the inflated layout, after the base binding has bound the inherited fields. Each
 * lookup throws if its id is missing or the view has another type. unbind clears the held target
 * first, so a second call throws. It then nulls the same seven fields and ends with the base
 * unbind. No click listeners are set here, so unbind has nothing else to detach.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.vicmikhailau.maskededittext.MaskedEditText;

import ru.brarovan.cash4brandsandroidapp.R;

public class PayToVisaFragment_ViewBinding extends basePayToFragment_ViewBinding {
    /**
     * Held only for unbind; null marks the bindings as already cleared.
     */
    private PayToVisaFragment target;

    public PayToVisaFragment_ViewBinding(PayToVisaFragment target, View source) {
        super(target, source);
        this.target = target;

        // The MaskedEditText type is required, because the fragment calls getUnMaskedText on the
        // number field when it builds its title.
        target.textinputedittextName = Utils.findRequiredViewAsType(source, R.id.textinputedittext_name, "field 'textinputedittextName'", MaskedEditText.class);
        target.textinputlayoutName = Utils.findRequiredViewAsType(source, R.id.textinputlayout_name, "field 'textinputlayoutName'", TextInputLayout.class);
        target.textinputedittextNum = Utils.findRequiredViewAsType(source, R.id.textinputedittext_num, "field 'textinputedittextNum'", MaskedEditText.class);
        target.textinputlayoutNum = Utils.findRequiredViewAsType(source, R.id.textinputlayout_num, "field 'textinputlayoutNum'", TextInputLayout.class);
        target.textinputedittextTill = Utils.findRequiredViewAsType(source, R.id.textinputedittext_till, "field 'textinputedittextTill'", MaskedEditText.class);
        target.textinputlayoutTill = Utils.findRequiredViewAsType(source, R.id.textinputlayout_till, "field 'textinputlayoutTill'", TextInputLayout.class);
        target.imageView9 = Utils.findRequiredViewAsType(source, R.id.imageView9, "field 'imageView9'", ImageView.class);
    }

    @Override
    public void unbind() {
        PayToVisaFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.textinputedittextName = null;
        target.textinputlayoutName = null;
        target.textinputedittextNum = null;
        target.textinputlayoutNum = null;
        target.textinputedittextTill = null;
        target.textinputlayoutTill = null;
        target.imageView9 = null;
        // The base unbind runs after this class's own fields are cleared, matching the
        // constructor, which bound the base fields first.
        super.unbind();
    }
}
