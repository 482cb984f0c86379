/*
 * Connects ShopDetailsFragment's fields and click handlers to the inflated layout, and releases
 * them again. The constructor looks up each view by id and assigns it to the matching fragment
 * field. For clickable views it also keeps the view in a private field and installs a listener
 * that calls the fragment's handler method. unbind reverses this: it nulls the fragment fields,
 * removes the listeners through the kept views, and then lets the base binding release its own
 * part. ShopDetailsFragment holds this binding in its unbinder field and calls unbind from
 * onDestroyView.
 */
package ru.brarovan.cash4brandsandroidapp.fragment.shop_details;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cpoopc.scrollablelayoutlib.ScrollableLayout;
import com.google.android.material.tabs.TabLayout;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;
import ru.brarovan.cash4brandsandroidapp.controls.SharePinView;
import ru.brarovan.cash4brandsandroidapp.fragment.baseFragment_ViewBinding;

public class ShopDetailsFragment_ViewBinding extends baseFragment_ViewBinding {
  /**
   * Null after unbind; that null is how a second unbind call is detected.
   */
  private ShopDetailsFragment target;

  /**
   * Views that carry click listeners are kept here so unbind can still remove those listeners
   * after the fragment fields are cleared.
   */
  private View layoutFavView;

  private View buttonShopGotoView;

  /**
   * The share layout has no fragment field, so this reference is the only handle on it.
   */
  private View shareLayoutView;

  private View rulesView;

  private View videoInstructionView;

  public ShopDetailsFragment_ViewBinding(ShopDetailsFragment target, View source) {
    // The base binding runs first, so base-class fields are set before these.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has a different type.
    target.textViewCashback = Utils.findRequiredViewAsType(source, R.id.textViewCashback, "field 'textViewCashback'", TextView.class);
    target.textViewCashbackPrev = Utils.findRequiredViewAsType(source, R.id.textViewCashbackPrev, "field 'textViewCashbackPrev'", TextView.class);
    target.imageViewShop = Utils.findRequiredViewAsType(source, R.id.imageViewShop, "field 'imageViewShop'", ImageView.class);
    target.textViewShareText = Utils.findRequiredViewAsType(source, R.id.textViewShareText, "field 'textViewShareText'", TextView.class);
    target.frameLayout1 = Utils.findRequiredViewAsType(source, R.id.frameLayout1, "field 'frameLayout1'", SharePinView.class);
    target.textViewShopSharePin = Utils.findRequiredViewAsType(source, R.id.textViewShopSharePin, "field 'textViewShopSharePin'", TextView.class);
    target.layoutFavFalse = Utils.findRequiredViewAsType(source, R.id.layoutFavFalse, "field 'layoutFavFalse'", RelativeLayout.class);
    target.layoutFavTrue = Utils.findRequiredViewAsType(source, R.id.layoutFavTrue, "field 'layoutFavTrue'", RelativeLayout.class);
    // A view that is both a field and a click target is found once, cast into the field, stored
    // here and then given its listener.
    view = Utils.findRequiredView(source, R.id.layoutFav, "field 'layoutFav' and method 'onFavClicked'");
    target.layoutFav = Utils.castView(view, R.id.layoutFav, "field 'layoutFav'", FrameLayout.class);
    layoutFavView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavClicked();
      }
    });
    target.layoutFavProgress = Utils.findRequiredViewAsType(source, R.id.layoutFavProgress, "field 'layoutFavProgress'", ProgressBar.class);
    target.textViewCashbackLabel = Utils.findRequiredViewAsType(source, R.id.textViewCashbackLabel, "field 'textViewCashbackLabel'", TextView.class);
    target.imageViewShopGo = Utils.findRequiredViewAsType(source, R.id.imageViewShopGo, "field 'imageViewShopGo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.buttonShopGoto, "field 'buttonShopGoto' and method 'onButtonShopGotoToClicked'");
    target.buttonShopGoto = Utils.castView(view, R.id.buttonShopGoto, "field 'buttonShopGoto'", Button.class);
    buttonShopGotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonShopGotoToClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rules, "field 'rules' and method 'showShopRules'");
    target.rules = Utils.castView(view, R.id.rules, "field 'rules'", ClickableTextView.class);
    rulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showShopRules();
      }
    });
    view = Utils.findRequiredView(source, R.id.video_instruction, "field 'videoInstruction' and method 'showVideoInstruction'");
    target.videoInstruction = Utils.castView(view, R.id.video_instruction, "field 'videoInstruction'", ClickableTextView.class);
    videoInstructionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showVideoInstruction();
      }
    });
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // Only the click method is bound for shareLayout; no field receives it.
    view = Utils.findRequiredView(source, R.id.shareLayout, "method 'buttonShareClicked'");
    shareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonShareClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShopDetailsFragment target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
    target.textViewCashback = null;
    target.textViewCashbackPrev = null;
    target.imageViewShop = null;
    target.textViewShareText = null;
    target.frameLayout1 = null;
    target.textViewShopSharePin = null;
    target.layoutFavFalse = null;
    target.layoutFavTrue = null;
    target.layoutFav = null;
    target.layoutFavProgress = null;
    target.textViewCashbackLabel = null;
    target.imageViewShopGo = null;
    target.buttonShopGoto = null;
    target.rules = null;
    target.videoInstruction = null;
    target.scrollableLayout = null;
    target.viewPager = null;
    target.tabLayout = null;

    // Listeners are removed through the kept views because the fragment fields no longer point to
    // them.
    layoutFavView.setOnClickListener(null);
    layoutFavView = null;
    buttonShopGotoView.setOnClickListener(null);
    buttonShopGotoView = null;
    rulesView.setOnClickListener(null);
    rulesView = null;
    videoInstructionView.setOnClickListener(null);
    videoInstructionView = null;
    shareLayoutView.setOnClickListener(null);
    shareLayoutView = null;

    // The base binding is released last, the reverse of the constructor's order.
    super.unbind();
  }
}
