/*
 * Binds seven views of ReviewWelcomeView's layout to its package-visible fields and routes clicks
 * on the button and the later label to buttonSendClicked and lateClicked. unbind nulls those
 * fields and detaches both listeners, and it can run only once.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.brarovan.cash4brandsandroidapp.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReviewWelcomeView_ViewBinding implements Unbinder {
  private ReviewWelcomeView target;

  /**
   * Kept only so unbind can remove these two views' click listeners.
   */
  private View buttonView;
  private View lateView;

  public ReviewWelcomeView_ViewBinding(ReviewWelcomeView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imageMain = Utils.findRequiredViewAsType(source, ru.brarovan.cash4brandsandroidapp.R.id.image_main, "field 'imageMain'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, ru.brarovan.cash4brandsandroidapp.R.id.text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, ru.brarovan.cash4brandsandroidapp.R.id.button, "field 'reviewButton' and method 'buttonSendClicked'");
    target.reviewButton = Utils.castView(view, ru.brarovan.cash4brandsandroidapp.R.id.button, "field 'reviewButton'", Button.class);
    buttonView = view;
    // The debouncing listener drops repeat clicks until the next main-thread message, so a double
    // tap does not open two pop-ups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buttonSendClicked();
      }
    });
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
    ReviewWelcomeView target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.imageMain = null;
    target.text = null;
    target.reviewButton = null;
    target.late = null;
    target.linearLayout = null;
    target.container = null;

    // The anonymous listeners hold the target, so detaching them releases that reference.
    buttonView.setOnClickListener(null);
    buttonView = null;
    lateView.setOnClickListener(null);
    lateView = null;
  }
}
