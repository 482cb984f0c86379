/*
 * Binds the text views, the rules list and the progress bar into CashbackRulesActivity, and clears
 * them again in unbind. The progress bar uses an optional lookup, so a layout without it leaves
 * the field null instead of throwing. There is no base binding to call, since this class
 * implements Unbinder directly.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;

public class CashbackRulesActivity_ViewBinding implements Unbinder {
  private CashbackRulesActivity target;

  public CashbackRulesActivity_ViewBinding(CashbackRulesActivity target, View source) {
    this.target = target;

    target.textView11 = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'textView11'", TextView.class);
    target.textView22 = Utils.findRequiredViewAsType(source, R.id.textView22, "field 'textView22'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rules_list, "field 'recyclerView'", AppRecyclerView.class);
    // The optional lookup returns null rather than failing when rules_progress_bar is absent.
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.rules_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CashbackRulesActivity target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView11 = null;
    target.textView22 = null;
    target.recyclerView = null;
    target.progressBar = null;
  }
}
