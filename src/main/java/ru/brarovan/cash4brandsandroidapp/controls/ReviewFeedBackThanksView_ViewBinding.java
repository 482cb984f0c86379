/*
 * Finds four child views in a source view and stores them in the package-visible fields of a
 * ReviewFeedBackThanksView, then clears those fields again in unbind. The constructor does all the
 * binding, and unbind can run only once: a second call finds the stored target already null and
 * throws IllegalStateException.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import ru.brarovan.cash4brandsandroidapp.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ReviewFeedBackThanksView_ViewBinding implements Unbinder {
  private ReviewFeedBackThanksView target;

  public ReviewFeedBackThanksView_ViewBinding(ReviewFeedBackThanksView target, View source) {
    this.target = target;

    // Each lookup throws, with a message naming the quoted field, if the id is missing from the
    // source or the view has another type, so a layout lacking any of these four ids cannot be
    // bound.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, ru.brarovan.cash4brandsandroidapp.R.id.text, "field 'text'", TextView.class);
    target.buttonOk = Utils.findRequiredViewAsType(source, ru.brarovan.cash4brandsandroidapp.R.id.button, "field 'buttonOk'", Button.class);
    target.container = Utils.findRequiredViewAsType(source, ru.brarovan.cash4brandsandroidapp.R.id.pop_up_container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ReviewFeedBackThanksView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.text = null;
    target.buttonOk = null;
    target.container = null;
  }
}
