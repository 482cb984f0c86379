/*
 * Binds CheckScanView's annotated fields to views found by id under the given root, failing if any
 * required view is missing or has the wrong type. It routes the scan button's clicks to
 * pushToQRScanner through a debouncing listener. unbind clears those fields and the listener once,
 * and a second call throws.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class CheckScanView_ViewBinding implements Unbinder {
  private CheckScanView target;

  private View scanCheckBtnView;

  public CheckScanView_ViewBinding(final CheckScanView target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imageMain = Utils.findRequiredViewAsType(source, R.id.image_main, "field 'imageMain'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scanCheckBtn, "field 'scanCheckBtn' and method 'pushToQRScanner'");
    target.scanCheckBtn = Utils.castView(view, R.id.scanCheckBtn, "field 'scanCheckBtn'", Button.class);
    // The button is kept here so unbind can detach its click listener after the target's fields
    // are cleared.
    scanCheckBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pushToQRScanner();
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.pop_up_container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CheckScanView target = this.target;
    // Clearing target first makes this the one-shot guard against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.imageMain = null;
    target.text = null;
    target.scanCheckBtn = null;
    target.container = null;

    scanCheckBtnView.setOnClickListener(null);
    scanCheckBtnView = null;
  }
}
