/*
 * Binds a MyCashBackHint1Fragment to its inflated layout. The constructor finds each view by id,
 * stores it in the fragment's field and wires the three button containers to buttonNext,
 * buttonBack and buttonClose. unbind undoes this and may run only once.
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

public class MyCashBackHint1Fragment_ViewBinding implements Unbinder {
  private MyCashBackHint1Fragment target;

  /**
   * Kept separately because unbind needs these views after the fragment's own fields are nulled.
   */
  private View nextView;
  private View backView;
  private View closeView;

  @UiThread
  public MyCashBackHint1Fragment_ViewBinding(final MyCashBackHint1Fragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, quoting this description, if the layout lacks the id. castView
    // likewise fails if the view is not a FrameLayout.
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'buttonNext'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", FrameLayout.class);
    nextView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap does not queue two page swaps.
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
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyCashBackHint1Fragment target = this.target;
    // A second unbind fails fast here rather than on the already-nulled view fields.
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
