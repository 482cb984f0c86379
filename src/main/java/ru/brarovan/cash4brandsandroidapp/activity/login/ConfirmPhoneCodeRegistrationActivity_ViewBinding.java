/*
 * Connects ConfirmPhoneCodeRegistrationActivity's bound fields to views in the given layout and
 * installs click listeners that forward the resend link, the ten digit keys and backspace to the
 * activity's handlers. The constructor does every lookup and listener setup; unbind may then be
 * called once and reverses it, clearing the activity's fields and detaching each listener. Each
 * clickable view is kept in its own field so unbind can reach it.
 */
package ru.brarovan.cash4brandsandroidapp.activity.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class ConfirmPhoneCodeRegistrationActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which nulls it and uses that null to detect a second call.
     */
    private ConfirmPhoneCodeRegistrationActivity target;

    /**
     * Clickable views are kept so unbind can remove their listeners.
     */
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

    public ConfirmPhoneCodeRegistrationActivity_ViewBinding(final ConfirmPhoneCodeRegistrationActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw an exception naming the description string when an id is
        // missing or the view has the wrong type, so a layout without these ids fails at bind time
        // rather than later.
        target.buttonConfirmOK = Utils.findRequiredViewAsType(source, R.id.buttonConfirmOK, "field 'buttonConfirmOK'", FrameLayout.class);
        // The resend link is both a field and a click target, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.textViewLinkResend, "field 'textViewLinkResend' and method 'onResendClicked'");
        target.textViewLinkResend = Utils.castView(view, R.id.textViewLinkResend, "field 'textViewLinkResend'", TextView.class);
        viewLinkResend = view;
        // DebouncingOnClickListener drops further clicks until the main thread has processed the
        // current one, so a double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResendClicked();
            }
        });
        target.progressBarResend = Utils.findRequiredViewAsType(source, R.id.progressBarResend, "field 'progressBarResend'", ProgressBar.class);
        target.textViewConfirmLabel1 = Utils.findRequiredViewAsType(source, R.id.textViewConfirmLabel1, "field 'textViewConfirmLabel1'", TextView.class);
        target.textViewPhoneCode = Utils.findRequiredViewAsType(source, R.id.textViewPhoneCode, "field 'textViewPhoneCode'", TextView.class);
        // Every digit key forwards the clicked view itself, which onDigitClicked switches on to
        // pick the digit; keys are wired 1 to 9, then 0.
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
        // Backspace forwards no view since its handler needs none.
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
        ConfirmPhoneCodeRegistrationActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the activity's references to the views.
        target.buttonConfirmOK = null;
        target.textViewLinkResend = null;
        target.progressBarResend = null;
        target.textViewConfirmLabel1 = null;
        target.textViewPhoneCode = null;

        // Removing listeners drops the reference each anonymous listener holds back to the
        // activity.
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
