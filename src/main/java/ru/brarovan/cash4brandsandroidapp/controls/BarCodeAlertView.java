/*
 * A dismissible overlay for one shop that is placed on top of an activity's window and can open
 * the barcode screen. The caller creates it with the shop id and must call setActivity before
 * show; show then adds the view to the decor view and fades it in. The apply button goes through
 * App.instance.requireLoginThen, and its callback starts BarCodeActivity with the shop id and
 * finishes the hosting activity. The close control fades the view out.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.activity.BarCodeActivity;
import ru.brarovan.cash4brandsandroidapp.animator.FadeAnimateFactory;
import ru.brarovan.cash4brandsandroidapp.animator.ViewAnimator;
import ru.brarovan.cash4brandsandroidapp.impl.App;

public class BarCodeAlertView extends FrameLayout {

    private long shopId;

    private Button applyButton;
    private FrameLayout closeButton;
    private Activity activity;
    private ViewAnimator animator;

    public BarCodeAlertView(Context context, long shopId) {
        super(context);
        this.shopId = shopId;
        initViews(context);
    }

    private void initViews(final Context context) {
        // attachToRoot is true, so the layout's children are added to this view and the returned
        // view is this view itself.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.bar_code_alert, this, true);
        applyButton = contentView.findViewById(R.id.applyBtn);
        closeButton = contentView.findViewById(R.id.close);

        animator = new FadeAnimateFactory();

        if (applyButton != null) {
            applyButton.setOnClickListener(v -> App.instance.requireLoginThen(activity, () -> {
                Intent intent = new Intent(context, BarCodeActivity.class);
                // The shop id is read from the field when the button is clicked and sent as a long
                // extra under the SHOP_ID key.
                intent.putExtra("SHOP_ID", (shopId));
                // The context must be an Activity, because it is cast and finished right after the
                // new screen starts.
                context.startActivity(intent);
                ((Activity) context).finish();
            }));
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(v -> hide());
        }
    }

    private void showAnimated() {
        setVisibility(View.INVISIBLE);

        animator.animateShow(this, 500, () -> {
            setVisibility(View.VISIBLE);
        });
    }

    private void hideAnimated() {
        animator.animateHide(this, 500, () -> {
            setVisibility(View.INVISIBLE);
        });
    }

    public void show() {
        if (activity != null) {
            ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
            rootView.addView(this);
        }

        if (activity != null) {
            showAnimated();
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void hide() {
        hideAnimated();
    }

}
