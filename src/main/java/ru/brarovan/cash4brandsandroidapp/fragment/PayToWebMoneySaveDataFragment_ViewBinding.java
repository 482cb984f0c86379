/*
 * Wires the views of PayToWebMoneySaveDataFragment from an inflated layout and releases them
 * later. The constructor lets the base binding fill the inherited fields first. It then looks up
 * each view by id and assigns it straight into the fragment's fields. unbind does the reverse: it
 * nulls the fragment's fields and then hands off to the base unbind. One binding instance serves
 * one view lifetime, so after unbind its target is gone and a second unbind throws.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.vicmikhailau.maskededittext.MaskedEditText;

import ru.brarovan.cash4brandsandroidapp.R;

public class PayToWebMoneySaveDataFragment_ViewBinding extends basePayToFragment_ViewBinding {
    /**
     * Fragment being bound. unbind sets it to null, and that null also marks that the bindings
     * were cleared.
     */
    private PayToWebMoneySaveDataFragment target;

    public PayToWebMoneySaveDataFragment_ViewBinding(PayToWebMoneySaveDataFragment target, View source) {
        // The base constructor runs first, so the inherited view fields are filled before this
        // subclass's fields.
        super(target, source);
        this.target = target;
        // Each lookup is required: if the layout lacks the id, or the view has another type,
        // ButterKnife throws with the given field description instead of leaving the field null.
        target.radioButtonWMZ = Utils.findRequiredViewAsType(source, R.id.radioButtonWMZ, "field 'radioButtonWMZ'", RadioButton.class);
        target.radioButtonWMR = Utils.findRequiredViewAsType(source, R.id.radioButtonWMR, "field 'radioButtonWMR'", RadioButton.class);
        target.textinputedittextNum = Utils.findRequiredViewAsType(source, R.id.textinputedittext_num, "field 'textinputedittextNum'", MaskedEditText.class);
        target.textinputlayoutNum = Utils.findRequiredViewAsType(source, R.id.textinputlayout_num, "field 'textinputlayoutNum'", TextInputLayout.class);
        target.buttonPaymentReceive = Utils.findRequiredViewAsType(source, R.id.buttonPaymentReceive, "field 'buttonPaymentReceive'", Button.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
        target.addWMArea = Utils.findRequiredViewAsType(source, R.id.pay_to_wm_add_wm, "field 'addWMArea'", ConstraintLayout.class);
        target.addWmButton = Utils.findRequiredViewAsType(source, R.id.buttonAdd, "field 'addWmButton'", Button.class);
        target.cancelWM = Utils.findRequiredViewAsType(source, R.id.cancelFrame, "field 'cancelWM'", FrameLayout.class);
        target.titlePasswordLabel = Utils.findRequiredViewAsType(source, R.id.titlePasswordLabel, "field 'titlePasswordLabel'", TextView.class);
        target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
        target.orChooseLabel = Utils.findRequiredViewAsType(source, R.id.orChooseLabel, "field 'orChooseLabel'", TextView.class);
        target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
        target.textView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);
    }

    @Override
    public void unbind() {
        PayToWebMoneySaveDataFragment target = this.target;
        // Guards against a second unbind, since the first call has already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fragment's fields drops its references to the destroyed views, so later use
        // fails fast. The fragment's delayed mask callback checks for this null.
        target.radioButtonWMZ = null;
        target.radioButtonWMR = null;
        target.textinputedittextNum = null;
        target.textinputlayoutNum = null;
        target.buttonPaymentReceive = null;
        target.radioGroup = null;
        target.recyclerView = null;
        target.addWMArea = null;
        target.addWmButton = null;
        target.cancelWM = null;
        target.titlePasswordLabel = null;
        target.textView3 = null;
        target.orChooseLabel = null;
        target.textView6 = null;
        target.textView9 = null;
        // The base unbind runs last, the reverse of the constructor's order.
        super.unbind();
    }
}
