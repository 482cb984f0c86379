/*
 * Binds SocialButtonsView's eight annotated fields, the flexbox container and the seven network
 * buttons, from a source layout, and nulls them all on unbind. Each lookup goes through
 * findRequiredViewAsType, which throws if the id is absent or the view is not of the expected
 * class, so the layout must contain all eight. The description string passed with each lookup
 * names the field in that error message.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import ru.brarovan.cash4brandsandroidapp.R;

public class SocialButtonsView_ViewBinding implements Unbinder {
  private SocialButtonsView target;

  public SocialButtonsView_ViewBinding(SocialButtonsView target, View source) {
    this.target = target;

    target.socialFacebook = Utils.findRequiredViewAsType(source, R.id.social_facebook, "field 'socialFacebook'", RelativeLayout.class);
    target.cont = Utils.findRequiredViewAsType(source, R.id.cont, "field 'cont'", FlexboxLayout.class);
    target.socialVk = Utils.findRequiredViewAsType(source, R.id.social_vk, "field 'socialVk'", RelativeLayout.class);
    target.socialOk = Utils.findRequiredViewAsType(source, R.id.social_ok, "field 'socialOk'", RelativeLayout.class);
    target.socialTwitter = Utils.findRequiredViewAsType(source, R.id.social_twitter, "field 'socialTwitter'", RelativeLayout.class);
    target.socialMailru = Utils.findRequiredViewAsType(source, R.id.social_mailru, "field 'socialMailru'", RelativeLayout.class);
    target.socialGp = Utils.findRequiredViewAsType(source, R.id.social_gp, "field 'socialGp'", RelativeLayout.class);
    target.socialYandex = Utils.findRequiredViewAsType(source, R.id.social_yandex, "field 'socialYandex'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SocialButtonsView target = this.target;
    // The target is nulled before the fields, so a second unbind finds no target and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.socialFacebook = null;
    target.cont = null;
    target.socialVk = null;
    target.socialOk = null;
    target.socialTwitter = null;
    target.socialMailru = null;
    target.socialGp = null;
    target.socialYandex = null;
  }
}
