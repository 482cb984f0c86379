/*
 * Shows a rating pop-up over the activity's window: a large smiley for the selected score from 1
 * to 5, four small smileys for the other scores and, for scores below 4, email and review inputs.
 * The review texts arrive asynchronously; bindReview builds the five rating items and selects 5,
 * and after that clicks on the small images call showItem to change the selection. The main button
 * either records the rating and opens a store details intent (ratings 4 and 5), or validates and
 * sends a written message and shows ReviewFeedBackThanksView (ratings 1 to 3). setActivity must be
 * called before attachToWindow, which adds the view to the decor view and fades it in.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.animator.FadeAnimateFactory;
import ru.brarovan.cash4brandsandroidapp.animator.ViewAnimator;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.remote.user_review.Review;

public class ReviewPopUpView extends FrameLayout {


  /**
   * Runs the 500 ms fades in showAnimated and hideAnimated.
   */
  private ViewAnimator animator;
  @BindView(R.id.rate)
  TextView rate;
  @BindView(R.id.late)
  TextView late;
  @BindView(R.id.button)
  Button reviewButton;
  @BindView(R.id.text)
  TextView text;
  @BindView(R.id.edit_email)
  AppCompatEditText editEmail;
  @BindView(R.id.edit_email_layout)
  TextInputLayout editEmailLayout;
  @BindView(R.id.edit_review)
  AppCompatEditText editReview;
  @BindView(R.id.edit_review_layout)
  TextInputLayout editReviewLayout;

  @BindView(R.id.image_main)
  ImageView imageMain;

  @BindView(R.id.image_one)
  ImageView imageOne;

  @BindView(R.id.image_two)
  ImageView imageTwo;

  @BindView(R.id.image_three)
  ImageView imageThree;

  @BindView(R.id.image_four)
  ImageView imageFour;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.pop_up_container)
  FrameLayout container;
  @BindView(R.id.linearLayout)
  LinearLayout linearLayout;
  /**
   * Filled by populateItems in falling rating order, 5 down to 1, so index 4 holds rating 1;
   * findItem and showItem expect exactly these five entries.
   */
  List<RatingItem> items = new ArrayList<>();
  /**
   * The item shown large; it stays null until bindReview runs, and buttonSendClicked does nothing
   * while it is null.
   */
  RatingItem selected;
  /**
   * Host for the overlay and context for the requests and the store intent; attachToWindow does
   * nothing while it is null.
   */
  private Activity activity;
  private Review review;

  public ReviewPopUpView(Context context) {
    super(context);
    init(context);
  }


  @SuppressLint("CheckResult")
  private void init(Context context) {
    // Inflating with attachToRoot true puts the layout's children directly under this FrameLayout,
    // and ButterKnife.bind must follow so the @BindView fields resolve.
    LayoutInflater.from(getContext()).inflate(R.layout.review_pop_up, this, true);
    ButterKnife.bind(this);
    animator = new FadeAnimateFactory();
    // Both inputs start hidden; showItem reveals them only for ratings below 4.
    editEmailLayout.setVisibility(GONE);
    editReviewLayout.setVisibility(GONE);
    late.setText(AppConfigCache.toFormatString("cfb_rating_later_btn"));
    editReview.setHint(AppConfigCache.toFormatString("cfb_rating_review_text"));
    // A Review already held is bound at once; otherwise the texts are requested and bindReview
    // runs when they arrive, with failures passed to the showing exception handler.
    if (review != null){
      bindReview(review);
    }else {
      DataProvider.instance.getReviewText(context).subscribe(this::bindReview, Actions.showExceptionHandler(context));
    }
    // The profile is fetched only for a non-empty auth token, and its email pre-fills the email
    // input; a missing or empty email leaves the input blank.
    if (App.instance.getAuthToken() != null && !App.instance.getAuthToken().isEmpty()){
      DataProvider.instance.getProfile(activity)
              .subscribe(
                      profile -> {
                        if (profile.email !=null && !profile.email.isEmpty()){
                          editEmail.setText(profile.email);
                        }else {
                          editEmail.setText("");
                        }
                      },
                      Actions.logExceptionHandler()
              );
    }
    // each small image carries the rating it shows in its tag
    imageOne.setOnClickListener(view ->  showItem(findItem((Integer) imageOne.getTag()), items));
    imageTwo.setOnClickListener(view -> showItem(findItem((Integer) imageTwo.getTag()), items));
    imageThree.setOnClickListener(view -> showItem(findItem((Integer) imageThree.getTag()), items));
    imageFour.setOnClickListener(view -> showItem(findItem((Integer) imageFour.getTag()), items));
    // An empty listener makes the container clickable, so taps inside the card are consumed
    // instead of reaching the views beneath it.
    container.setOnClickListener(view -> {});
  }

  private void showAnimated(){
    // The view is hidden first, and the StartAction passed to the animator makes it visible again.
    setVisibility(INVISIBLE);
    animator.animate(this , 500L, (ViewAnimator.StartAction) () ->setVisibility(VISIBLE));
  }

  private void hideAnimated(){
    // The EndAction only sets INVISIBLE; the view stays attached to the decor view.
    animator.animate(this, 500L, (ViewAnimator.EndAction) () -> setVisibility(INVISIBLE));
  }

  @SuppressLint("CheckResult")
  private void sendReview(){
    // Nothing happens until both inputs pass validation. The thanks view is shown before the
    // message request completes, and submitRating(false) runs only if the send succeeds.
    if (validateInputs()) {
      Analytics.logUserEvent(getContext(), "rate_us_send_msg");
      dismiss();
      ReviewFeedBackThanksView thanksView = new ReviewFeedBackThanksView(activity, review.feedbackThanks);
      thanksView.setActivity(activity);
      thanksView.show();
      DataProvider.instance.sendContactMessage(activity, editEmail.getText().toString(), editReview.getText().toString(), "53429")
              .subscribe(
                      responseBody -> submitRating(false),
                      Actions.showExceptionHandler(activity)
              );
    }
  }

  /**
   * Checks both inputs without stopping at the first failure, so both errors can show at once;
   * null or empty text counts as empty, and setErrorEnabled(false) clears an error left by an
   * earlier attempt.
   */
  private boolean validateInputs(){
    boolean isValid = true;
    if (TextUtils.isEmpty(editEmail.getText())){
      editEmailLayout.setError(AppConfigCache.toFormatString("cfb_search_order_help_1"));
      isValid = false;
    } else {
      editEmailLayout.setErrorEnabled(false);
    }

    if (TextUtils.isEmpty(editReview.getText())){
      editReviewLayout.setError(AppConfigCache.toFormatString("cfb_search_order_help_1"));
      isValid = false;
    } else {
      editReviewLayout.setErrorEnabled(false);
    }

    return  isValid;
  }

  @OnClick(R.id.button)
  public void buttonSendClicked(){
      // Logs one analytics event per rating; a rating outside 1 to 5 logs nothing but still
      // reaches the branch below.
      if (selected == null) return;
      switch (selected.rating){
        case 5:
          Analytics.logUserEvent(getContext(), "rate_us_satisfied_click");
          break;
        case 4:
          Analytics.logUserEvent(getContext(), "rate_us_good_click");
          break;
        case 3:
          Analytics.logUserEvent(getContext(), "rate_us_fine_click");
          break;
        case 2:
          Analytics.logUserEvent(getContext(), "rate_us_displeased_click");
          break;
        case 1:
          Analytics.logUserEvent(getContext(), "rate_us_bad_click");
          break;
      }
    // Ratings 4 and 5 record the rating, hide the pop-up and open the store details page through
    // ACTION_VIEW; for example, rating 3 fails the test and goes to sendReview instead.
    if (selected.rating > 3){
      submitRating(false);
      dismiss();
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse("market://details?id=ru.brarovan.cash4brandsandroidapp"));
      activity.startActivity(intent);
    } else {
      sendReview();
    }
  }

  @OnClick(R.id.late)
  public void lateClicked() {
    // submitRating(true) sends a null key, which records the prompt as declined.
    Analytics.logUserEvent(getContext(), "rate_us_close_click");
    submitRating(true);
    dismiss();
  }

  public void setActivity(Activity activity) {
    this.activity = activity;
  }

  public void setReview(Review review) {
    this.review = review;
  }

  private void populateItems(Review result) {

    // Ratings 5 and 4 take their button label from the Review, while 1 to 3 use the configured
    // review-button text; each key string is what submitRating sends for that rating.
    items.add(new RatingItem(
            5,
            R.drawable.ic_smile5,
            R.drawable.ic_smile5_prev,
            AppConfigCache.toFormatString("cfb_rating_pleased_text"),
            result.satisfiedText,
            result.button,
            "satisfied"
    ));
    items.add(new RatingItem(
            4,
            R.drawable.ic_smile4,
            R.drawable.ic_smile4_prev,
            AppConfigCache.toFormatString("cfb_rating_good_text"),
            result.goodText,
            result.button,
            "good"
    ));
    items.add(new RatingItem(
            3,
            R.drawable.ic_smile3,
            R.drawable.ic_smile3_prev,
            AppConfigCache.toFormatString("cfb_rating_so_so_text"),
            result.fineText,
            AppConfigCache.toFormatString("cfb_rating_review_btn"),
            "fine"
    ));
    items.add(new RatingItem(
            2,
            R.drawable.ic_smile2,
            R.drawable.ic_smile2_prev,
            AppConfigCache.toFormatString("cfb_rating_dissatisfied_text"),
            result.displeasedText,
            AppConfigCache.toFormatString("cfb_rating_review_btn"),
            "displeased"
    ));
    items.add(new RatingItem(
            1,
            R.drawable.ic_smile1,
            R.drawable.ic_smile1_prev,
            AppConfigCache.toFormatString("cfb_rating_poor_text"),
            result.badText,
            AppConfigCache.toFormatString("cfb_rating_review_btn"),
            "bad"
    ));
  }

  private void bindReview(Review result){
    // Kept so sendReview can read feedbackThanks; rating 5 is selected by default.
    review = result;
    title.setText(result.title);

    populateItems(result);

    showItem(findItem(5), items);
  }

  public void attachToWindow(){
    // Both steps need the activity; without it the view is neither attached nor shown.
    if (activity != null)
      ((ViewGroup) activity.getWindow().getDecorView()).addView(this);
    if (activity != null)
      showAnimated();
  }

  private void submitRating(boolean decline){
    // With decline false the selected item's key is sent, so selected must be set; with decline
    // true the key is null.
    DataProvider.instance.sendReview(
            activity,
            App.instance.getGoogleAdId(activity),
            App.instance.getAuthToken(),
            decline ? null : selected.key
    ).subscribe(user -> {}, Actions.logExceptionHandler());
  }

  public void dismiss() {
    hideAnimated();
  }

  /**
   * Returns the item with the given rating. When no item matches, it returns items.get(4), which is the
   * rating-1 item.
   */
  private RatingItem findItem(int rating){
    RatingItem item = null;

    for (RatingItem candidate: items
         ) {
      if (candidate.rating == rating){
        item = candidate;
        break;
      }
    }

    // Needs at least five items, or get(4) throws IndexOutOfBoundsException when no rating
    // matches.
    return item == null ? items.get(4) : item;
  }

  private void showItem(RatingItem item, List<RatingItem> allItems){
    selected = item;
    imageMain.setImageDrawable(item.icon);
    text.setText(item.text);

    // Ratings 1 to 3 show the inputs with black rate text; 4 and 5 hide them and use the mango
    // color.
    if (selected.rating < 4){
      editEmailLayout.setVisibility(VISIBLE);
      editReviewLayout.setVisibility(VISIBLE);
      rate.setTextColor(getResources().getColor(R.color.black));
    } else {
      editEmailLayout.setVisibility(GONE);
      editReviewLayout.setVisibility(GONE);
      rate.setTextColor(getResources().getColor(R.color.mango));
    }

    rate.setText(item.title);
    reviewButton.setText(item.button);
    // Collects the other four items in list order; for example, selecting 3 leaves 5, 4, 2, 1,
    // which go to imageOne through imageFour.
    List<RatingItem> allItemsCopy = new ArrayList<>();
    List<ImageView> imageViews = new ArrayList<ImageView>(Arrays.asList(imageOne, imageTwo, imageThree, imageFour));

    for (RatingItem ratingItem: allItems
         ) {
      if (ratingItem.rating != item.rating){
        allItemsCopy.add(ratingItem);
      }
    }

    // Assumes exactly four remaining items, so the five ratings must be distinct; each tag holds
    // the rating that the image's click listener passes to findItem.
    for (int i = 0; i < 4; i++){
      imageViews.get(i).setImageDrawable(allItemsCopy.get(i).iconPressed);
      imageViews.get(i).setTag(allItemsCopy.get(i).rating);
    }

  }

  /**
   * Inner, not static, so the constructor can load both drawables through the enclosing view's
   * getResources; icon is the large image, iconPressed the small one, and key is the value sent by
   * submitRating.
   */
  private class RatingItem {
    private int rating;
    private Drawable icon;
    private Drawable iconPressed;
    private String title;
    private String text;
    private String button;
    private String key;

    RatingItem(int rating, int resId, int presRId, String title, String text, String button, String key){
      this.rating = rating;
      this.icon = getResources().getDrawable(resId);
      this.iconPressed = getResources().getDrawable(presRId);
      this.title = title;
      this.text = text;
      this.button = button;
      this.key = key;
    }

  }
}
