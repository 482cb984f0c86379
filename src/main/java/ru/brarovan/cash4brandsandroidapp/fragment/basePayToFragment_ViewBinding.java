/*
 * Extends the base fragment binding to wire basePayToFragment's receive button to
 * buttonPaymentReceiveClick. It also looks up the optional shadow and progress bar, which stay
 * null when the layout lacks them. unbind clears these fields and the click listener, then hands
 * over to the parent binding.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class basePayToFragment_ViewBinding extends baseFragment_ViewBinding {
  private basePayToFragment target;

  private View buttonView;

  public basePayToFragment_ViewBinding(final basePayToFragment target, View source) {
    // The parent binds the baseFragment fields before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    // The receive button is required, so a layout without it fails here.
    view = Utils.findRequiredView(source, R.id.buttonPaymentReceive, "method 'buttonPaymentReceiveClick'");
    target.buttonPaymentReceive = Utils.castView(view, R.id.buttonPaymentReceive, "field 'buttonPaymentReceive'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonPaymentReceiveClick(v);
      }
    });
    // findOptionalViewAsType leaves the field null when the id is absent, and setReceiveLoading
    // handles that.
    target.shadowButtonPaymentReceive = Utils.findOptionalViewAsType(source, R.id.shadowButtonPaymentReceive, "field 'shadowButtonPaymentReceive'", ImageView.class);
    target.progressBarButtonPaymentReceive = Utils.findOptionalViewAsType(source, R.id.progressBarButtonPaymentReceive, "field 'progressBarButtonPaymentReceive'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    basePayToFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.buttonPaymentReceive = null;
    target.shadowButtonPaymentReceive = null;
    target.progressBarButtonPaymentReceive = null;

    buttonView.setOnClickListener(null);
    buttonView = null;

    // The parent's unbind runs last, after this class has cleared its own fields and listener.
    super.unbind();
  }
}
