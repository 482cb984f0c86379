/*
 * Binds ShareActivity's share views to its fields and sends taps on the how-to link, the share
 * button and the copy-link view to its handlers. The base navigation binding runs first. unbind
 * reverses this once: it nulls the fields, detaches the three listeners and calls the base unbind.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class ShareActivity_ViewBinding extends baseNavActivity_ViewBinding {
  /**
   * Set to null by unbind; a second unbind call then throws.
   */
  private ShareActivity target;

  private View viewTextViewLinkHowto;

  private View viewButtonShare;

  private View viewCopyLink;

  /**
   * Each lookup throws if its id is missing from source or has the wrong type, so a broken layout
   * fails when the binding is built.
   */
  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.textViewShareTitle = Utils.findRequiredViewAsType(source, R.id.textViewShareTitle, "field 'textViewShareTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textViewLinkHowto, "field 'textViewLinkHowto' and method 'textViewLinkHowtoClicked'");
    target.textViewLinkHowto = Utils.castView(view, R.id.textViewLinkHowto, "field 'textViewLinkHowto'", TextView.class);
    viewTextViewLinkHowto = view;
    // The debouncing listener runs textViewLinkHowtoClicked once per burst of taps; the handler
    // takes no view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textViewLinkHowtoClicked();
      }
    });
    target.textViewShareLink = Utils.findRequiredViewAsType(source, R.id.textViewShareLink, "field 'textViewShareLink'", TextView.class);
    target.copyLinkLabel = Utils.findRequiredViewAsType(source, R.id.copyLinkLabel, "field 'copyLinkLabel'", TextView.class);
    target.copyLinkActionLabel = Utils.findRequiredViewAsType(source, R.id.copyLinkActionLabel, "field 'copyLinkActionLabel'", TextView.class);
    target.promoInfo = Utils.findRequiredViewAsType(source, R.id.promoInfo, "field 'promoInfo'", TextView.class);
    target.sharePromoImageView = Utils.findRequiredViewAsType(source, R.id.sharePromoImageView, "field 'sharePromoImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.buttonShare, "field 'buttonShare' and method 'buttonShareClicked'");
    target.buttonShare = Utils.castView(view, R.id.buttonShare, "field 'buttonShare'", Button.class);
    viewButtonShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonShareClicked();
      }
    });
    // copyLink has a click handler but no field in the activity, so it is only found, not cast.
    // unbind detaches its listener but has no field to null.
    view = Utils.findRequiredView(source, R.id.copyLink, "method 'buttonSendShareLinkClicked'");
    viewCopyLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonSendShareLinkClicked();
      }
    });
  }

  /**
   * After this, the activity's bound views are null; the base unbind runs last, as super ran first
   * in the constructor.
   */
  @Override
  public void unbind() {
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewShareTitle = null;
    target.textViewLinkHowto = null;
    target.textViewShareLink = null;
    target.copyLinkLabel = null;
    target.copyLinkActionLabel = null;
    target.promoInfo = null;
    target.sharePromoImageView = null;
    target.buttonShare = null;

    // Removing listeners releases the anonymous classes that captured the activity.
    viewTextViewLinkHowto.setOnClickListener(null);
    viewTextViewLinkHowto = null;
    viewButtonShare.setOnClickListener(null);
    viewButtonShare = null;
    viewCopyLink.setOnClickListener(null);
    viewCopyLink = null;

    super.unbind();
  }
}
