/*
 * Connects UnverifiedChecksFragment's annotated fields and click handler to the views of an
 * inflated layout, and undoes that on unbind. The constructor looks up each view by id, writing
 * straight into the fragment's package-private fields, and wires the scan button to
 * pushToQRScanner through ButterKnife's DebouncingOnClickListener, which drops rapid repeated
 * taps. unbind clears the same fields and the listener, and may run only once per binding.
 */
package ru.brarovan.cash4brandsandroidapp.fragment.your_checks;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;

public class UnverifiedChecksFragment_ViewBinding implements Unbinder {
  private UnverifiedChecksFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View scanCheckButton;

  public UnverifiedChecksFragment_ViewBinding(final UnverifiedChecksFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing from the layout or the view has another type.
    target.haveChecksLayout = Utils.findRequiredViewAsType(source, R.id.haveChecksLayout, "field 'haveChecksLayout'", LinearLayout.class);
    target.notHaveChecksLayout = Utils.findRequiredViewAsType(source, R.id.notHaveChecksLayout, "field 'notHaveChecksLayout'", LinearLayout.class);
    target.checksRecyclerView = Utils.findRequiredViewAsType(source, R.id.checksRecyclerView, "field 'checksRecyclerView'", AppRecyclerView.class);
    target.startInfoHeader = Utils.findRequiredViewAsType(source, R.id.startInfoHeader, "field 'startInfoHeader'", TextView.class);
    target.startInfoText = Utils.findRequiredViewAsType(source, R.id.startInfoText, "field 'startInfoText'", TextView.class);
    target.startInfoImage = Utils.findRequiredViewAsType(source, R.id.startInfoImage, "field 'startInfoImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.scanCheckBtn, "method 'pushToQRScanner'");
    scanCheckButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pushToQRScanner();
      }
    });
  }

  @Override
  public void unbind() {
    UnverifiedChecksFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.haveChecksLayout = null;
    target.notHaveChecksLayout = null;
    target.checksRecyclerView = null;
    target.startInfoHeader = null;
    target.startInfoText = null;
    target.startInfoImage = null;

    // Removing the listener drops the anonymous class's reference to the fragment held by the
    // button.
    scanCheckButton.setOnClickListener(null);
    scanCheckButton = null;
  }
}
