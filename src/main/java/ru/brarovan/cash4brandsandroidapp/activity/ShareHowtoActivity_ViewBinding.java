/*
 * Binds ShareHowtoActivity's five views to its fields and runs buttonGotItClicked when the button
 * is tapped. It implements Unbinder directly rather than extending a base binding, so unbind
 * clears only what this constructor set.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class ShareHowtoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws.
   */
  private ShareHowtoActivity target;

  private View viewButtonGotIt;

  /**
   * Each lookup throws if its id is missing from source or has the wrong type.
   */
  public ShareHowtoActivity_ViewBinding(ShareHowtoActivity target, View source) {
    this.target = target;

    target.textViewHowToTitle = Utils.findRequiredViewAsType(source, R.id.textViewHowToTitle, "field 'textViewHowToTitle'", TextView.class);
    target.textViewHowToDesc = Utils.findRequiredViewAsType(source, R.id.textViewHowToDesc, "field 'textViewHowToDesc'", TextView.class);
    target.imageViewHowToShare = Utils.findRequiredViewAsType(source, R.id.imageViewHowToShare, "field 'imageViewHowToShare'", ImageView.class);
    target.textViewHowToFooter = Utils.findRequiredViewAsType(source, R.id.textViewHowToFooter, "field 'textViewHowToFooter'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.buttonGotIt, "field 'buttonGotIt' and method 'buttonGotItClicked'");
    target.buttonGotIt = Utils.castView(view, R.id.buttonGotIt, "field 'buttonGotIt'", Button.class);
    viewButtonGotIt = view;
    // The debouncing listener makes a fast double tap call finish once. It captures target until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonGotItClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShareHowtoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.textViewHowToTitle = null;
    target.textViewHowToDesc = null;
    target.imageViewHowToShare = null;
    target.textViewHowToFooter = null;
    target.buttonGotIt = null;

    // Detaching the listener drops the last link from the button to the activity; there is no base
    // unbind to call.
    viewButtonGotIt.setOnClickListener(null);
    viewButtonGotIt = null;
  }
}
