/*
 * Binds the help view's text field and routes clicks on its button to buttonSendClicked through
 * ButterKnife's debouncing listener. unbind clears both and can run only once.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class FriendsShareHelpView_ViewBinding implements Unbinder {
  private FriendsShareHelpView target;

  private View buttonView;

  public FriendsShareHelpView_ViewBinding(final FriendsShareHelpView target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the layout lacks the id, naming the field or method in the message.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button, "method 'buttonSendClicked'");
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonSendClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FriendsShareHelpView target = this.target;
    // A second unbind throws, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
