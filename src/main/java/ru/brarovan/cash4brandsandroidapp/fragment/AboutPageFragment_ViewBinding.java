/*
 * Connects AboutPageFragment's three view fields to views found by id in the inflated layout, and
 * clears them again in unbind. The hero image and main text are looked up as required views, while
 * the sub-text is optional and may be left null, which the fragment checks before each use. unbind
 * works only once; a second call throws IllegalStateException.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;

public class AboutPageFragment_ViewBinding implements Unbinder {
  private AboutPageFragment target;

  public AboutPageFragment_ViewBinding(AboutPageFragment target, View source) {
    this.target = target;

    target.heroImageView = Utils.findRequiredViewAsType(source, R.id.heroImageView, "field 'heroImageView'", ImageView.class);
    target.textViewAboutText = Utils.findRequiredViewAsType(source, R.id.textViewAboutText, "field 'textViewAboutText'", TextView.class);
    target.textViewAboutSubText = Utils.findOptionalViewAsType(source, R.id.textViewAboutSubText, "field 'textViewAboutSubText'", ClickableTextView.class);
  }

  @Override
  public void unbind() {
    AboutPageFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.heroImageView = null;
    target.textViewAboutText = null;
    target.textViewAboutSubText = null;
  }
}
