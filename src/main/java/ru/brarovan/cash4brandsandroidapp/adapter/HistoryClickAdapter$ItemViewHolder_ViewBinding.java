/*
 * Binds the three view fields of a HistoryClickAdapter.ItemViewHolder to views under a root when
 * constructed, and nulls them in unbind, which throws if called a second time.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class HistoryClickAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private HistoryClickAdapter.ItemViewHolder target;

  public HistoryClickAdapter$ItemViewHolder_ViewBinding(HistoryClickAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);
    // The field imageViewSource is looked up under the id source, so renaming either side must
    // keep this pairing intact.
    target.imageViewSource = Utils.findRequiredViewAsType(source, R.id.source, "field 'imageViewSource'", ImageView.class);
  }

  @Override
  public void unbind() {
    HistoryClickAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewDate = null;
    target.imageViewSource = null;
  }
}
