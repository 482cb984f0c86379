/*
 * Connects the check-list screen's layout to CashbackYourChecksActivity with ButterKnife helpers.
 * The constructor looks up each required view by id, stores it in the activity's field, and
 * attaches debounced click listeners that call showCheckOnReviewDialog or pushToQRScanner. The
 * three clicked views are also kept in this object so unbind can later detach their listeners. The
 * base binding is set up first by the super constructor and released last by super.unbind, so the
 * whole chain must be unbound exactly once.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;

public class CashbackYourChecksActivity_ViewBinding extends baseDetailsTabBarActivity_ViewBinding {
    /**
     * Activity being bound; unbind sets it to null and uses that null to detect a second unbind
     * call.
     */
    private CashbackYourChecksActivity target;

    /**
     * Views that carry click listeners, held only so unbind can remove those listeners;
     * checksOnReviewLayoutView holds the view with id checksOnReview, not the one stored in the
     * checksOnReviewLayout field.
     */
    private View checksOnReviewLayoutView, scanCheckBtnView, scanMyCheckBtnView;

    public CashbackYourChecksActivity_ViewBinding(CashbackYourChecksActivity target, View source) {
        // Binds the base class's views before this class adds its own.
        super(target, source);
        this.target = target;

        target.checksRecyclerView = Utils.findRequiredViewAsType(source, R.id.checksRecyclerView, "field 'checksRecyclerView'", AppRecyclerView.class);
        View view;
        target.checksOnReviewLayout = Utils.findRequiredViewAsType(source, R.id.checksOnReviewLayout, "field 'checksOnReviewLayout'", LinearLayout.class);
        // This view is looked up only for its click handler, so no activity field receives it.
        view = Utils.findRequiredView(source, R.id.checksOnReview, "method 'showCheckOnReviewDialog'");
        checksOnReviewLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showCheckOnReviewDialog();
            }
        });
        target.checksOnReviewLabel = Utils.findRequiredViewAsType(source, R.id.checksOnReviewLabel, "field 'checksOnReviewLabel'", TextView.class);
        target.haveChecksLayout = Utils.findRequiredViewAsType(source, R.id.haveChecksLayout, "field 'haveChecksLayout'", LinearLayout.class);
        target.notHaveChecksLayout = Utils.findRequiredViewAsType(source, R.id.notHaveChecksLayout, "field 'notHaveChecksLayout'", LinearLayout.class);
        // One lookup serves two purposes: the view is cast into the field and also reused as the
        // click target. The description string names both, so the error message identifies them if
        // the id is missing from the layout.
        target.scanCheckBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.scanCheckBtn, "field 'scanCheckBtn' and method 'pushToQRScanner'"), R.id.scanCheckBtn, "field 'scanCheckBtn'", FloatingActionButton.class);
        scanCheckBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pushToQRScanner();
            }
        });
        target.controlInfo = Utils.findRequiredViewAsType(source, R.id.controlInfo, "field 'controlInfo'", TextView.class);
        target.chekCheks = Utils.findRequiredViewAsType(source, R.id.chekcheks, "field 'chekCheks'", TextView.class);
        // A second entry point to the same scanner action as scanCheckBtn, so either button opens
        // the QR scanner.
        target.scanMyCheckBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.scanMyCheckBtn, "field 'scanMyCheckBtn' and method 'pushToQRScanner'"), R.id.scanMyCheckBtn, "field 'scanMyCheckBtn'", Button.class);
        scanMyCheckBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pushToQRScanner();
            }
        });
        target.startInfoHeader = Utils.findRequiredViewAsType(source, R.id.startInfoHeader, "field 'startInfoHeader'", TextView.class);
        target.startInfoText = Utils.findRequiredViewAsType(source, R.id.startInfoText, "field 'startInfoText'", TextView.class);
        target.startInfoImage = Utils.findRequiredViewAsType(source, R.id.startInfoImage, "field 'startInfoImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        CashbackYourChecksActivity target = this.target;
        // A repeated unbind fails fast here instead of touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checksRecyclerView = null;
        target.checksOnReviewLayout = null;
        target.checksOnReviewLabel = null;
        target.haveChecksLayout = null;
        target.notHaveChecksLayout = null;
        target.scanCheckBtn = null;
        target.controlInfo = null;
        target.chekCheks = null;
        target.scanMyCheckBtn = null;
        target.startInfoHeader = null;
        target.startInfoText = null;
        target.startInfoImage = null;

        // Listeners are removed so these views no longer reference the activity after unbinding.
        checksOnReviewLayoutView.setOnClickListener(null);
        checksOnReviewLayoutView = null;
        scanCheckBtnView.setOnClickListener(null);
        scanCheckBtnView = null;
        scanMyCheckBtnView.setOnClickListener(null);
        scanMyCheckBtnView = null;

        // Base bindings are released last, the reverse of the constructor's order.
        super.unbind();
    }
}
