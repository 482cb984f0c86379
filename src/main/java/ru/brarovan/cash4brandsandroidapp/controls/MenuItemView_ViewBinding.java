/*
 * Fills MenuItemView's menuImage and menuText from the given source view, and clears both again on
 * unbind.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class MenuItemView_ViewBinding implements Unbinder {
  private MenuItemView target;

  @UiThread
  public MenuItemView_ViewBinding(MenuItemView target, View source) {
    this.target = target;

    // Required lookups fail when either id is missing from source or holds a view of another type.
    target.menuImage = Utils.findRequiredViewAsType(source, R.id.menuImage, "field 'menuImage'", ImageView.class);
    target.menuText = Utils.findRequiredViewAsType(source, R.id.menuText, "field 'menuText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuItemView target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuImage = null;
    target.menuText = null;
  }
}
