/*
 * Binds PayToVKFragment's five view fields and wires the bind button's click to buttonBindClicked.
 * Clicks go through ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks. The
 * button view is kept in buttonBindView so unbind can remove its listener after clearing the
 * fragment fields and before the base unbind.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class PayToVKFragment_ViewBinding extends basePayToFragment_ViewBinding {
    private PayToVKFragment target;

    /**
     * Kept only so unbind can detach the click listener; the fragment's own field is nulled
     * separately.
     */
    private View buttonBindView;

    public PayToVKFragment_ViewBinding(final PayToVKFragment target, View source) {
        super(target, source);
        this.target = target;

        target.buttonFrameRecv = Utils.findRequiredViewAsType(source, R.id.buttonFrameRecv, "field 'buttonFrameRecv'", FrameLayout.class);
        View view;
        // The view is looked up once and then cast, so the same object serves both as the field
        // and as the click source.
        view = Utils.findRequiredView(source, R.id.buttonBind, "field 'buttonBind' and method 'buttonBindClicked'");
        target.buttonBind = Utils.castView(view, R.id.buttonBind, "field 'buttonBind'", Button.class);
        buttonBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.buttonBindClicked();
            }
        });
        target.buttonFrameBind = Utils.findRequiredViewAsType(source, R.id.buttonFrameBind, "field 'buttonFrameBind'", FrameLayout.class);
        target.textView20 = Utils.findRequiredViewAsType(source, R.id.textView20, "field 'textView20'", TextView.class);
        target.textView21 = Utils.findRequiredViewAsType(source, R.id.textView21, "field 'textView21'", TextView.class);
    }

    @Override
    public void unbind() {
        PayToVKFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.buttonFrameRecv = null;
        target.buttonBind = null;
        target.buttonFrameBind = null;
        target.textView20 = null;
        target.textView21 = null;

        // Removing the listener stops clicks from reaching a fragment whose view fields are now
        // null.
        buttonBindView.setOnClickListener(null);
        buttonBindView = null;

        super.unbind();
    }
}
