/*
 * Connects a MyCashBackHint2Fragment to its inflated layout. The constructor finds the next, back
 * and close containers and the hint image by id, writes them into the fragment's fields and routes
 * clicks on the containers to the matching button methods. unbind clears those fields and
 * listeners and may run only once per binding.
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

public class MyCashBackHint2Fragment_ViewBinding implements Unbinder {
  private MyCashBackHint2Fragment target;

  private View nextView;
  private View backView;
  private View closeView;

  @UiThread
  public MyCashBackHint2Fragment_ViewBinding(final MyCashBackHint2Fragment target, View source) {
    this.target = target;

    View view;
    // Fails with IllegalStateException naming this field and method if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'buttonNext'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", FrameLayout.class);
    nextView = view;
    // Debounced so a quick double tap cannot call buttonNext twice, which here would issue the
    // exit request and finish the activity twice.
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
    MyCashBackHint2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.next = null;
    target.back = null;
    target.close = null;
    target.hint = null;

    // The views were saved in their own fields because the fragment's fields were nulled just
    // above.
    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
