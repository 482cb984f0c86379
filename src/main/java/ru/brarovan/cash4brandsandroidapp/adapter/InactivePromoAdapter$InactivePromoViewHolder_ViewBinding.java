/*
 * Assigns the six text views of an inactive promo-code row to an
 * InactivePromoAdapter.InactivePromoViewHolder and clears them in unbind. Each view is looked up
 * by id and must exist with the expected type. No listeners are attached, so clearing the fields
 * is all unbind has to undo; calling it twice throws.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class InactivePromoAdapter$InactivePromoViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null as unbind starts, which marks this binding as spent.
     */
    private InactivePromoAdapter.InactivePromoViewHolder target;

    public InactivePromoAdapter$InactivePromoViewHolder_ViewBinding(InactivePromoAdapter.InactivePromoViewHolder target, View source) {
        this.target = target;

        // A missing view or a view of the wrong type throws with the quoted field name, so the
        // layout must declare each of these ids.
        target.textPromoNameIn = Utils.findRequiredViewAsType(source, R.id.textPromoNameIn, "field 'textPromoNameIn'", TextView.class);
        target.textPromoTextIn = Utils.findRequiredViewAsType(source, R.id.textPromoTextIn, "field 'textPromoTextIn'", TextView.class);
        target.textPromoDateActLabelIn = Utils.findRequiredViewAsType(source, R.id.textPromoDateActLabelIn, "field 'textPromoDateActLabelIn'", TextView.class);
        target.textPromoDateActValueIn = Utils.findRequiredViewAsType(source, R.id.textPromoDateActValueIn, "field 'textPromoDateActValueIn'", TextView.class);
        target.textPromoDateEndLabelIn = Utils.findRequiredViewAsType(source, R.id.textPromoDateEndLabelIn, "field 'textPromoDateEndLabelIn'", TextView.class);
        target.textPromoDateEndValueIn = Utils.findRequiredViewAsType(source, R.id.textPromoDateEndValueIn, "field 'textPromoDateEndValueIn'", TextView.class);
    }

    @Override
    public void unbind() {
        InactivePromoAdapter.InactivePromoViewHolder target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textPromoNameIn = null;
        target.textPromoTextIn = null;
        target.textPromoDateActLabelIn = null;
        target.textPromoDateActValueIn = null;
        target.textPromoDateEndLabelIn = null;
        target.textPromoDateEndValueIn = null;
    }
}
