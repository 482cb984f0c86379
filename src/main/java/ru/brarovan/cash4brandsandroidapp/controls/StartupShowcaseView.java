/*
 * A dimmed full-screen coachmark overlay that cuts transparent circles around chosen points and
 * shows a title, a description and an OK button. The nested Builder creates it for an activity and
 * collects highlights, texts, a top margin and a listener. show then adds it to the activity's
 * decor view and fades it in. When the fade-in completes, the view counts as shown and calls the
 * listener's onFailed. The first touch or click after that calls onLoaded and starts a fade-out,
 * after which onEmpty is called.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.animator.FadeAnimateFactory;
import ru.brarovan.cash4brandsandroidapp.animator.ViewAnimator;
import ru.brarovan.cash4brandsandroidapp.listeners.StateListener;

public class StartupShowcaseView extends LinearLayout implements View.OnTouchListener, View.OnClickListener {

    class Highlight {
        float centerX;
        float centerY;
        float radius;

        Highlight(float centerX, float centerY, float radius) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.radius = radius;
        }
    }

    /**
     * Entries are added only through addHighlight and never removed; an empty list leaves the
     * overlay evenly dimmed.
     */
    private List<Highlight> highlights;

    private Paint paint;
    private PorterDuffXfermode xfermode;

    private TextView titleView;
    private TextView descriptionView;

    private Button okButton;

    private boolean isShown;

    private Activity activity;

    private StateListener interactListener;

    private ViewAnimator animator;

    public StartupShowcaseView(Context context) {
        super(context);
        init(context);
    }

    public StartupShowcaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StartupShowcaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // LinearLayout skips onDraw by default, so clearing that flag lets the overlay paint. The
        // software layer renders the view into its own bitmap, which the circles then erase.
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        highlights = new ArrayList<>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // SRC_OUT keeps the source only where the destination is empty, so drawing a transparent
        // source leaves zero alpha and erases the dimmed fill inside each circle.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.activity_showcase_layout, this, true);
        titleView = contentView.findViewById(R.id.showCaseTitleTextView);
        descriptionView = contentView.findViewById(R.id.showCaseDescTextView);
        okButton = contentView.findViewById(R.id.buttonOk);

        if (okButton != null) {
            okButton.setOnClickListener(this);
        }

        animator = new FadeAnimateFactory();

        // The view is not marked shown until the fade-in finishes, so touches during the animation
        // are consumed but do not dismiss it.
        isShown = false;

        setOnTouchListener(this);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void addHighlight(float centerX, float centerY, float radius) {
        highlights.add(new Highlight(centerX, centerY, radius));
    }

    public void setTitle(String title) {
        if (titleView != null) titleView.setText(title);
    }

    public void setDescription(String description) {
        if (descriptionView != null) descriptionView.setText(description);
    }

    public void setButtonTitle(String title) {
        if (okButton != null) okButton.setText(title);
    }

    public void setTopTextsMargin(float topMargin) {
        if (titleView != null) {
            // The cast requires the title's parent to be a LinearLayout. Only the top margin is
            // set; the left, right and bottom margins are reset to 0.
            LayoutParams layoutParams = (LayoutParams) titleView.getLayoutParams();
            layoutParams.setMargins(0, (int) topMargin, 0, 0);
            titleView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Does nothing unless setActivity was called. The view must not already have a parent, because
     * addView rejects a child that is attached elsewhere.
     */
    public void show() {
        if (activity != null) {
            ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
            rootView.addView(this);
        }

        if (activity != null) {
            animateIn();
        }
    }

    private void animateIn() {
        // The view is hidden before the fade begins; the callback makes it visible and marks it
        // shown only when the animation completes.
        setVisibility(View.INVISIBLE);

        animator.animateShow(this, 500, () -> {
            setVisibility(View.VISIBLE);
            isShown = true;

            if (interactListener != null) {
                interactListener.onFailed();
            }
        });
    }

    public void hide() {
        animateOut();
    }

    private void animateOut() {
        animator.animateHide(this, 500, () -> {
            setVisibility(View.INVISIBLE);

            if (interactListener != null) {
                interactListener.onEmpty();
            }
        });
    }

    private void dismissIfShown() {
        if (isShown) {
            // hide only starts the fade, so onLoaded fires right away, before the fade-out's
            // onEmpty.
            hide();
            isShown = false;
            if (interactListener != null) {
                interactListener.onLoaded();
            }
        }
    }

    @Override
    public void onClick(View v) {
        dismissIfShown();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Example: on a 1080 by 1920 view the rect covers the whole view and is filled black at
        // alpha 200 out of 255, about 78% opaque.
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        paint.setColor(getResources().getColor(R.color.black));
        paint.setAlpha(200);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rect, paint);

        // cut transparent circles out of the dimmed overlay
        for (Highlight h : highlights) {
            paint.setColor(Color.TRANSPARENT);
            paint.setXfermode(xfermode);
            canvas.drawCircle(h.centerX, h.centerY, h.radius, paint);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        dismissIfShown();
        return true;
    }

    public void setShowcaseInteractListener(StateListener interactListener) {
        this.interactListener = interactListener;
    }

    public static class Builder {

        private final StartupShowcaseView showcase;

        /**
         * Creates the overlay for this activity and records the activity, so show can later attach
         * the overlay to that activity's window.
         */
        public Builder(Activity activity) {
            showcase = new StartupShowcaseView(activity);
            showcase.setActivity(activity);
        }

        public Builder addHighlight(float centerX, float centerY, float radius) {
            if (showcase != null) {
                showcase.addHighlight(centerX, centerY, radius);
            }
            return this;
        }

        public Builder setTitle(String title) {
            if (showcase != null) {
                showcase.setTitle(title);
            }
            return this;
        }

        public Builder setDescription(String description) {
            if (showcase != null) {
                showcase.setDescription(description);
            }
            return this;
        }

        public Builder setButtonTitle(String buttonTitle) {
            if (showcase != null) {
                showcase.setButtonTitle(buttonTitle);
            }
            return this;
        }

        public Builder setTopMargin(float topMargin) {
            if (showcase != null) {
                showcase.setTopTextsMargin(topMargin);
            }
            return this;
        }

        public Builder setInteractListener(StateListener interactListener) {
            if (showcase != null) {
                showcase.setShowcaseInteractListener(interactListener);
            }
            return this;
        }

        /**
         * The target view must already be laid out, because its width, height and window position
         * are read immediately.
         */
        public Builder highlightView(View v, float radius) {
            if (showcase != null) {
                int[] v_location = new int[2];
                v.getLocationInWindow(v_location);
                // Example: a view at window position (40, 300) that is 101 wide and 60 high gives
                // a centre of (90, 330), because the halves use integer division before they are
                // added. These window coordinates match the overlay's own when the overlay fills
                // the decor view.
                float cX = v_location[0] + v.getWidth() / 2;
                float cY = v_location[1] + v.getHeight() / 2;

                showcase.addHighlight(cX, cY, radius);
            }
            return this;
        }

        public StartupShowcaseView getShowcase() {
            return showcase;
        }

        /**
         * The caller shows the overlay, which needs the activity passed to the builder.
         */
        public StartupShowcaseView build() {
            return showcase;
        }
    }
}
