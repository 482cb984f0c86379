/*
 * Binds SearchOrderActivity's layout views to its fields and sends clicks on five of them to its
 * handler methods. The base navigation binding runs first. The constructor looks up each view by
 * resource id in source and casts it to the field's type. Views that get a handler are also kept
 * in private fields so unbind can detach their listeners later. unbind must run once after
 * construction: it nulls the activity's fields, removes the five listeners and then hands over to
 * the base unbind.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;
import ru.brarovan.cash4brandsandroidapp.controls.DateDropDownEditText;
import ru.brarovan.cash4brandsandroidapp.controls.ListDropDownCurrency;

public class SearchOrderActivity_ViewBinding extends baseNavActivity_ViewBinding {
  /**
   * The activity being bound; unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private SearchOrderActivity target;

  /**
   * Kept only so unbind can remove the listener that the constructor set on this view.
   */
  private View viewButtonContinue;

  private View viewLayoutChooseFromGallery;

  private View viewTextViewScreenshotHowtoLink;

  private View viewButtonSend;

  private View viewRules;

  /**
   * Builds the bindings in layout-field order. Each lookup throws at once if the id is missing
   * from source, so a layout without any of these views fails here rather than later with a null
   * field.
   */
  public SearchOrderActivity_ViewBinding(SearchOrderActivity target, View source) {
    // Binds the fields and listeners of the base navigation activity before this class adds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    // The quoted description is used only in the exception message when the view is missing or has
    // the wrong type.
    target.searchOrderTitle = Utils.findRequiredViewAsType(source, R.id.searchOrderTitle, "field 'searchOrderTitle'", TextView.class);
    target.searchOrderFooter = Utils.findRequiredViewAsType(source, R.id.searchOrderFooter, "field 'searchOrderFooter'", TextView.class);
    target.screenShotDescription = Utils.findRequiredViewAsType(source, R.id.screenShotDescription, "field 'screenShotDescription'", TextView.class);
    target.chooseFromGallery = Utils.findRequiredViewAsType(source, R.id.chooseFromGallery, "field 'chooseFromGallery'", TextView.class);
    target.textinputedittextSearchOrderShop = Utils.findRequiredViewAsType(source, R.id.textinputedittext_search_order_shop, "field 'textinputedittextSearchOrderShop'", EditText.class);
    target.chooseList = Utils.findRequiredViewAsType(source, R.id.chooseList, "field 'chooseList'", RecyclerView.class);
    target.textinputlayoutSearchOrderShop = Utils.findRequiredViewAsType(source, R.id.textinputlayout_search_order_shop, "field 'textinputlayoutSearchOrderShop'", TextInputLayout.class);
    // Bound as the custom DateDropDownEditText type; a plain EditText at this id would fail the
    // cast.
    target.textinputedittextSearchOrderDate = Utils.findRequiredViewAsType(source, R.id.textinputedittext_search_order_date, "field 'textinputedittextSearchOrderDate'", DateDropDownEditText.class);
    target.textinputlayoutSearchOrderDate = Utils.findRequiredViewAsType(source, R.id.textinputlayout_search_order_date, "field 'textinputlayoutSearchOrderDate'", TextInputLayout.class);
    target.textinputedittextSearchOrderAmount = Utils.findRequiredViewAsType(source, R.id.textinputedittext_search_order_amount, "field 'textinputedittextSearchOrderAmount'", AppCompatEditText.class);
    target.textinputlayoutSearchOrderAmount = Utils.findRequiredViewAsType(source, R.id.textinputlayout_search_order_amount, "field 'textinputlayoutSearchOrderAmount'", TextInputLayout.class);
    target.textinputedittextSearchOrderNum = Utils.findRequiredViewAsType(source, R.id.textinputedittext_search_order_num, "field 'textinputedittextSearchOrderNum'", AppCompatEditText.class);
    target.textinputlayoutSearchOrderNum = Utils.findRequiredViewAsType(source, R.id.textinputlayout_search_order_num, "field 'textinputlayoutSearchOrderNum'", TextInputLayout.class);
    target.textinputedittextSearchOrderDesc = Utils.findRequiredViewAsType(source, R.id.textinputedittext_search_order_desc, "field 'textinputedittextSearchOrderDesc'", AppCompatEditText.class);
    target.textinputlayoutSearchOrderDesc = Utils.findRequiredViewAsType(source, R.id.textinputlayout_search_order_desc, "field 'textinputlayoutSearchOrderDesc'", TextInputLayout.class);
    // A view that has both a field and a click handler is found once as a plain View, cast for the
    // field, then given the listener.
    view = Utils.findRequiredView(source, R.id.buttonContinue, "field 'buttonContinue' and method 'buttonContinueClick'");
    target.buttonContinue = Utils.castView(view, R.id.buttonContinue, "field 'buttonContinue'", Button.class);
    viewButtonContinue = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on Continue runs
    // buttonContinueClick once. The anonymous listener captures target, so it holds the activity
    // until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonContinueClick(v);
      }
    });
    target.layoutSearchOrderStep1 = Utils.findRequiredViewAsType(source, R.id.layout_search_order_step1, "field 'layoutSearchOrderStep1'", LinearLayout.class);
    // The gallery row is a LinearLayout, so the whole row responds to taps, not just the label
    // inside it.
    view = Utils.findRequiredView(source, R.id.layoutChooseFromGallery, "field 'layoutChooseFromGallery' and method 'onLayoutChooseFromGallery'");
    target.layoutChooseFromGallery = Utils.castView(view, R.id.layoutChooseFromGallery, "field 'layoutChooseFromGallery'", LinearLayout.class);
    viewLayoutChooseFromGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutChooseFromGallery(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewScreenshotHowtoLink, "field 'textViewScreenshotHowtoLink' and method 'textViewScreenshotHowtoLinkClicked'");
    target.textViewScreenshotHowtoLink = Utils.castView(view, R.id.textViewScreenshotHowtoLink, "field 'textViewScreenshotHowtoLink'", TextView.class);
    viewTextViewScreenshotHowtoLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textViewScreenshotHowtoLinkClicked(v);
      }
    });
    // Send uses the same find, cast and listener steps as Continue. Its handler receives the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.buttonSend, "field 'buttonSend' and method 'buttonSendClick'");
    target.buttonSend = Utils.castView(view, R.id.buttonSend, "field 'buttonSend'", Button.class);
    viewButtonSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonSendClick(v);
      }
    });
    target.layoutSearchOrderStep2 = Utils.findRequiredViewAsType(source, R.id.layout_search_order_step2, "field 'layoutSearchOrderStep2'", LinearLayout.class);
    target.imageViewScreenshot = Utils.findRequiredViewAsType(source, R.id.imageViewScreenshot, "field 'imageViewScreenshot'", ImageView.class);
    target.layoutScreenshotImage = Utils.findRequiredViewAsType(source, R.id.layoutScreenshotImage, "field 'layoutScreenshotImage'", LinearLayout.class);
    // currency_view keeps the activity's field name as written, underscore included.
    target.currency_view = Utils.findRequiredViewAsType(source, R.id.currency_view, "field 'currency_view'", ListDropDownCurrency.class);
    target.searchOrderLinkTextView = Utils.findRequiredViewAsType(source, R.id.searchOrderLinkTextView, "field 'searchOrderLinkTextView'", ClickableTextView.class);
    // Unlike the other four handlers, showShopRules takes no argument, so the listener drops the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.rules, "field 'rules' and method 'showShopRules'");
    target.rules = Utils.castView(view, R.id.rules, "field 'rules'", ClickableTextView.class);
    viewRules = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showShopRules();
      }
    });
  }

  /**
   * Clears everything the constructor set. After this, the activity's bound fields are null and
   * must not be used until a new binding is made.
   */
  @Override
  public void unbind() {
    SearchOrderActivity target = this.target;
    // Guards against a second unbind. target is read into a local first, so the check and the
    // clearing use the same reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call fails at the check above rather
    // than partway through.
    this.target = null;

    // Nulling each field drops the activity's references to views of a layout it no longer shows.
    target.searchOrderTitle = null;
    target.searchOrderFooter = null;
    target.screenShotDescription = null;
    target.chooseFromGallery = null;
    target.textinputedittextSearchOrderShop = null;
    target.chooseList = null;
    target.textinputlayoutSearchOrderShop = null;
    target.textinputedittextSearchOrderDate = null;
    target.textinputlayoutSearchOrderDate = null;
    target.textinputedittextSearchOrderAmount = null;
    target.textinputlayoutSearchOrderAmount = null;
    target.textinputedittextSearchOrderNum = null;
    target.textinputlayoutSearchOrderNum = null;
    target.textinputedittextSearchOrderDesc = null;
    target.textinputlayoutSearchOrderDesc = null;
    target.buttonContinue = null;
    target.layoutSearchOrderStep1 = null;
    target.layoutChooseFromGallery = null;
    target.textViewScreenshotHowtoLink = null;
    target.buttonSend = null;
    target.layoutSearchOrderStep2 = null;
    target.imageViewScreenshot = null;
    target.layoutScreenshotImage = null;
    target.currency_view = null;
    target.searchOrderLinkTextView = null;
    target.rules = null;

    // Removing each listener breaks the view-to-activity link held by the anonymous class. Only
    // the five views stored in constructor fields need this, since no other view got a listener.
    viewButtonContinue.setOnClickListener(null);
    viewButtonContinue = null;
    viewLayoutChooseFromGallery.setOnClickListener(null);
    viewLayoutChooseFromGallery = null;
    viewTextViewScreenshotHowtoLink.setOnClickListener(null);
    viewTextViewScreenshotHowtoLink = null;
    viewButtonSend.setOnClickListener(null);
    viewButtonSend = null;
    viewRules.setOnClickListener(null);
    viewRules = null;

    // The base unbind runs last, mirroring the constructor, which called super first.
    super.unbind();
  }
}
