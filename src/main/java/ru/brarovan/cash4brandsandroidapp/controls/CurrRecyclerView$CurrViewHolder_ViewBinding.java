/*
 * Looks up the currency row's title TextView by id and stores it in the view holder; unbind clears
 * it and throws if the binding was already cleared.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class CurrRecyclerView$CurrViewHolder_ViewBinding implements Unbinder {
  private CurrRecyclerView.CurrViewHolder target;

  public CurrRecyclerView$CurrViewHolder_ViewBinding(CurrRecyclerView.CurrViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout has no TextView with this id.
    target.textViewCurrTitle = Utils.findRequiredViewAsType(source, R.id.textViewCurrTitle, "field 'textViewCurrTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CurrRecyclerView.CurrViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewCurrTitle = null;
  }
}
