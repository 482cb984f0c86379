/*
 * Binds the shop search screen's list, no-result texts and panel using the same ids as the goods
 * search layout, on top of the base tab-bar binding. The search field and cancel button, which
 * live in the runtime action bar view, are left to the activity.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;

public class SearchOfflineShopsActivity_ViewBinding extends baseDetailsTabBarActivity_ViewBinding {
  private SearchOfflineShopsActivity target;

  public SearchOfflineShopsActivity_ViewBinding(SearchOfflineShopsActivity target, View source) {
    // The base binding runs first so the base views are set before this class's own lookups.
    super(target, source);

    this.target = target;

    target.goodsByChecksRecyclerView = Utils.findRequiredViewAsType(source, R.id.goodsByChecksRecyclerView, "field 'goodsByChecksRecyclerView'", AppRecyclerView.class);
    target.noResultTitle = Utils.findRequiredViewAsType(source, R.id.noResultTitle, "field 'noResultTitle'", TextView.class);
    target.noResultText = Utils.findRequiredViewAsType(source, R.id.noResultText, "field 'noResultText'", TextView.class);
    target.noSearchResultsLayout = Utils.findRequiredViewAsType(source, R.id.noSearchResultsLayout, "field 'noSearchResultsLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchOfflineShopsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of clearing again.
    this.target = null;

    target.goodsByChecksRecyclerView = null;
    target.noResultTitle = null;
    target.noResultText = null;
    target.noSearchResultsLayout = null;

    // This class's fields are nulled before the base class releases its views.
    super.unbind();
  }
}
