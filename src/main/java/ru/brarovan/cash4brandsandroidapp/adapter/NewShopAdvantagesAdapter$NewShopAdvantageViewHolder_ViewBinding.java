/*
 * Attaches a new-shop advantage row's three views to its holder. The constructor finds the count
 * label, the title and the clickable description by id in the source view. unbind clears those
 * fields and the stored target.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.CircleLabelTextView;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;

public class NewShopAdvantagesAdapter$NewShopAdvantageViewHolder_ViewBinding implements Unbinder {
  private NewShopAdvantagesAdapter.NewShopAdvantageViewHolder target;

  public NewShopAdvantagesAdapter$NewShopAdvantageViewHolder_ViewBinding(
      NewShopAdvantagesAdapter.NewShopAdvantageViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw IllegalStateException
    // naming the field.
    target.advantageCountLabel = Utils.findRequiredViewAsType(source, R.id.advantageCountLabel, "field 'advantageCountLabel'", CircleLabelTextView.class);
    target.advantageTitle = Utils.findRequiredViewAsType(source, R.id.advantageTitle, "field 'advantageTitle'", TextView.class);
    target.advantageDescription = Utils.findRequiredViewAsType(source, R.id.advantageDescription, "field 'advantageDescription'", ClickableTextView.class);
  }

  @Override
  public void unbind() {
    NewShopAdvantagesAdapter.NewShopAdvantageViewHolder target = this.target;
    // A second unbind call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advantageCountLabel = null;
    target.advantageTitle = null;
    target.advantageDescription = null;
  }
}
