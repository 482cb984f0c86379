/*
 * Connects ShareHintFragment to its inflated layout. The constructor finds each view by id, stores
 * it in the fragment's fields and routes clicks on next, back and close to the fragment's button
 * methods. unbind undoes that work and may be called only once.
 */
package ru.brarovan.cash4brandsandroidapp.fragment.hint;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class ShareHintFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ShareHintFragment target;

  public ShareHintFragment_ViewBinding(ShareHintFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'buttonNext'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", FrameLayout.class);
    nextView = view;
    // The debouncing listener holds back repeated clicks, so one quick double tap does not call
    // buttonNext twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'buttonBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FrameLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'buttonClose'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", FrameLayout.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonClose();
      }
    });
    // hint has no click handler, so no view reference is kept for it.
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShareHintFragment target = this.target;
    // A second call throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.next = null;
    target.back = null;
    target.close = null;
    target.hint = null;

    // Removing the listeners drops the anonymous classes that point back to the fragment.
    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }

  /**
   * These keep the clickable views only so unbind can remove their listeners.
   */
  private View nextView;

  private View backView;

  private View closeView;
}
