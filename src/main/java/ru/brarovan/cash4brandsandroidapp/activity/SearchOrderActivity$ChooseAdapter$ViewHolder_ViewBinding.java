/*
 * Binds the ChooseAdapter view holder's nameView to the TextView with id textView in the row it is
 * given, and keeps the holder so unbind can null that field again.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class SearchOrderActivity$ChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchOrderActivity.ChooseAdapter.ViewHolder target;

  public SearchOrderActivity$ChooseAdapter$ViewHolder_ViewBinding(
      SearchOrderActivity.ChooseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'nameView'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read and then cleared first, so a second unbind call finds null and throws
    // instead of silently doing nothing.
    SearchOrderActivity.ChooseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
  }
}
