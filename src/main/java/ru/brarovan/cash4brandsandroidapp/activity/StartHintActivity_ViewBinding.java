/*
 * Binds the hint activity's web view and close image into the activity's fields, and attaches
 * debounced click listeners that send taps on the OK button and on the close image to the
 * activity's handlers. Each lookup is required, so the constructor must run after the layout
 * holding these ids is inflated. unbind undoes all of it and may be called only once.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class StartHintActivity_ViewBinding implements Unbinder {
  private StartHintActivity target;

  private View okButton;

  private View closeCrossImgView;

  public StartHintActivity_ViewBinding(final StartHintActivity target, View source) {
    this.target = target;

    View view;
    target.contentWebView = Utils.findRequiredViewAsType(source, R.id.contentWebView, "field 'contentWebView'", WebView.class);
    // closeCross is looked up again below for its click listener, so the same view is held both by
    // the activity field and by closeCrossImgView.
    target.closeCross = Utils.findRequiredViewAsType(source, R.id.closeCross, "field 'closeCross'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.okButton, "method 'okButtonClicked'");
    okButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeCross, "method 'crossClicked'");
    closeCrossImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.crossClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StartHintActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentWebView = null;
    target.closeCross = null;

    // Clearing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    okButton.setOnClickListener(null);
    okButton = null;
    closeCrossImgView.setOnClickListener(null);
    closeCrossImgView = null;
  }
}
