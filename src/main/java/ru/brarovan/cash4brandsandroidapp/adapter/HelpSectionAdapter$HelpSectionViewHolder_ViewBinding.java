/*
 * Binds the section title view of a help-section row, failing during binding if the layout lacks
 * it. unbind clears it, and a second call throws IllegalStateException.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class HelpSectionAdapter$HelpSectionViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private HelpSectionAdapter.HelpSectionViewHolder target;

  public HelpSectionAdapter$HelpSectionViewHolder_ViewBinding(HelpSectionAdapter.HelpSectionViewHolder target,
      View source) {
    this.target = target;

    target.textViewSectionTitle = Utils.findRequiredViewAsType(source, R.id.textViewSectionTitle, "field 'textViewSectionTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpSectionAdapter.HelpSectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewSectionTitle = null;
  }
}
