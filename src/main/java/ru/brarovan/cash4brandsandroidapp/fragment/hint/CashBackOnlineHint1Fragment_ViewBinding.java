/*
 * Connects CashBackOnlineHint1Fragment to its inflated layout. The constructor finds the next,
 * back and close frames and the hint image by id, stores them in the fragment's package-private
 * fields, and routes clicks on the three frames to buttonNext, buttonBack and buttonClose. unbind
 * reverses this: it nulls the fragment's fields and detaches the click listeners, and each binding
 * may be unbound only once. A missing view, or one of the wrong type, makes the constructor throw,
 * and the message names the field involved.
 */
package ru.brarovan.cash4brandsandroidapp.fragment.hint;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class CashBackOnlineHint1Fragment_ViewBinding implements Unbinder {
    private CashBackOnlineHint1Fragment target;

    /**
     * The three clickable views are kept here so that unbind can still reach them after the
     * fragment's own fields have been nulled.
     */
    private View nextView;
    private View backView;
    private View closeView;

    public CashBackOnlineHint1Fragment_ViewBinding(final CashBackOnlineHint1Fragment target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the error message thrown when no view with this id
        // exists in the layout.
        view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'buttonNext'");
        target.next = Utils.castView(view, R.id.next, "field 'next'", FrameLayout.class);
        nextView = view;
        // A debouncing listener ignores a second tap that follows too quickly, so a double tap
        // does not run two fragment transactions.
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
        // The hint image takes no clicks, so it needs no stored view and no listener.
        target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", ImageView.class);
    }

    @Override
    public void unbind() {
        CashBackOnlineHint1Fragment target = this.target;
        // A second call fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.next = null;
        target.back = null;
        target.close = null;
        target.hint = null;

        // Clearing the listeners drops the anonymous classes' hold on the fragment, so taps on
        // views that are still alive no longer call into it.
        nextView.setOnClickListener(null);
        nextView = null;
        backView.setOnClickListener(null);
        backView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
