/*
 * Attaches FirstHint3Fragment to its layout. The constructor finds the next, back and close frames
 * and the hint image by id, writes them into the fragment, and forwards frame clicks to
 * buttonNext, buttonBack and buttonClose. unbind clears the fragment's fields and the listeners,
 * and a second call throws. A missing or mistyped view stops binding at once, and the message says
 * which field it was.
 */
package ru.brarovan.cash4brandsandroidapp.fragment.hint;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class FirstHint3Fragment_ViewBinding implements Unbinder {
    private FirstHint3Fragment target;

    /**
     * Held separately so the listeners can be detached in unbind without reading the fragment's
     * fields.
     */
    private View nextView;
    private View backView;
    private View closeView;

    public FirstHint3Fragment_ViewBinding(final FirstHint3Fragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'buttonNext'");
        target.next = Utils.castView(view, R.id.next, "field 'next'", FrameLayout.class);
        nextView = view;
        // The debouncing listener ignores a fast second tap, which keeps buttonBack from
        // committing two transactions.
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
        // The image needs only a typed lookup because it has no click handler.
        target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", ImageView.class);
    }

    @Override
    public void unbind() {
        FirstHint3Fragment target = this.target;
        // Catches a repeated unbind, because target is set to null right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.next = null;
        target.back = null;
        target.close = null;
        target.hint = null;

        // Removing listeners releases the fragment captured by the anonymous handlers, so taps
        // after unbind reach nothing.
        nextView.setOnClickListener(null);
        nextView = null;
        backView.setOnClickListener(null);
        backView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
