/*
 * Connects ErrorsReportActivity's annotated fields and click handler to the views of its layout,
 * after the parent binding has handled the base class's views. The constructor looks up each
 * required view by id and casts it to the field's type. It routes clicks on the next-step button
 * through a debouncing listener to pushToErrorsStepsProcess, and unbind reverses every assignment.
 * Because the binding assigns the fields directly, they must stay non-private and in this package.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class ErrorsReportActivity_ViewBinding extends baseDetailsTabBarActivity_ViewBinding {
  private ErrorsReportActivity target;

  private View toErrorsProcessBtnView;

  public ErrorsReportActivity_ViewBinding(final ErrorsReportActivity target, View source) {
    super(target, source);

    this.target = target;

    target.productsRecyclerView = Utils.findRequiredViewAsType(source, R.id.productsRecyclerView, "field 'productsRecyclerView'", RecyclerView.class);
    target.nextStepButtonLayout = Utils.findRequiredViewAsType(source, R.id.nextStepButtonLayout, "field 'nextStepButtonLayout'", ConstraintLayout.class);
    // The description string names both the field and the method, for the error raised when the
    // view is not found.
    View view = Utils.findRequiredView(source, R.id.toErrorsProcessBtn, "field 'toErrorsProcessBtn' and method 'pushToErrorsStepsProcess'");
    target.toErrorsProcessBtn = Utils.castView(view, R.id.toErrorsProcessBtn, "field 'toErrorsProcessBtn'", Button.class);
    toErrorsProcessBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pushToErrorsStepsProcess();
      }
    });
    target.checkErrorTitle = Utils.findRequiredViewAsType(source, R.id.CheckErrorTitle, "field 'checkErrorTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ErrorsReportActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productsRecyclerView = null;
    target.nextStepButtonLayout = null;
    target.toErrorsProcessBtn = null;
    target.checkErrorTitle = null;

    // Removing the listener drops the button's reference back to the activity.
    toErrorsProcessBtnView.setOnClickListener(null);
    toErrorsProcessBtnView = null;

    super.unbind();
  }
}
