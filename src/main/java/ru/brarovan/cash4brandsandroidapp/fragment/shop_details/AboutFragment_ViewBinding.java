/*
 * Connects AboutFragment to its inflated layout by looking up the scroll view, description WebView
 * and title by id and storing them in the fragment's fields. unbind clears those fields and may
 * run only once.
 */
package ru.brarovan.cash4brandsandroidapp.fragment.shop_details;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.NoScrollWebView;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the given class.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    target.webViewDescription = Utils.findRequiredViewAsType(source, R.id.webViewDescription, "field 'webViewDescription'", NoScrollWebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // A null target means unbind already ran; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.webViewDescription = null;
    target.title = null;
  }
}
