/*
 * Connects a ReviewPopUpView to its inflated layout by looking up sixteen views by id into the
 * view's package-visible fields, and routes clicks on the send button and the later label to
 * buttonSendClicked and lateClicked. unbind reverses both steps: it nulls every field and removes
 * the two click listeners. It can run once only, because the first call clears the stored target.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import ru.brarovan.cash4brandsandroidapp.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class ReviewPopUpView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ReviewPopUpView target;

  /**
   * Kept only so unbind can remove the click listeners from these two views.
   */
  private View buttonView;
  private View lateView;

  public ReviewPopUpView_ViewBinding(ReviewPopUpView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the quoted field so a broken layout is easy to trace.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imageMain = Utils.findRequiredViewAsType(source, ru.brarovan.cash4brandsandroidapp.R.id.image_main, "field 'imageMain'", ImageView.class);
    target.imageOne = Utils.findRequiredViewAsType(source, ru.brarovan.cash4brandsandroidapp.R.id.image_one, "field 'imageOne'", ImageView.class);
    target.rate = Utils.findRequiredViewAsType(source, ru.brarovan.cash4brandsandroidapp.R.id.rate, "field 'rate'", TextView.class);
    target.imageTwo = Utils.findRequiredViewAsType(source, ru.brarovan.cash4brandsandroidapp.R.id.image_two, "field 'imageTwo'", ImageView.class);
    target.imageThree = Utils.findRequiredViewAsType(source, ru.brarovan.cash4brandsandroidapp.R.id.image_three, "field 'imageThree'", ImageView.class);
    target.imageFour = Utils.findRequiredViewAsType(source, ru.brarovan.cash4brandsandroidapp.R.id.image_four, "field 'imageFour'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, ru.brarovan.cash4brandsandroidapp.R.id.text, "field 'text'", TextView.class);
    target.editEmailLayout = Utils.findRequiredViewAsType(source, ru.brarovan.cash4brandsandroidapp.R.id.edit_email_layout, "field 'editEmailLayout'", TextInputLayout.class);
    target.editEmail = Utils.findRequiredViewAsType(source, ru.brarovan.cash4brandsandroidapp.R.id.edit_email, "field 'editEmail'", AppCompatEditText.class);
    target.editReviewLayout = Utils.findRequiredViewAsType(source, ru.brarovan.cash4brandsandroidapp.R.id.edit_review_layout, "field 'editReviewLayout'", TextInputLayout.class);
    target.editReview = Utils.findRequiredViewAsType(source, ru.brarovan.cash4brandsandroidapp.R.id.edit_review, "field 'editReview'", AppCompatEditText.class);
    // The lookup and the cast are split so the same view can be stored in the field and also
    // receive the listener; the description names both the field and the method.
    view = Utils.findRequiredView(source, ru.brarovan.cash4brandsandroidapp.R.id.button, "field 'reviewButton' and method 'buttonSendClicked'");
    target.reviewButton = Utils.castView(view, ru.brarovan.cash4brandsandroidapp.R.id.button, "field 'reviewButton'", Button.class);
    buttonView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread message, so a double tap does not run buttonSendClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buttonSendClicked();
      }
    });
    // Same pattern as the send button: the field is bound and the click is routed to lateClicked.
    view = Utils.findRequiredView(source, ru.brarovan.cash4brandsandroidapp.R.id.late, "field 'late' and method 'lateClicked'");
    target.late = Utils.castView(view, ru.brarovan.cash4brandsandroidapp.R.id.late, "field 'late'", TextView.class);
    lateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.lateClicked();
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, ru.brarovan.cash4brandsandroidapp.R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, ru.brarovan.cash4brandsandroidapp.R.id.pop_up_container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ReviewPopUpView target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.imageMain = null;
    target.imageOne = null;
    target.rate = null;
    target.imageTwo = null;
    target.imageThree = null;
    target.imageFour = null;
    target.text = null;
    target.editEmailLayout = null;
    target.editEmail = null;
    target.editReviewLayout = null;
    target.editReview = null;
    target.reviewButton = null;
    target.late = null;
    target.linearLayout = null;
    target.container = null;

    // The anonymous listeners capture the target, so removing them drops the views' last reference
    // to it through these bindings.
    buttonView.setOnClickListener(null);
    buttonView = null;
    lateView.setOnClickListener(null);
    lateView = null;
  }
}
