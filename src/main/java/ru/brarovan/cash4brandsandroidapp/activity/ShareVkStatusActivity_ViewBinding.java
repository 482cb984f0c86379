/*
 * Assigns the title, how-to text and button views of ShareVkStatusActivity from the inflated
 * layout, and clears them on unbind. Each lookup requires the view to exist with the expected type
 * and otherwise fails with a message naming the field. Unlike the ShareVkActivity binding, the
 * button gets no click listener.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ru.brarovan.cash4brandsandroidapp.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShareVkStatusActivity_ViewBinding implements Unbinder {
  private ShareVkStatusActivity target;

  public ShareVkStatusActivity_ViewBinding(ShareVkStatusActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.textViewLinkHowto = Utils.findRequiredViewAsType(source, ru.brarovan.cash4brandsandroidapp.R.id.textViewLinkHowto, "field 'textViewLinkHowto'", TextView.class);
    // Here buttonOpenAccess must be a Button, while the ShareVkActivity binding accepts any
    // TextView for the same id.
    target.buttonOpenAccess = Utils.findRequiredViewAsType(source, ru.brarovan.cash4brandsandroidapp.R.id.buttonOpenAccess, "field 'buttonOpenAccess'", Button.class);
  }

  @Override
  public void unbind() {
    ShareVkStatusActivity target = this.target;
    // Unbinding twice throws rather than clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.textViewLinkHowto = null;
    target.buttonOpenAccess = null;
  }
}
