/*
 * Wires the SMS-code confirmation layout to ConfirmPayToPhoneActivity with ButterKnife helpers.
 * The constructor finds each required view by id, stores the ones the activity reads in its
 * fields, and gives every clickable view a debounced listener that calls the matching activity
 * method. The OK button, the resend link, the ten digit keys and the backspace key are also held
 * here, so unbind can detach all of their listeners and clear the activity's fields. Unbinding
 * must happen once; after it, the activity's bound fields are null.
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

public class ConfirmPayToPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity; null after unbind, which is how a repeated unbind is detected.
     */
    private ConfirmPayToPhoneActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners; the digit and backspace
     * views have no field in the activity.
     */
    private View buttonConfirmOKView, linkResendView, digit1View, digit2View, digit3View, digit4View, digit5View, digit6View, digit7View, digit8View, digit9View, digit0View, backspaceView;

    /**
     * Each findRequired call fails with an error built from its description string if the layout
     * lacks the id, so the layout must contain every id used here.
     */
    public ConfirmPayToPhoneActivity_ViewBinding(ConfirmPayToPhoneActivity target, View source) {
        this.target = target;

        target.textViewConfirmLabel1 = Utils.findRequiredViewAsType(source, R.id.textViewConfirmLabel1, "field 'textViewConfirmLabel1'", TextView.class);
        View view;
        // One lookup both fills the field and becomes the click target, because the activity reads
        // this view and the user also clicks it.
        target.buttonConfirmOK = Utils.castView(view = Utils.findRequiredView(source, R.id.buttonConfirmOK, "field 'buttonConfirmOK' and method 'buttonConfirmOKClicked'"), R.id.buttonConfirmOK, "field 'buttonConfirmOK'", FrameLayout.class);
        buttonConfirmOKView = view;
        // The debouncing listener suppresses rapid repeated taps, in addition to the activity's
        // own submitting guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonConfirmOKClicked();
            }
        });
        // The progressFrame id is bound to the progressBarConfirm field; the id decides which view
        // is found, not the field name.
        target.progressBarConfirm = Utils.findRequiredViewAsType(source, R.id.progressFrame, "field 'progressBarConfirm'", FrameLayout.class);
        target.textViewLinkResend = Utils.castView(view = Utils.findRequiredView(source, R.id.textViewLinkResend, "field 'textViewLinkResend' and method 'onResendClicked'"), R.id.textViewLinkResend, "field 'textViewLinkResend'", TextView.class);
        linkResendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResendClicked();
            }
        });
        target.progressBarResend = Utils.findRequiredViewAsType(source, R.id.progressBarResend, "field 'progressBarResend'", ProgressBar.class);
        target.textViewPhoneCode = Utils.findRequiredViewAsType(source, R.id.textViewPhoneCode, "field 'textViewPhoneCode'", TextView.class);
        // Every digit key passes the clicked view itself, and onDigitClicked picks the digit from
        // that view's id, so all ten keys share one handler.
        view = Utils.findRequiredView(source, R.id.textViewPhoneDigit1, "method 'onDigitClicked'");
        digit1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDigitClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewPhoneDigit2, "method 'onDigitClicked'");
        digit2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDigitClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewPhoneDigit3, "method 'onDigitClicked'");
        digit3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDigitClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewPhoneDigit4, "method 'onDigitClicked'");
        digit4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDigitClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewPhoneDigit5, "method 'onDigitClicked'");
        digit5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDigitClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewPhoneDigit6, "method 'onDigitClicked'");
        digit6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDigitClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewPhoneDigit7, "method 'onDigitClicked'");
        digit7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDigitClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewPhoneDigit8, "method 'onDigitClicked'");
        digit8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDigitClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewPhoneDigit9, "method 'onDigitClicked'");
        digit9View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDigitClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewPhoneDigit0, "method 'onDigitClicked'");
        digit0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDigitClicked(p0);
            }
        });
        // Backspace has no field in the activity; it is looked up only to attach its handler.
        view = Utils.findRequiredView(source, R.id.imageViewBackspace, "method 'onBackspaceClicked'");
        backspaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackspaceClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ConfirmPayToPhoneActivity target = this.target;
        // A second unbind call fails here rather than clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewConfirmLabel1 = null;
        target.buttonConfirmOK = null;
        target.progressBarConfirm = null;
        target.textViewLinkResend = null;
        target.progressBarResend = null;
        target.textViewPhoneCode = null;
        // Removing each listener drops the views' references to the activity.
        buttonConfirmOKView.setOnClickListener(null);
        buttonConfirmOKView = null;
        linkResendView.setOnClickListener(null);
        linkResendView = null;
        digit1View.setOnClickListener(null);
        digit1View = null;
        digit2View.setOnClickListener(null);
        digit2View = null;
        digit3View.setOnClickListener(null);
        digit3View = null;
        digit4View.setOnClickListener(null);
        digit4View = null;
        digit5View.setOnClickListener(null);
        digit5View = null;
        digit6View.setOnClickListener(null);
        digit6View = null;
        digit7View.setOnClickListener(null);
        digit7View = null;
        digit8View.setOnClickListener(null);
        digit8View = null;
        digit9View.setOnClickListener(null);
        digit9View = null;
        digit0View.setOnClickListener(null);
        digit0View = null;
        backspaceView.setOnClickListener(null);
        backspaceView = null;
    }
}
