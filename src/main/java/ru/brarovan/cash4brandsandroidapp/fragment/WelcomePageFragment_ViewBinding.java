/*
 * Sets the onboarding page's image and two text views from the given view, failing if any of them
 * is missing, and clears them again on unbind. It has no base binding to delegate to, since
 * WelcomePageFragment extends Fragment directly. A second unbind throws because the target is
 * already cleared.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class WelcomePageFragment_ViewBinding implements Unbinder {
  private WelcomePageFragment target;

  public WelcomePageFragment_ViewBinding(WelcomePageFragment target, View source) {
    this.target = target;

    target.promoImage = Utils.findRequiredViewAsType(source, R.id.promoImage, "field 'promoImage'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.about = Utils.findRequiredViewAsType(source, R.id.about, "field 'about'", TextView.class);
  }

  @Override
  public void unbind() {
    WelcomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promoImage = null;
    target.title = null;
    target.about = null;
  }
}
