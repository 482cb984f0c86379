/*
 * Binds a ProfileHint2Fragment to its inflated view. The constructor fills next, back, close and
 * hint from the layout by id and sends clicks on the three containers to buttonNext, buttonBack
 * and buttonClose. unbind empties those fields, detaches the listeners and forgets the target, so
 * a later unbind call throws.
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

public class ProfileHint2Fragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind nulls it first, and a null value makes any later call fail.
   */
  private ProfileHint2Fragment target;

  private View nextView;
  private View backView;
  private View closeView;

  @UiThread
  public ProfileHint2Fragment_ViewBinding(final ProfileHint2Fragment target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the layout has no view with this
    // id.
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'buttonNext'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", FrameLayout.class);
    nextView = view;
    // Both back and next swap pages here, and debouncing stops one fast double tap from committing
    // two replacements.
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
    ProfileHint2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so it no longer holds views from this layout.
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
