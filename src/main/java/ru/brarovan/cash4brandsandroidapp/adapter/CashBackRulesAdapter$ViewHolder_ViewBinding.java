/*
 * Fills the three TextView fields of a CashBackRulesAdapter.ViewHolder from its row view, and
 * nulls them in unbind. A second unbind throws because target is already null.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class CashBackRulesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CashBackRulesAdapter.ViewHolder target;

  public CashBackRulesAdapter$ViewHolder_ViewBinding(CashBackRulesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Field names differ from the ids: sort, title and text map to rule_sort, rule_title and
    // rule_text.
    target.sort = Utils.findRequiredViewAsType(source, R.id.rule_sort, "field 'sort'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.rule_title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.rule_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be nulled after target is cleared.
    CashBackRulesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sort = null;
    target.title = null;
    target.text = null;
  }
}
