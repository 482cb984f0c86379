/*
 * Overlay view that inflates a help layout into itself and shows the given text. Once an activity
 * is set, show attaches it to that activity's window decor view with a 500 ms fade-in. Its button
 * runs the fade-out, and the view stays attached to the decor view after hiding.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.animator.FadeAnimateFactory;
import ru.brarovan.cash4brandsandroidapp.animator.ViewAnimator;

public class FriendsShareHelpView extends FrameLayout {

    private Activity activity;
    String helpText;
    private ViewAnimator animateFactory;

    @BindView(R.id.text)
    TextView text;

    @SuppressLint("CheckResult")
    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with attachToRoot true adds the layout as children of this view and returns
        // this view, so the binding below targets it.
        View root = inflater.inflate(R.layout.friends_share_help, this, true);
        ButterKnife.bind(root);

        animateFactory = new FadeAnimateFactory();
        // helpText must be assigned before initViews runs, which the constructor does.
        text.setText(helpText);
    }

    public FriendsShareHelpView(Context context, String helpText) {
        super(context);
        this.helpText = helpText;
        initViews(context);
    }

    private void animateShow() {
        // Starts invisible and becomes visible through the end action passed to the fade.
        setVisibility(View.INVISIBLE);
        animateFactory.fadeIn(this, 500, (ViewAnimator.EndAction) () -> setVisibility(View.VISIBLE));
    }

    private void animateHide() {
        animateFactory.fadeOut(this, 500, (ViewAnimator.StartAction) () -> setVisibility(View.INVISIBLE));
    }

    @OnClick(R.id.button)
    public void buttonSendClicked() {
        hide();
    }

    public void show() {
        // Without an activity, show does nothing: the view is neither added nor animated.
        if (activity != null) {
            ViewGroup content = (ViewGroup) activity.getWindow().getDecorView();
            content.addView(this);
        }
        if (activity != null) {
            animateShow();
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void hide() {
        animateHide();
    }

}
