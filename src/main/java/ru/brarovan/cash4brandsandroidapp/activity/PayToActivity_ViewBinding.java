/*
 * Binds the activity's fragment container FrameLayout to its field and clears it in unbind. A
 * missing or differently typed view fails at bind time, and a second unbind throws because the
 * target is already null.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class PayToActivity_ViewBinding implements Unbinder {
  private PayToActivity target;

  public PayToActivity_ViewBinding(PayToActivity target, View source) {
    this.target = target;

    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PayToActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;
  }
}
