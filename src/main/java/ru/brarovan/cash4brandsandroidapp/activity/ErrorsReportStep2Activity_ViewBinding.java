/*
 * Connects ErrorsReportStep2Activity's annotated fields and click handler to the views of its
 * layout, after the parent binding has handled the base class's views. The constructor looks up
 * each required view by id and casts it to the field's type, and unbind reverses each assignment.
 * The next-step button is not kept in a field on the activity. Only its click listener is wired,
 * through a debouncing listener to pushToErrorsStepsProcess. That is why the button's view is held
 * here in toErrorsProcessBtnView.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ru.brarovan.cash4brandsandroidapp.R;

public class ErrorsReportStep2Activity_ViewBinding extends baseDetailsTabBarActivity_ViewBinding {
  private ErrorsReportStep2Activity target;

  private View toErrorsProcessBtnView;

  public ErrorsReportStep2Activity_ViewBinding(final ErrorsReportStep2Activity target,
      View source) {
    super(target, source);

    this.target = target;

    target.productTitleTextView = Utils.findRequiredViewAsType(source, R.id.productTitleTextView, "field 'productTitleTextView'", TextView.class);
    target.kindLabel = Utils.findRequiredViewAsType(source, R.id.kindLabel, "field 'kindLabel'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tabsProducts, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpagerProducts, "field 'viewpager'", ViewPager.class);
    target.nextStepButtonLayout = Utils.findRequiredViewAsType(source, R.id.nextStepButtonLayout, "field 'nextStepButtonLayout'", ConstraintLayout.class);
    // The description names only the method, because this activity has no field for the button.
    View view = Utils.findRequiredView(source, R.id.toErrorsProcessBtn, "method 'pushToErrorsStepsProcess'");
    toErrorsProcessBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pushToErrorsStepsProcess();
      }
    });
  }

  @Override
  public void unbind() {
    ErrorsReportStep2Activity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productTitleTextView = null;
    target.kindLabel = null;
    target.tablayout = null;
    target.viewpager = null;
    target.nextStepButtonLayout = null;

    // Removing the listener drops the button's reference back to the activity.
    toErrorsProcessBtnView.setOnClickListener(null);
    toErrorsProcessBtnView = null;

    super.unbind();
  }
}
