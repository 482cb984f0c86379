/*
 * Binds CashbackByChecksAbout's view fields from the layout and connects the Continue and Got It
 * buttons to its click methods. The constructor does all lookups and listener setup at once.
 * unbind later clears the same fields and both listeners, using activityRef to know whether that
 * has already been done.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.xabaras.android.viewpagerindicator.widget.ViewPagerIndicator;

import ru.brarovan.cash4brandsandroidapp.R;

public class CashbackByChecksAbout_ViewBinding extends baseNavActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; unbind nulls it to mark the bindings as cleared.
     */
    private CashbackByChecksAbout activityRef;
    private View continueButtonView;
    private View gotItButtonView;

    public CashbackByChecksAbout_ViewBinding(CashbackByChecksAbout target, View source) {
        super(target, source);
        this.activityRef = target;
        // A missing view, or one of the wrong type, raises an error whose message names the field
        // in the description string.
        target.viewpagerindicator = Utils.findRequiredViewAsType(source, R.id.viewpagerindicator, "field 'viewpagerindicator'", ViewPagerIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        View view = Utils.findRequiredView(source, R.id.buttonContinue, "field 'buttonContinue' and method 'onButtonContinueClicked'");
        target.buttonContinue = Utils.castView(view, R.id.buttonContinue, "field 'buttonContinue'", Button.class);
        // The button view is kept so unbind can remove its listener later.
        this.continueButtonView = view;
        // ButterKnife's debouncing listener filters out rapid repeated clicks before calling the
        // activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonContinueClicked();
            }
        });
        target.constraintLayout2 = Utils.findRequiredView(source, R.id.constraintLayout2, "field 'constraintLayout2'");
        target.constraintLayout3 = Utils.findRequiredView(source, R.id.constraintLayout3, "field 'constraintLayout3'");
        target.bottomView = Utils.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
        View view2 = Utils.findRequiredView(source, R.id.buttonGotIt, "field 'buttonGotIt' and method 'onTextViewSkipLabelClicked'");
        target.buttonGotIt = Utils.castView(view2, R.id.buttonGotIt, "field 'buttonGotIt'", Button.class);
        this.gotItButtonView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTextViewSkipLabelClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Works only once: the first call clears the activity's fields and both click listeners
        // and then calls super.unbind, and any later call finds activityRef null and throws.
        CashbackByChecksAbout target = this.activityRef;
        if (target != null) {
            this.activityRef = null;
            target.viewpagerindicator = null;
            target.viewPager = null;
            target.buttonContinue = null;
            target.constraintLayout2 = null;
            target.constraintLayout3 = null;
            target.bottomView = null;
            target.buttonGotIt = null;
            this.continueButtonView.setOnClickListener(null);
            this.continueButtonView = null;
            this.gotItButtonView.setOnClickListener(null);
            this.gotItButtonView = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
