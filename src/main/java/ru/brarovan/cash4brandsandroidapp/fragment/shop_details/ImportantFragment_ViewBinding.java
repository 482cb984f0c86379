/*
 * Connects ImportantFragment to its inflated layout. The constructor finds ten views by id, checks
 * each against the expected class and stores it in the matching fragment field. unbind sets those
 * fields back to null. None of these views gets a click listener, so unbinding needs no further
 * cleanup.
 */
package ru.brarovan.cash4brandsandroidapp.fragment.shop_details;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;
import ru.brarovan.cash4brandsandroidapp.controls.NoScrollWebView;

public class ImportantFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the fragment's fields; null once unbind has run.
   */
  private ImportantFragment target;

  public ImportantFragment_ViewBinding(ImportantFragment target, View source) {
    this.target = target;

    // The view id strings differ from several field names, so the id in each lookup, not the field
    // name, picks the view.
    target.waitingLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout6, "field 'waitingLayout'", ConstraintLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    target.waitingTimeCashback = Utils.findRequiredViewAsType(source, R.id.waiting_time_cashback, "field 'waitingTimeCashback'", TextView.class);
    target.text_block = Utils.findRequiredViewAsType(source, R.id.text_block, "field 'text_block'", TextView.class);
    target.text_block2 = Utils.findRequiredViewAsType(source, R.id.text_block2, "field 'text_block2'", ClickableTextView.class);
    // findRequiredViewAsType throws when the id is absent or the view has a different class, and
    // the quoted text names the field in that error.
    target.waitingTimeText = Utils.findRequiredViewAsType(source, R.id.textView13, "field 'waitingTimeText'", TextView.class);
    target.percentDistribution = Utils.findRequiredViewAsType(source, R.id.percentDistribution, "field 'percentDistribution'", ConstraintLayout.class);
    target.percentDistributionList = Utils.findRequiredViewAsType(source, R.id.percentDistributionList, "field 'percentDistributionList'", RecyclerView.class);
    target.layoutImportant = Utils.findRequiredViewAsType(source, R.id.layoutFrame4, "field 'layoutImportant'", ConstraintLayout.class);
    target.webViewDescription = Utils.findRequiredViewAsType(source, R.id.webViewDescription, "field 'webViewDescription'", NoScrollWebView.class);
  }

  @Override
  public void unbind() {
    ImportantFragment target = this.target;
    // Calling unbind twice throws here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views of a destroyed layout.
    target.waitingLayout = null;
    target.scrollView = null;
    target.waitingTimeCashback = null;
    target.text_block = null;
    target.text_block2 = null;
    target.waitingTimeText = null;
    target.percentDistribution = null;
    target.percentDistributionList = null;
    target.layoutImportant = null;
    target.webViewDescription = null;
  }
}
