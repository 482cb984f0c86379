/*
 * Connects a many-account row holder to its layout. The constructor finds the email text view and
 * the seven network icons in the source view by id, and stores each one in the holder's field of
 * the same name. unbind sets those fields and its own target back to null. It runs only once per
 * instance, because a second call finds target already null.
 */
package ru.brarovan.cash4brandsandroidapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class ManyAccountUserAdapter$ManyAccountUserHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is non-null from construction until unbind, and its null value is
   * what marks the bindings as cleared.
   */
  private ManyAccountUserAdapter.ManyAccountUserHolder target;

  public ManyAccountUserAdapter$ManyAccountUserHolder_ViewBinding(
      ManyAccountUserAdapter.ManyAccountUserHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has another type.
    // The exception message includes the quoted field description.
    target.textViewEmail = Utils.findRequiredViewAsType(source, R.id.textViewEmail, "field 'textViewEmail'", TextView.class);
    target.imageViewSocialFacebook = Utils.findRequiredViewAsType(source, R.id.imageViewSocialFacebook, "field 'imageViewSocialFacebook'", ImageView.class);
    target.imageViewSocialVK = Utils.findRequiredViewAsType(source, R.id.imageViewSocialVK, "field 'imageViewSocialVK'", ImageView.class);
    target.imageViewSocialOK = Utils.findRequiredViewAsType(source, R.id.imageViewSocialOK, "field 'imageViewSocialOK'", ImageView.class);
    target.imageViewSocialTwitter = Utils.findRequiredViewAsType(source, R.id.imageViewSocialTwitter, "field 'imageViewSocialTwitter'", ImageView.class);
    target.imageViewSocialMailru = Utils.findRequiredViewAsType(source, R.id.imageViewSocialMailru, "field 'imageViewSocialMailru'", ImageView.class);
    target.imageViewSocialGoogle = Utils.findRequiredViewAsType(source, R.id.imageViewSocialGoogle, "field 'imageViewSocialGoogle'", ImageView.class);
    target.imageViewSocialYandex = Utils.findRequiredViewAsType(source, R.id.imageViewSocialYandex, "field 'imageViewSocialYandex'", ImageView.class);
  }

  @Override
  public void unbind() {
    ManyAccountUserAdapter.ManyAccountUserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewEmail = null;
    target.imageViewSocialFacebook = null;
    target.imageViewSocialVK = null;
    target.imageViewSocialOK = null;
    target.imageViewSocialTwitter = null;
    target.imageViewSocialMailru = null;
    target.imageViewSocialGoogle = null;
    target.imageViewSocialYandex = null;
  }
}
