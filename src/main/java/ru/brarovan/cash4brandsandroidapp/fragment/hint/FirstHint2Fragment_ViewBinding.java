/*
 * Binds FirstHint2Fragment's fields and click handlers to its layout. The constructor locates the
 * next, back and close frames plus the hint image by id and routes frame clicks to the fragment's
 * button methods. unbind clears those fields and listeners, and it can run only once per binding.
 * The layout must contain all four ids with the expected types, or the constructor throws with the
 * field's name in the message.
 */
package ru.brarovan.cash4brandsandroidapp.fragment.hint;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class FirstHint2Fragment_ViewBinding implements Unbinder {
    private FirstHint2Fragment target;

    /**
     * Kept so that unbind can remove listeners even after the fragment's references have been
     * nulled.
     */
    private View nextView;
    private View backView;
    private View closeView;

    public FirstHint2Fragment_ViewBinding(final FirstHint2Fragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'buttonNext'");
        // The cast verifies the frame's type, so a layout change to another view class fails here
        // rather than later.
        target.next = Utils.castView(view, R.id.next, "field 'next'", FrameLayout.class);
        nextView = view;
        // Rapid repeated taps are folded into one, which avoids stacking two replace transactions.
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
        // Located even though the fragment only holds it, so a layout lacking this id still fails
        // the bind.
        target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", ImageView.class);
    }

    @Override
    public void unbind() {
        FirstHint2Fragment target = this.target;
        // Because target is nulled right below, a repeated unbind is detected at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.next = null;
        target.back = null;
        target.close = null;
        target.hint = null;

        // Detaching the listeners drops their captured fragment reference, so later taps do
        // nothing.
        nextView.setOnClickListener(null);
        nextView = null;
        backView.setOnClickListener(null);
        backView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
