/*
 * Connects CashBackOnlineHint2Fragment to its layout. The constructor looks up the next, back and
 * close frames and the hint image by id, fills the matching fragment fields, and wires each
 * frame's clicks to the button method of the same role. unbind releases everything the constructor
 * set up, on both the fragment and the views. It must come after the constructor and be called at
 * most once. If a required id is missing or has an unexpected type, the constructor throws, and
 * the message names the field.
 */
package ru.brarovan.cash4brandsandroidapp.fragment.hint;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class CashBackOnlineHint2Fragment_ViewBinding implements Unbinder {
    private CashBackOnlineHint2Fragment target;

    /**
     * Stored apart from the fragment fields so that listener removal in unbind does not depend on
     * them.
     */
    private View nextView;
    private View backView;
    private View closeView;

    public CashBackOnlineHint2Fragment_ViewBinding(final CashBackOnlineHint2Fragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'buttonNext'");
        // The cast checks that the view found is a FrameLayout, and the given description is used
        // if it is not.
        target.next = Utils.castView(view, R.id.next, "field 'next'", FrameLayout.class);
        nextView = view;
        // Taps that arrive in quick succession are collapsed into one, which prevents two
        // transactions or two finish calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buttonNext();
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'buttonBack'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", FrameLayout.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buttonBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'buttonClose'");
        target.close = Utils.castView(view, R.id.close, "field 'close'", FrameLayout.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buttonClose();
            }
        });
        // The hint image is bound without a click handler, so unbind only has to null its field.
        target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", ImageView.class);
    }

    @Override
    public void unbind() {
        CashBackOnlineHint2Fragment target = this.target;
        // The target field doubles as the "still bound" flag; it is nulled just below, so a
        // repeated unbind is caught here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.next = null;
        target.back = null;
        target.close = null;
        target.hint = null;

        // Detaching listeners releases the anonymous classes' references to the fragment captured
        // in the constructor.
        nextView.setOnClickListener(null);
        nextView = null;
        backView.setOnClickListener(null);
        backView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
