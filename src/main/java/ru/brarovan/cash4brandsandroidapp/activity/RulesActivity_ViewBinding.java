/*
 * Attaches the text and web views found under the given root to RulesActivity's fields, and clears
 * those fields on unbind.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;

public class RulesActivity_ViewBinding implements Unbinder {
  private RulesActivity target;

  public RulesActivity_ViewBinding(RulesActivity target, View source) {
    this.target = target;

    // A lookup fails with an exception that names the field when the id is absent or the view has
    // another type.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", ClickableTextView.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
  }

  @Override
  public void unbind() {
    RulesActivity target = this.target;
    // The first unbind sets target to null, so a second one throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.web = null;
  }
}
