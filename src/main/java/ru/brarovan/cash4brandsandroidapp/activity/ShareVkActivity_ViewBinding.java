/*
 * Connects the three view fields of ShareVkActivity to the inflated layout and wires the
 * open-access button to buttonOpenAccessClicked; unbind reverses this. The constructor looks up
 * each required view by id and fails with a message naming the field when a view is missing or of
 * the wrong type. It keeps the button view so its listener can be cleared later.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.TextView;

import ru.brarovan.cash4brandsandroidapp.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShareVkActivity_ViewBinding implements Unbinder {
  private ShareVkActivity target;

  /**
   * Held only so unbind can detach the click listener from the same view it was set on.
   */
  private View viewButtonOpenAccess;

  public ShareVkActivity_ViewBinding(final ShareVkActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.textViewLinkHowto = Utils.findRequiredViewAsType(source, ru.brarovan.cash4brandsandroidapp.R.id.textViewLinkHowto, "field 'textViewLinkHowto'", TextView.class);
    view = Utils.findRequiredView(source, ru.brarovan.cash4brandsandroidapp.R.id.buttonOpenAccess, "field 'buttonOpenAccess' and method 'buttonOpenAccessClicked'");
    target.buttonOpenAccess = Utils.castView(view, ru.brarovan.cash4brandsandroidapp.R.id.buttonOpenAccess, "field 'buttonOpenAccess'", TextView.class);
    viewButtonOpenAccess = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap does not request the permission or start the list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonOpenAccessClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShareVkActivity target = this.target;
    // A second unbind throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.textViewLinkHowto = null;
    target.buttonOpenAccess = null;

    viewButtonOpenAccess.setOnClickListener(null);
    viewButtonOpenAccess = null;
  }
}
