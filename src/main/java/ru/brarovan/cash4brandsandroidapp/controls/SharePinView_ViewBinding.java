/*
 * Fills SharePinView's two annotated view fields from a source layout and clears them again on
 * unbind. findRequiredViewAsType throws if either id is missing or has the wrong view type. unbind
 * may run only once: a second call throws because the target has already been cleared.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class SharePinView_ViewBinding implements Unbinder {
  private SharePinView target;

  public SharePinView_ViewBinding(SharePinView target, View source) {
    this.target = target;

    target.imageViewSharePin = Utils.findRequiredViewAsType(source, R.id.imageViewSharePin, "field 'imageViewSharePin'", ImageView.class);
    target.textViewShopSharePin = Utils.findRequiredViewAsType(source, R.id.textViewShopSharePin, "field 'textViewShopSharePin'", TextView.class);
  }

  @Override
  public void unbind() {
    SharePinView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewSharePin = null;
    target.textViewShopSharePin = null;
  }
}
