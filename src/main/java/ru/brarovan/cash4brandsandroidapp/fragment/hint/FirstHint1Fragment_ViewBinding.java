/*
 * Links FirstHint1Fragment to the views of its layout. The constructor resolves the next, back and
 * close frames and the hint image by id, assigns them to the fragment, and attaches click
 * listeners that call buttonNext, buttonBack and buttonClose. unbind undoes the field assignments
 * and listeners in one pass, and calling it twice throws. A layout without one of these ids fails
 * at bind time, with a message naming the affected field.
 */
package ru.brarovan.cash4brandsandroidapp.fragment.hint;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class FirstHint1Fragment_ViewBinding implements Unbinder {
    private FirstHint1Fragment target;

    /**
     * Each clickable view is remembered so its listener can be removed later, independent of the
     * fragment's fields.
     */
    private View nextView;
    private View backView;
    private View closeView;

    public FirstHint1Fragment_ViewBinding(final FirstHint1Fragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'buttonNext'");
        target.next = Utils.castView(view, R.id.next, "field 'next'", FrameLayout.class);
        nextView = view;
        // The debouncing wrapper drops a rapid repeat tap, which matters here because buttonNext
        // commits a fragment transaction.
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
        // The image takes part only as a field, with no click wiring.
        target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", ImageView.class);
    }

    @Override
    public void unbind() {
        FirstHint1Fragment target = this.target;
        // Guards against a second unbind, since target is cleared right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.next = null;
        target.back = null;
        target.close = null;
        target.hint = null;

        // Listener removal ends the captured references to the fragment, letting taps on the views
        // do nothing after unbind.
        nextView.setOnClickListener(null);
        nextView = null;
        backView.setOnClickListener(null);
        backView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
