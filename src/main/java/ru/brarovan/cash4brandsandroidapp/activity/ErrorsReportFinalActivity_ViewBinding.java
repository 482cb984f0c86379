/*
 * Connects ErrorsReportFinalActivity's annotated fields and click handler to the views of its
 * layout, after the parent binding has handled the base class's views. The constructor looks up
 * each required view by id and casts it to the field's type. Clicks on the send button pass
 * through a debouncing listener to sendErrorsDataClicked, and unbind reverses every assignment.
 * The fields are assigned directly, so they must stay non-private and in this package.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class ErrorsReportFinalActivity_ViewBinding extends baseDetailsTabBarActivity_ViewBinding {
  private ErrorsReportFinalActivity target;

  private View toErrorsProcessBtnView;

  public ErrorsReportFinalActivity_ViewBinding(final ErrorsReportFinalActivity target, View source) {
    super(target, source);

    this.target = target;

    target.productsRecyclerView = Utils.findRequiredViewAsType(source, R.id.productsRecyclerView, "field 'productsRecyclerView'", RecyclerView.class);
    target.waitRequestLayout = Utils.findRequiredViewAsType(source, R.id.waitRequestLayout, "field 'waitRequestLayout'", LinearLayout.class);
    // The description string names both the field and the click method, for the error raised when
    // the view is not found.
    View view = Utils.findRequiredView(source, R.id.toErrorsProcessBtn, "field 'toErrorsProcessBtn' and method 'sendErrorsDataClicked'");
    target.toErrorsProcessBtn = Utils.castView(view, R.id.toErrorsProcessBtn, "field 'toErrorsProcessBtn'", Button.class);
    toErrorsProcessBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendErrorsDataClicked();
      }
    });
    target.finalCheckErrorTitle = Utils.findRequiredViewAsType(source, R.id.finalCheckErrorTitle, "field 'finalCheckErrorTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ErrorsReportFinalActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productsRecyclerView = null;
    target.waitRequestLayout = null;
    target.toErrorsProcessBtn = null;
    target.finalCheckErrorTitle = null;

    // Removing the listener drops the button's reference back to the activity.
    toErrorsProcessBtnView.setOnClickListener(null);
    toErrorsProcessBtnView = null;

    super.unbind();
  }
}
