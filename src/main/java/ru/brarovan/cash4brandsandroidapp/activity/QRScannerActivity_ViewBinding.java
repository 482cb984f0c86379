/*
 * Extends the base tab bar binding. The super constructor binds the inherited views first, then
 * this class binds QRScannerActivity's five view fields and sends clicks on the how-it-works label
 * to showHowItWorksHelp. unbind clears these fields and the click listener, then hands over to
 * super.unbind for the inherited bindings.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class QRScannerActivity_ViewBinding extends baseDetailsTabBarActivity_ViewBinding {
    private QRScannerActivity target;
    /**
     * Held only so unbind can remove its click listener.
     */
    private View howItWorksView;

    public QRScannerActivity_ViewBinding(QRScannerActivity target, View source) {
        super(target, source);

        this.target = target;

        target.cameraPreview = Utils.findRequiredViewAsType(source, R.id.cameraPreview, "field 'cameraPreview'", SurfaceView.class);
        target.helpText = Utils.findRequiredViewAsType(source, R.id.helpText, "field 'helpText'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.howItWorksLabel, "field 'howItWorksLabel' and method 'showHowItWorksHelp'");
        target.howItWorksLabel = Utils.castView(view, R.id.howItWorksLabel, "field 'howItWorksLabel'", TextView.class);
        howItWorksView = view;
        // Clicks that come right after another are dropped by the debouncing listener before
        // showHowItWorksHelp is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showHowItWorksHelp();
            }
        });
        target.scannedLabel = Utils.findRequiredViewAsType(source, R.id.scannedLabel, "field 'scannedLabel'", TextView.class);
        target.scannedCodeSendingLayout = Utils.findRequiredViewAsType(source, R.id.scannedCodeSendingLayout, "field 'scannedCodeSendingLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        QRScannerActivity target = this.target;
        // A second call throws here, before super.unbind is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cameraPreview = null;
        target.helpText = null;
        target.howItWorksLabel = null;
        target.scannedLabel = null;
        target.scannedCodeSendingLayout = null;

        howItWorksView.setOnClickListener(null);
        howItWorksView = null;

        // Called last, after this class has cleared its own fields and listener.
        super.unbind();
    }
}
