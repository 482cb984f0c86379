/*
 * Butter Knife binder for ConfirmPhoneCodeActivity. The constructor looks up each annotated view
 * in the source view, stores it in the activity's fields, and attaches click listeners that
 * forward to the activity's handlers. Clickable views are also kept in this binder's own fields so
 * that unbind can detach their listeners. unbind may run only once: it clears the activity's
 * fields and the listeners, and a second call throws.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class ConfirmPhoneCodeActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is null after unbind, which is how a second unbind is detected.
     */
    private ConfirmPhoneCodeActivity target;

    /**
     * Clickable views kept only so that unbind can remove their listeners; the ten digit views and
     * backspace have no field in the activity.
     */
    private View viewButtonConfirmOK;
    private View viewLinkResend;
    private View viewDigit1;
    private View viewDigit2;
    private View viewDigit3;
    private View viewDigit4;
    private View viewDigit5;
    private View viewDigit6;
    private View viewDigit7;
    private View viewDigit8;
    private View viewDigit9;
    private View viewDigit0;
    private View viewBackspace;

    /**
     * All lookups happen here at once, so a missing required id fails the whole binding at
     * construction rather than at click time.
     */
    public ConfirmPhoneCodeActivity_ViewBinding(final ConfirmPhoneCodeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the given description if the id is missing from the
        // layout or the view is not a TextView.
        target.textViewConfirmLabel1 = Utils.findRequiredViewAsType(source, R.id.textViewConfirmLabel1, "field 'textViewConfirmLabel1'", TextView.class);
        // Views that have both a field and a click handler are looked up once with
        // findRequiredView, then cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.buttonConfirmOK, "field 'buttonConfirmOK' and method 'buttonConfirmOKClicked'");
        target.buttonConfirmOK = Utils.castView(view, R.id.buttonConfirmOK, "field 'buttonConfirmOK'", FrameLayout.class);
        viewButtonConfirmOK = view;
        // Butter Knife's DebouncingOnClickListener ignores clicks that arrive before its re-enable
        // step has run on the main thread, so clicks handled in the same pass call
        // buttonConfirmOKClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonConfirmOKClicked();
            }
        });
        // The layout id progressFrame is bound to the field progressBarConfirm, typed as
        // FrameLayout, which setConfirming shows and hides.
        target.progressBarConfirm = Utils.findRequiredViewAsType(source, R.id.progressFrame, "field 'progressBarConfirm'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.textViewLinkResend, "field 'textViewLinkResend' and method 'onResendClicked'");
        target.textViewLinkResend = Utils.castView(view, R.id.textViewLinkResend, "field 'textViewLinkResend'", TextView.class);
        viewLinkResend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResendClicked();
            }
        });
        target.progressBarResend = Utils.findRequiredViewAsType(source, R.id.progressBarResend, "field 'progressBarResend'", ProgressBar.class);
        target.textViewPhoneCode = Utils.findRequiredViewAsType(source, R.id.textViewPhoneCode, "field 'textViewPhoneCode'", TextView.class);
        // Digit views get only a listener; the clicked view is passed on so that onDigitClicked
        // can switch on its id.
        view = Utils.findRequiredView(source, R.id.textViewPhoneDigit1, "method 'onDigitClicked'");
        viewDigit1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDigitClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewPhoneDigit2, "method 'onDigitClicked'");
        viewDigit2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDigitClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewPhoneDigit3, "method 'onDigitClicked'");
        viewDigit3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDigitClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewPhoneDigit4, "method 'onDigitClicked'");
        viewDigit4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDigitClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewPhoneDigit5, "method 'onDigitClicked'");
        viewDigit5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDigitClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewPhoneDigit6, "method 'onDigitClicked'");
        viewDigit6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDigitClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewPhoneDigit7, "method 'onDigitClicked'");
        viewDigit7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDigitClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewPhoneDigit8, "method 'onDigitClicked'");
        viewDigit8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDigitClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewPhoneDigit9, "method 'onDigitClicked'");
        viewDigit9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDigitClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewPhoneDigit0, "method 'onDigitClicked'");
        viewDigit0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDigitClicked(p0);
            }
        });
        // Backspace forwards without the view because onBackspaceClicked takes no argument.
        view = Utils.findRequiredView(source, R.id.imageViewBackspace, "method 'onBackspaceClicked'");
        viewBackspace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackspaceClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target and then nulling it first makes a repeated unbind fail with
        // IllegalStateException instead of touching cleared views.
        ConfirmPhoneCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fields the activity declares are cleared here; the views held by the binder are
        // handled below.
        target.textViewConfirmLabel1 = null;
        target.buttonConfirmOK = null;
        target.progressBarConfirm = null;
        target.textViewLinkResend = null;
        target.progressBarResend = null;
        target.textViewPhoneCode = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // back into the activity.
        viewButtonConfirmOK.setOnClickListener(null);
        viewButtonConfirmOK = null;
        viewLinkResend.setOnClickListener(null);
        viewLinkResend = null;
        viewDigit1.setOnClickListener(null);
        viewDigit1 = null;
        viewDigit2.setOnClickListener(null);
        viewDigit2 = null;
        viewDigit3.setOnClickListener(null);
        viewDigit3 = null;
        viewDigit4.setOnClickListener(null);
        viewDigit4 = null;
        viewDigit5.setOnClickListener(null);
        viewDigit5 = null;
        viewDigit6.setOnClickListener(null);
        viewDigit6 = null;
        viewDigit7.setOnClickListener(null);
        viewDigit7 = null;
        viewDigit8.setOnClickListener(null);
        viewDigit8 = null;
        viewDigit9.setOnClickListener(null);
        viewDigit9 = null;
        viewDigit0.setOnClickListener(null);
        viewDigit0 = null;
        viewBackspace.setOnClickListener(null);
        viewBackspace = null;
    }
}
