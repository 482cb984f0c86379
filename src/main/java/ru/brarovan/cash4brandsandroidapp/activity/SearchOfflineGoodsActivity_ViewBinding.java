/*
 * Binds the list, the two no-result texts and the no-result panel of SearchOfflineGoodsActivity,
 * after the base tab-bar binding has bound the base activity's views. The search field and cancel
 * button are not bound here because they sit in the action bar view the activity inflates at
 * runtime.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;

public class SearchOfflineGoodsActivity_ViewBinding extends baseDetailsTabBarActivity_ViewBinding {
  private SearchOfflineGoodsActivity target;

  public SearchOfflineGoodsActivity_ViewBinding(SearchOfflineGoodsActivity target, View source) {
    // The base binding runs first, so its views are in place before this class's own lookups.
    super(target, source);

    this.target = target;

    target.goodsByChecksRecyclerView = Utils.findRequiredViewAsType(source, R.id.goodsByChecksRecyclerView, "field 'goodsByChecksRecyclerView'", AppRecyclerView.class);
    target.noResultTitle = Utils.findRequiredViewAsType(source, R.id.noResultTitle, "field 'noResultTitle'", TextView.class);
    target.noResultText = Utils.findRequiredViewAsType(source, R.id.noResultText, "field 'noResultText'", TextView.class);
    target.noSearchResultsLayout = Utils.findRequiredViewAsType(source, R.id.noSearchResultsLayout, "field 'noSearchResultsLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchOfflineGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again.
    this.target = null;

    target.goodsByChecksRecyclerView = null;
    target.noResultTitle = null;
    target.noResultText = null;
    target.noSearchResultsLayout = null;

    // The base class releases its fields last, after this class's own.
    super.unbind();
  }
}
