/*
 * Overlay that shows a FeedbackThanks title and text with an OK button. The caller passes the data
 * to the constructor, calls setActivity, and then calls show, which adds the view to the
 * activity's decor view and animates it in. Without an activity, show does nothing. The OK button
 * calls dismiss, which animates the view out and hides it when the animation ends.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.animator.FadeAnimateFactory;
import ru.brarovan.cash4brandsandroidapp.animator.ViewAnimator;
import ru.brarovan.cash4brandsandroidapp.model.remote.user_review.FeedbackThanks;

public class ReviewFeedBackThanksView extends FrameLayout {

    @BindView(R.id.pop_up_container)
    FrameLayout container;
    @BindView(R.id.button)
    Button buttonOk;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.title)
    TextView title;

    private ViewAnimator animator;
    private Activity activity;
    /**
     * Read in setup during construction, so it must be non-null when passed in.
     */
    FeedbackThanks thanks;

    public ReviewFeedBackThanksView(Context context, FeedbackThanks thanks) {
        super(context);
        this.thanks = thanks;
        setup(context);
    }

    @SuppressLint("CheckResult")
    private void setup(Context context) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot true, inflate returns this view, so the binding below fills the fields
        // of this object.
        View view = inflater.inflate(R.layout.review_feedback_thanks, this, true);

        ButterKnife.bind(view);

        animator = new FadeAnimateFactory();

        title.setText(thanks.title);
        text.setText(thanks.text);

        // The empty handler consumes taps on the pop-up container so they do not pass through to
        // the views underneath.
        container.setOnClickListener(v -> {
            /* swallow tap */
        });
        buttonOk.setOnClickListener(v -> {
            dismiss();
        });
    }

    private void animateIn() {
        // Kept hidden until the 500 ms animation starts, so the view is not drawn before it
        // begins.
        setVisibility(INVISIBLE);
        animator.animate(this, 500L, (ViewAnimator.StartAction) () -> {
            setVisibility(VISIBLE);
        });
    }

    private void animateOut() {
        // The view becomes invisible only once the animation ends.
        animator.animate(this, 500L, (ViewAnimator.EndAction) () -> {
            setVisibility(INVISIBLE);
        });
    }

    public void show() {
        // setActivity must have been called first; otherwise the view is neither added nor
        // animated.
        if (activity != null) {
            ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
            viewGroup.addView(ReviewFeedBackThanksView.this);
        }

        if (activity != null)
            animateIn();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void dismiss() {
        animateOut();
    }

}
