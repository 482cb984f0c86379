/*
 * Attaches a help row's number label and clickable help text to its holder by id at construction.
 * unbind clears both fields and the stored target, and a second unbind throws
 * IllegalStateException.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.CircleLabelTextView;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;

public class OfflineDetailsHelpsAdapter$HelpDetailsViewHolder_ViewBinding implements Unbinder {
  private OfflineDetailsHelpsAdapter.HelpDetailsViewHolder target;

  public OfflineDetailsHelpsAdapter$HelpDetailsViewHolder_ViewBinding(
      OfflineDetailsHelpsAdapter.HelpDetailsViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // is not of the requested class.
    target.helpCountLabel = Utils.findRequiredViewAsType(source, R.id.helpCountLabel, "field 'helpCountLabel'", CircleLabelTextView.class);
    target.helpLabel = Utils.findRequiredViewAsType(source, R.id.helpLabel, "field 'helpLabel'", ClickableTextView.class);
  }

  @Override
  public void unbind() {
    OfflineDetailsHelpsAdapter.HelpDetailsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpCountLabel = null;
    target.helpLabel = null;
  }
}
