/*
 * Attaches a percent row's views to its holder. title comes from the titlePercent id, percent from
 * percent, and container from percentItemContainer, so field names and ids differ. unbind clears
 * the three fields and the stored target.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;

public class PercentDistributionAdapter$PercentDistributionHolder_ViewBinding implements Unbinder {
  private PercentDistributionAdapter.PercentDistributionHolder target;

  public PercentDistributionAdapter$PercentDistributionHolder_ViewBinding(
      PercentDistributionAdapter.PercentDistributionHolder target, View source) {
    this.target = target;

    // The quoted description names the field, not the id, in the exception thrown when the view is
    // missing or has another class.
    target.title = Utils.findRequiredViewAsType(source, R.id.titlePercent, "field 'title'", ClickableTextView.class);
    target.percent = Utils.findRequiredViewAsType(source, R.id.percent, "field 'percent'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.percentItemContainer, "field 'container'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    PercentDistributionAdapter.PercentDistributionHolder target = this.target;
    // After the first unbind, target is null, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.percent = null;
    target.container = null;
  }
}
