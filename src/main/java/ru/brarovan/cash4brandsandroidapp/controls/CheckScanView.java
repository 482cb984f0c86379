/*
 * Shows a scan-message popup over an activity. show adds the view to the activity's decor view and
 * fades it in, and a tap on the pop-up container hides it. The scan button asks for login before
 * logging the click, opening the QR scanner and hiding. The activity set by the constructor or
 * setActivity must be non-null when hide runs, since hide removes the view from that activity's
 * decor view.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.animator.FadeAnimateFactory;
import ru.brarovan.cash4brandsandroidapp.animator.ViewAnimator;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.remote.ScanMessage;

public class CheckScanView extends FrameLayout {

    private Activity activity;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.image_main) ImageView imageMain;
    @BindView(R.id.text) TextView text;
    @BindView(R.id.scanCheckBtn) Button scanCheckBtn;
    @BindView(R.id.pop_up_container) FrameLayout container;

    private ScanMessage scanMessage;

    private ViewAnimator animator;

    public CheckScanView(Activity activity, ScanMessage scanMessage) {
        super(activity);
        this.activity = activity;
        this.scanMessage = scanMessage;
        setupViews(activity);
    }

    @SuppressLint("CheckResult")
    private void setupViews(Context context) {

        // Inflating with attachToRoot true returns this FrameLayout, so binding it fills this
        // view's fields and wires the pushToQRScanner click through CheckScanView_ViewBinding.
        View view =  LayoutInflater.from(getContext()).inflate(R.layout.check_scan, this, true);
        ButterKnife.bind(view);

        animator = new FadeAnimateFactory();

        title.setText(scanMessage.title);
        text.setText(scanMessage.text);
        // The button label comes from the config cache key, not from the scan message.
        scanCheckBtn.setText(AppConfigCache.toFormatString("cfb_offline_shop_scan_btn"));

        container.setOnClickListener(v -> {
            hide();
        });
    }

    private void showAnimated() {
        // The view starts invisible and becomes visible only through the end callback; the cast
        // picks the EndAction overload, because the lambda fits both callback types.
        setVisibility(INVISIBLE);
        animator.animate(this, 500, (ViewAnimator.EndAction) () -> setVisibility(VISIBLE));
    }

    public void show() {
        if(activity != null){
            final ViewGroup viewGroup = (ViewGroup)activity.getWindow().getDecorView();
            viewGroup.addView(this);
        }

        if(activity != null) {
            showAnimated();
        }
    }

    @OnClick(R.id.scanCheckBtn)
    protected void pushToQRScanner() {
        // The popup hides only after the login check passes and the scanner has been opened.
        App.instance.requireLoginThen(activity, () -> {
            Analytics.logCheckScanOfShopClick(activity);
            Actions.openQrScanner(activity);
            hide();
        });
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void hide() {
        setVisibility(INVISIBLE);
        final ViewGroup viewGroup = (ViewGroup)activity.getWindow().getDecorView();
        viewGroup.removeView(this);
    }
}
