/*
 * Binds the image and caption views of a HelpCashbackFragment from its inflated layout and clears
 * them again on unbind; no click handlers are attached, and a second unbind throws.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class HelpCashbackFragment_ViewBinding implements Unbinder {
  private HelpCashbackFragment target;

  public HelpCashbackFragment_ViewBinding(HelpCashbackFragment target, View source) {
    this.target = target;

    // Each lookup fails, citing the quoted field, if the id is missing or the view has another
    // type.
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.textViewHelpCashbackLabel = Utils.findRequiredViewAsType(source, R.id.textViewHelpCashbackLabel, "field 'textViewHelpCashbackLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpCashbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
    target.textViewHelpCashbackLabel = null;
  }
}
