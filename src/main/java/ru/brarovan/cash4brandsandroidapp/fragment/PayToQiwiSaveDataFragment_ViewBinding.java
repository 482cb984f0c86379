/*
 * Binds the views of a PayToQiwiSaveDataFragment's inflated layout into the fragment's fields, and
 * later clears them. The constructor first lets the base binding bind the inherited fields. It
 * then looks up each required view by id and casts it to the field's type; ButterKnife's Utils
 * throws if a view is missing or has another type. unbind works in reverse: it drops the held
 * target first, nulls every field the constructor set, then calls the base unbind.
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

public class PayToQiwiSaveDataFragment_ViewBinding extends basePayToFragment_ViewBinding {
    /**
     * Held only so unbind can reach the fragment; null means the bindings were already cleared.
     */
    private PayToQiwiSaveDataFragment target;

    public PayToQiwiSaveDataFragment_ViewBinding(PayToQiwiSaveDataFragment target, View source) {
        super(target, source);
        this.target = target;

        // All twelve lookups run against the same source view, in this order, so a missing id
        // stops binding at that field and the later fields stay unset.
        target.textinputedittextNum = Utils.findRequiredViewAsType(source, R.id.textinputedittext_num, "field 'textinputedittextNum'", AppCompatEditText.class);
        target.textinputlayoutNum = Utils.findRequiredViewAsType(source, R.id.textinputlayout_num, "field 'textinputlayoutNum'", TextInputLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
        target.addWalletArea = Utils.findRequiredViewAsType(source, R.id.pay_to_qiwi_add_wallet, "field 'addWalletArea'", ConstraintLayout.class);
        target.addWalletButton = Utils.findRequiredViewAsType(source, R.id.addWallet, "field 'addWalletButton'", Button.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancelFrame, "field 'cancel'", FrameLayout.class);
        target.titlePasswordLabel = Utils.findRequiredViewAsType(source, R.id.titlePasswordLabel, "field 'titlePasswordLabel'", TextView.class);
        target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
        target.orChooseLabel = Utils.findRequiredViewAsType(source, R.id.orChooseLabel, "field 'orChooseLabel'", TextView.class);
        target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
        target.textView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);
        target.textView10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'", TextView.class);
    }

    @Override
    public void unbind() {
        PayToQiwiSaveDataFragment target = this.target;
        // The target is nulled before the fields are cleared, so any second unbind call fails here
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.textinputedittextNum = null;
        target.textinputlayoutNum = null;
        target.recyclerView = null;
        target.addWalletArea = null;
        target.addWalletButton = null;
        target.cancel = null;
        target.titlePasswordLabel = null;
        target.textView3 = null;
        target.orChooseLabel = null;
        target.textView6 = null;
        target.textView9 = null;
        target.textView10 = null;
        // The base unbind runs last, after this class's own fields, so inherited fields are
        // cleared only after the subclass fields.
        super.unbind();
    }
}
