/*
 * Connects a ProfileHint1Fragment to its layout. Each view is found by id, type-checked and stored
 * in the fragment's matching field, and the three button containers get click listeners that call
 * buttonNext, buttonBack and buttonClose. unbind reverses every step and throws if called a second
 * time.
 */
package ru.brarovan.cash4brandsandroidapp.fragment.hint;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class ProfileHint1Fragment_ViewBinding implements Unbinder {
  private ProfileHint1Fragment target;

  /**
   * Kept so unbind can remove the listeners after the fragment's fields are cleared.
   */
  private View nextView;
  private View backView;
  private View closeView;

  @UiThread
  public ProfileHint1Fragment_ViewBinding(final ProfileHint1Fragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'buttonNext'");
    // castView throws IllegalStateException, quoting this field description, if the view with this
    // id is not a FrameLayout.
    target.next = Utils.castView(view, R.id.next, "field 'next'", FrameLayout.class);
    nextView = view;
    // Debouncing ignores a second click that lands before the first has been handled, so a double
    // tap does not stack two page swaps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buttonNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'buttonBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FrameLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buttonBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'buttonClose'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", FrameLayout.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buttonClose();
      }
    });
    // The image takes no clicks, so it is found and cast in one call and no extra reference is
    // kept.
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProfileHint1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.next = null;
    target.back = null;
    target.close = null;
    target.hint = null;

    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
