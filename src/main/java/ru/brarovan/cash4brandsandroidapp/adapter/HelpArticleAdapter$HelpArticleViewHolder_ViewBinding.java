/*
 * Binds the title text and the web view of a help-article row, both required, so a missing id
 * throws during binding. Clicks on the helpArticleTitle view are routed to helpArticleTitleClick
 * through a debouncing listener. unbind clears both fields, detaches that click listener, and
 * throws if it is called twice.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class HelpArticleAdapter$HelpArticleViewHolder_ViewBinding implements Unbinder {
  private HelpArticleAdapter.HelpArticleViewHolder target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View helpArticleTitleView;

  public HelpArticleAdapter$HelpArticleViewHolder_ViewBinding(final HelpArticleAdapter.HelpArticleViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.textViewArticleTitle = Utils.findRequiredViewAsType(source, R.id.textViewArticleTitle, "field 'textViewArticleTitle'", TextView.class);
    target.articlewebview = Utils.findRequiredViewAsType(source, R.id.articlewebview, "field 'articlewebview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.helpArticleTitle, "method 'helpArticleTitleClick'");
    helpArticleTitleView = view;
    // Repeated rapid clicks are filtered by the debouncing listener before reaching the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.helpArticleTitleClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HelpArticleAdapter.HelpArticleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewArticleTitle = null;
    target.articlewebview = null;

    helpArticleTitleView.setOnClickListener(null);
    helpArticleTitleView = null;
  }
}
