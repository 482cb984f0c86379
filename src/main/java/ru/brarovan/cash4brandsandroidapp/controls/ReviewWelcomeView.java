/*
 * Shows the first, welcome step of the rating flow as a fading overlay on the activity's window.
 * init requests the review texts and fills the title, text, button label and smiley image when
 * they arrive. The main button hands the same Review to a new ReviewPopUpView, hides this view and
 * attaches the pop-up. The later label records a decline and hides this view. setActivity must be
 * called before attachToWindow or any click.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.animator.FadeAnimateFactory;
import ru.brarovan.cash4brandsandroidapp.animator.ViewAnimator;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.remote.user_review.Review;

public class ReviewWelcomeView extends FrameLayout {


  private ViewAnimator animator;
  @BindView(R.id.late)
  TextView late;
  @BindView(R.id.button)
  Button reviewButton;
  @BindView(R.id.text)
  TextView text;

  @BindView(R.id.image_main)
  ImageView imageMain;

  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.pop_up_container)
  FrameLayout container;
  @BindView(R.id.linearLayout)
  LinearLayout linearLayout;
  /**
   * Stays null until the request in init succeeds; a button click before then passes null to the
   * pop-up.
   */
  Review review;
  private Activity activity;

  public ReviewWelcomeView(Context context) {
    super(context);
    init(context);
  }

  @SuppressLint("CheckResult")
  private void init(Context context){
    LayoutInflater.from(getContext()).inflate(R.layout.review_welcome, this, true);
    ButterKnife.bind(this);
    animator = new FadeAnimateFactory();
    late.setText(AppConfigCache.toFormatString("cfb_rating_later_btn"));

    // All three texts come from the welcome part of the response, and failures go to the showing
    // exception handler.
    DataProvider.instance.getReviewText(context).subscribe(
            result -> {
              review = result;
              title.setText(result.welcome.title);
              text.setText(result.welcome.text);
              imageMain.setImageDrawable(getResources().getDrawable(R.drawable.ic_smile5));
              reviewButton.setText(result.welcome.button);
            },
            Actions.showExceptionHandler(context)
    );
    // An empty listener consumes taps on the card so they do not reach the views underneath.
    container.setOnClickListener(view -> {});
  }

  // region animation

  private void showAnimated(){
    setVisibility(INVISIBLE);
    animator.animate(this , 500L, (ViewAnimator.StartAction) () -> setVisibility(VISIBLE));
  }

  private void hideAnimated(){
    animator.animate(this, 500L, (ViewAnimator.EndAction) () -> setVisibility(INVISIBLE));
  }
  // endregion

  private void sendDecline(){
    // The null last argument is the same decline value that ReviewPopUpView sends from
    // submitRating(true); the result is ignored and errors are only logged.
    DataProvider.instance.sendReview(
            activity,
            App.instance.getGoogleAdId(activity),
            App.instance.getAuthToken(),
            null
    ).subscribe(user -> {}, Actions.logExceptionHandler());
  }

  @OnClick(R.id.button)
  public void buttonSendClicked(){
    Analytics.logUserEvent(getContext(), "pop_up_rate_us_click");
    // The pop-up is built with the activity as its Context, so the activity must be set. It is
    // configured before this view is hidden and is attached last.
    ReviewPopUpView popUpView = new ReviewPopUpView(activity);
    popUpView.setActivity(activity);
    popUpView.setReview(review);
    dismiss();
    popUpView.attachToWindow();
  }

  public void attachToWindow(){
    // Both steps need the activity; without it nothing is added or shown.
    if (activity != null)
      ((ViewGroup) activity.getWindow().getDecorView()).addView(this);
    if (activity != null)
      showAnimated();
  }

  @OnClick(R.id.late)
  public void lateClicked() {
    sendDecline();
    dismiss();
  }

  public void setActivity(Activity activity) {
    this.activity = activity;
  }

  /**
   * Only fades the view out; it stays in the decor view.
   */
  public void dismiss() {
    hideAnimated();
  }


}
