/*
 * Attaches the eight view fields of a HistoryPaymentAdapter.ItemViewHolder to views found by id
 * under the row root, and releases them in unbind. Every lookup is required, so a missing id or a
 * view of another class makes construction fail with an error naming the field. Unbind clears the
 * target first, so a second call throws IllegalStateException rather than nulling the fields
 * again.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class HistoryPaymentAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private HistoryPaymentAdapter.ItemViewHolder target;

  public HistoryPaymentAdapter$ItemViewHolder_ViewBinding(
      HistoryPaymentAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.textViewStatusLabel = Utils.findRequiredViewAsType(source, R.id.textViewStatusLabel, "field 'textViewStatusLabel'", TextView.class);
    target.textViewPaySumLabel = Utils.findRequiredViewAsType(source, R.id.textViewPaySumLabel, "field 'textViewPaySumLabel'", TextView.class);
    target.textViewCard = Utils.findRequiredViewAsType(source, R.id.textViewCard, "field 'textViewCard'", TextView.class);
    target.textViewNumber = Utils.findRequiredViewAsType(source, R.id.textViewNumber, "field 'textViewNumber'", TextView.class);
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.textViewStatus, "field 'textViewStatus'", TextView.class);
    target.textViewPayDate = Utils.findRequiredViewAsType(source, R.id.textViewPayDate, "field 'textViewPayDate'", TextView.class);
    // Bound like the others; the holder writes the formatted add-date line into it.
    target.textView19 = Utils.findRequiredViewAsType(source, R.id.textView19, "field 'textView19'", TextView.class);
    target.textViewPaySum = Utils.findRequiredViewAsType(source, R.id.textViewPaySum, "field 'textViewPaySum'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryPaymentAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewStatusLabel = null;
    target.textViewPaySumLabel = null;
    target.textViewCard = null;
    target.textViewNumber = null;
    target.textViewStatus = null;
    target.textViewPayDate = null;
    target.textView19 = null;
    target.textViewPaySum = null;
  }
}
