/*
 * Wires a HelpSendMessageFragment to its layout. The constructor finds each required view by id
 * and stores it in the fragment's fields. It also puts debounced click listeners on the send
 * button, the choose-from-gallery layout and the how-to link, and these forward to the matching
 * fragment methods. unbind nulls every bound field and detaches the three listeners, and it throws
 * if run twice. The fragment's null checks in its send callbacks rely on these fields being
 * cleared here.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;

public class HelpSendMessageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; setting it to null is what makes a repeated
   * unbind throw.
   */
  private HelpSendMessageFragment target;

  /**
   * The three views that carry listeners are held here so unbind can remove those listeners after
   * the fragment fields are nulled.
   */
  private View buttonSendView;

  private View layoutChooseFromGalleryView;

  private View textViewScreenshotHowtoLinkView;

  public HelpSendMessageFragment_ViewBinding(final HelpSendMessageFragment target, View source) {
    this.target = target;

    View view;
    target.helpSendTitle = Utils.findRequiredViewAsType(source, R.id.helpSendTitle, "field 'helpSendTitle'", TextView.class);
    target.textinputedittextSupportEmail = Utils.findRequiredViewAsType(source, R.id.textinputedittext_support_email, "field 'textinputedittextSupportEmail'", AppCompatEditText.class);
    target.textinputlayoutSupportEmail = Utils.findRequiredViewAsType(source, R.id.textinputlayout_support_email, "field 'textinputlayoutSupportEmail'", TextInputLayout.class);
    target.textinputedittextSupport = Utils.findRequiredViewAsType(source, R.id.textinputedittext_support, "field 'textinputedittextSupport'", AppCompatEditText.class);
    target.textinputlayoutSupport = Utils.findRequiredViewAsType(source, R.id.textinputlayout_support, "field 'textinputlayoutSupport'", TextInputLayout.class);
    // Views with listeners are looked up untyped and then cast, because both the typed field and
    // the raw view are needed.
    view = Utils.findRequiredView(source, R.id.buttonSend, "field 'buttonSend' and method 'buttonSendClicked'");
    target.buttonSend = Utils.castView(view, R.id.buttonSend, "field 'buttonSend'", Button.class);
    buttonSendView = view;
    // Taps arriving before the previous click has been handled are dropped, so rapid repeat taps
    // give one buttonSendClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view argument is not passed on because buttonSendClicked takes none.
        target.buttonSendClicked();
      }
    });
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.clickableTextView = Utils.findRequiredViewAsType(source, R.id.clickableTextView, "field 'clickableTextView'", ClickableTextView.class);
    target.progressBarSend = Utils.findRequiredViewAsType(source, R.id.progressBarSend, "field 'progressBarSend'", ProgressBar.class);
    target.chooseFromGallery = Utils.findRequiredViewAsType(source, R.id.chooseFromGallery, "field 'chooseFromGallery'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutChooseFromGallery, "field 'layoutChooseFromGallery' and method 'onLayoutChooseFromGallery'");
    target.layoutChooseFromGallery = Utils.castView(view, R.id.layoutChooseFromGallery, "field 'layoutChooseFromGallery'", LinearLayout.class);
    layoutChooseFromGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fragment may first request storage permission before the gallery opens.
        target.onLayoutChooseFromGallery(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewScreenshotHowtoLink, "field 'textViewScreenshotHowtoLink' and method 'textViewScreenshotHowtoLinkClicked'");
    target.textViewScreenshotHowtoLink = Utils.castView(view, R.id.textViewScreenshotHowtoLink, "field 'textViewScreenshotHowtoLink'", TextView.class);
    textViewScreenshotHowtoLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Opens the screenshot how-to page through the fragment.
        target.textViewScreenshotHowtoLinkClicked(p0);
      }
    });
    target.imageViewScreenshot = Utils.findRequiredViewAsType(source, R.id.imageViewScreenshot, "field 'imageViewScreenshot'", ImageView.class);
    target.layoutScreenshotImage = Utils.findRequiredViewAsType(source, R.id.layoutScreenshotImage, "field 'layoutScreenshotImage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HelpSendMessageFragment target = this.target;
    // A repeated unbind fails here instead of writing into a fragment it no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpSendTitle = null;
    target.textinputedittextSupportEmail = null;
    target.textinputlayoutSupportEmail = null;
    target.textinputedittextSupport = null;
    target.textinputlayoutSupport = null;
    target.buttonSend = null;
    target.imageView2 = null;
    target.clickableTextView = null;
    target.progressBarSend = null;
    target.chooseFromGallery = null;
    target.layoutChooseFromGallery = null;
    target.textViewScreenshotHowtoLink = null;
    target.imageViewScreenshot = null;
    target.layoutScreenshotImage = null;

    // Detaching the listeners stops a tap on a view that outlives the binding from calling into
    // the fragment.
    buttonSendView.setOnClickListener(null);
    buttonSendView = null;
    layoutChooseFromGalleryView.setOnClickListener(null);
    layoutChooseFromGalleryView = null;
    textViewScreenshotHowtoLinkView.setOnClickListener(null);
    textViewScreenshotHowtoLinkView = null;
  }
}
