/*
 * A full-size intro overlay that is dismissed once, by any touch on it or a click on its OK
 * button. It starts in the shown state. The first dismissal starts a fade-out, clears the shown
 * flag and calls the listener's onLoaded at once. onEmpty is called after the fade ends and the
 * view is made invisible. Later touches and clicks do nothing, because the flag stays false.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.animator.FadeAnimateFactory;
import ru.brarovan.cash4brandsandroidapp.animator.ViewAnimator;
import ru.brarovan.cash4brandsandroidapp.listeners.StateListener;

public class StartupShowcaseIntroView extends LinearLayout implements View.OnTouchListener, View.OnClickListener {

    private Button okButton;
    private boolean isShown;

    private StateListener interactListener;

    private ViewAnimator animator;

    public StartupShowcaseIntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StartupShowcaseIntroView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.activity_showcase_intro_layout, this, true);
        okButton = contentView.findViewById(R.id.okButton);

        animator = new FadeAnimateFactory();

        isShown = true;

        if (okButton != null) {
            okButton.setOnClickListener(this);
        }

        setOnTouchListener(this);
    }

    public void setActivity(Activity activity) {
    }

    private void animateOut() {
        animator.animateHide(this, 500, () -> {
            setVisibility(View.INVISIBLE);

            if (interactListener != null) {
                interactListener.onEmpty();
            }
        });
    }

    private void dismiss() {
        // The flag makes dismissal one-shot: a touch and a button click arriving together still
        // produce one fade-out and one onLoaded.
        if (isShown) {
            hide();
            isShown = false;
            if (interactListener != null) {
                interactListener.onLoaded();
            }
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        dismiss();
        // Returning true consumes every touch, so touches on the overlay do not reach views
        // beneath it.
        return true;
    }

    public void setShowcaseInteractListener(StateListener interactListener) {
        this.interactListener = interactListener;
    }

    public void hide() {
        animateOut();
    }

}
