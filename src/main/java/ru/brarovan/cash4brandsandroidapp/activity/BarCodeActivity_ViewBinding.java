/*
 * Binds the barcode screen's text views, image view and progress bar by id. It also routes taps on
 * the close view to the screen's close method. The constructor fills the fields, and unbind clears
 * them along with the listener, failing on a second call.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class BarCodeActivity_ViewBinding implements Unbinder {
  private BarCodeActivity target;

  /**
   * Only the close view gets a listener, so only this one view is kept for removal in unbind.
   */
  private View closeView;

  public BarCodeActivity_ViewBinding(final BarCodeActivity target, View source) {
    this.target = target;

    View view;
    target.textForUserTop = Utils.findRequiredViewAsType(source, R.id.text_for_user_top, "field 'textForUserTop'", TextView.class);
    target.textForUserCenter = Utils.findRequiredViewAsType(source, R.id.text_for_user_center, "field 'textForUserCenter'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    target.underBarcode = Utils.findRequiredViewAsType(source, R.id.under_barcode, "field 'underBarcode'", TextView.class);
    target.barcode = Utils.findRequiredViewAsType(source, R.id.barcode, "field 'barcode'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The close view is not stored in a field on the screen. It is only looked up so it can
    // receive a click handler.
    view = Utils.findRequiredView(source, R.id.close, "method 'closeOfflineBarcode'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closeOfflineBarcode();
      }
    });
  }

  @Override
  public void unbind() {
    BarCodeActivity target = this.target;
    // Bindings can only be cleared once, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textForUserTop = null;
    target.textForUserCenter = null;
    target.header = null;
    target.underBarcode = null;
    target.barcode = null;
    target.progressBar = null;

    // Removing the listener releases the anonymous class's reference to the screen.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
