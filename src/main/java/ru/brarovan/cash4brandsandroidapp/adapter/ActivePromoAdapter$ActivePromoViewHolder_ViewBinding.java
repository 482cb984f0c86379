/*
 * Fills the six TextView fields of an ActivePromoAdapter.ActivePromoViewHolder from a row view,
 * and nulls them again in unbind. There are no click listeners, so unbind only clears fields. A
 * second unbind throws because target is already null.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class ActivePromoAdapter$ActivePromoViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks this to refuse a second call.
   */
  private ActivePromoAdapter.ActivePromoViewHolder target;

  /**
   * source is the inflated row view, which has to contain every id listed below.
   */
  public ActivePromoAdapter$ActivePromoViewHolder_ViewBinding(ActivePromoAdapter.ActivePromoViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout lacks the id or the view is not a TextView. The quoted field name
    // appears in that error.
    target.textPromoName = Utils.findRequiredViewAsType(source, R.id.textPromoName, "field 'textPromoName'", TextView.class);
    target.textPromoText = Utils.findRequiredViewAsType(source, R.id.textPromoText, "field 'textPromoText'", TextView.class);
    target.textPromoDateActLabel = Utils.findRequiredViewAsType(source, R.id.textPromoDateActLabel, "field 'textPromoDateActLabel'", TextView.class);
    target.textPromoDateActValue = Utils.findRequiredViewAsType(source, R.id.textPromoDateActValue, "field 'textPromoDateActValue'", TextView.class);
    target.textPromoDateEndLabel = Utils.findRequiredViewAsType(source, R.id.textPromoDateEndLabel, "field 'textPromoDateEndLabel'", TextView.class);
    target.textPromoDateEndValue = Utils.findRequiredViewAsType(source, R.id.textPromoDateEndValue, "field 'textPromoDateEndValue'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local before the field is cleared, so the holder's fields can
    // still be nulled after target is set to null.
    ActivePromoAdapter.ActivePromoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textPromoName = null;
    target.textPromoText = null;
    target.textPromoDateActLabel = null;
    target.textPromoDateActValue = null;
    target.textPromoDateEndLabel = null;
    target.textPromoDateEndValue = null;
  }
}
