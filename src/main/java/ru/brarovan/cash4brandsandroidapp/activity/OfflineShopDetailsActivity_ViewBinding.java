/*
 * Wires the views of the offline shop details layout into OfflineShopDetailsActivity's fields. It
 * also routes six click targets to the activity's handlers, on top of the bindings made by
 * baseDetailsTabBarActivity_ViewBinding. The constructor looks up each view by id and casts it to
 * the declared type, so the layout and the activity's fields must stay in step or a lookup throws.
 * Clickable views are also kept in private fields so unbind can detach their listeners. unbind may
 * run once: it nulls the activity fields, removes the listeners, then lets the base binding
 * release its own views.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;

public class OfflineShopDetailsActivity_ViewBinding extends baseDetailsTabBarActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null, and a null here is how a second unbind is
   * detected.
   */
  private OfflineShopDetailsActivity target;

  /**
   * Each raw view that gets a click listener is kept in one of these fields only so unbind can
   * remove that listener; all six are set in the constructor and cleared in unbind.
   */
  private View viewShopMoreHelpsLabel;

  private View viewGetDiscountBtn;

  private View viewScanCheckBtn;

  private View viewActivateCashbackBtn;

  private View viewClose;

  private View viewApplyBtn;

  public OfflineShopDetailsActivity_ViewBinding(OfflineShopDetailsActivity target, View source) {
    // The base binding takes its views from the same source before this class adds the
    // shop-specific ones.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.imageViewShop = Utils.findRequiredViewAsType(source, R.id.imageViewShop, "field 'imageViewShop'", ImageView.class);
    target.newShopLabel = Utils.findRequiredViewAsType(source, R.id.newShopLabel, "field 'newShopLabel'", TextView.class);
    target.shopTitleLabel = Utils.findRequiredViewAsType(source, R.id.shopTitleLabel, "field 'shopTitleLabel'", TextView.class);
    target.shopDescriptionLabel = Utils.findRequiredViewAsType(source, R.id.shopDescriptionLabel, "field 'shopDescriptionLabel'", ClickableTextView.class);
    target.shopActionForChecksLabel = Utils.findRequiredViewAsType(source, R.id.shopActionForChecksLabel, "field 'shopActionForChecksLabel'", TextView.class);
    target.shopCashbackPercentsTop = Utils.findRequiredViewAsType(source, R.id.shopCashbackPercentsTop, "field 'shopCashbackPercentsTop'", TextView.class);
    target.shopCashbackPercentsMain = Utils.findRequiredViewAsType(source, R.id.shopCashbackPercentsMain, "field 'shopCashbackPercentsMain'", TextView.class);
    target.shopHelpsRecyclerView = Utils.findRequiredViewAsType(source, R.id.shopHelpsRecyclerView, "field 'shopHelpsRecyclerView'", RecyclerView.class);
    target.shopCashbackLabel = Utils.findRequiredViewAsType(source, R.id.shopCashbackLabel, "field 'shopCashbackLabel'", TextView.class);
    target.scunLayout = Utils.findRequiredViewAsType(source, R.id.scunLayout, "field 'scunLayout'", ConstraintLayout.class);
    target.discountLayout = Utils.findRequiredViewAsType(source, R.id.discountLayout, "field 'discountLayout'", ConstraintLayout.class);
    target.activateCashbackLayout = Utils.findRequiredViewAsType(source, R.id.activateCashbackLayout, "field 'activateCashbackLayout'", ConstraintLayout.class);
    target.alertContainer = Utils.findRequiredViewAsType(source, R.id.alertContainer, "field 'alertContainer'", FrameLayout.class);
    target.howToBringMoneyShopTitle = Utils.findRequiredViewAsType(source, R.id.howToBringMoneyShopTitle, "field 'howToBringMoneyShopTitle'", TextView.class);
    // For a view that is both a field and a click target, the plain view is found once, then cast
    // for the field, kept for unbind and given a listener; the error text names both the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.shopMoreHelpsLabel, "field 'shopMoreHelpsLabel' and method 'pushToMoreHelpsActivity'");
    target.shopMoreHelpsLabel = Utils.castView(view, R.id.shopMoreHelpsLabel, "field 'shopMoreHelpsLabel'", TextView.class);
    viewShopMoreHelpsLabel = view;
    // The debouncing listener drops a click that arrives right after one it has just handled, so a
    // quick double tap calls pushToMoreHelpsActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pushToMoreHelpsActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.scanCheckBtn, "field 'scanCheckBtn' and method 'pushToQRScanner'");
    target.scanCheckBtn = Utils.castView(view, R.id.scanCheckBtn, "field 'scanCheckBtn'", TextView.class);
    viewScanCheckBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pushToQRScanner();
      }
    });
    view = Utils.findRequiredView(source, R.id.getDiscountBtn, "field 'getDiscountBtn' and method 'showBarCodeAlert'");
    target.getDiscountBtn = Utils.castView(view, R.id.getDiscountBtn, "field 'getDiscountBtn'", Button.class);
    viewGetDiscountBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBarCodeAlert();
      }
    });
    view = Utils.findRequiredView(source, R.id.activateCashbackBtn, "field 'activateCashbackBtn' and method 'showActivateCashbackMessage'");
    target.activateCashbackBtn = Utils.castView(view, R.id.activateCashbackBtn, "field 'activateCashbackBtn'", Button.class);
    viewActivateCashbackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showActivateCashbackMessage();
      }
    });
    // closeButton and applyBarCodeBtn only carry handlers and have no activity field, so only the
    // raw view is kept.
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'hideBarCodeAlert'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideBarCodeAlert();
      }
    });
    view = Utils.findRequiredView(source, R.id.applyBarCodeBtn, "method 'applyBarCode'");
    viewApplyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.applyBarCode();
      }
    });
  }

  @Override
  public void unbind() {
    OfflineShopDetailsActivity target = this.target;
    // A second call finds target already null and throws, so the bindings cannot be released
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these views by the activity fails with a NullPointerException instead
    // of reaching a released layout.
    target.imageViewShop = null;
    target.newShopLabel = null;
    target.shopTitleLabel = null;
    target.shopDescriptionLabel = null;
    target.shopActionForChecksLabel = null;
    target.shopCashbackPercentsTop = null;
    target.shopCashbackPercentsMain = null;
    target.shopHelpsRecyclerView = null;
    target.shopCashbackLabel = null;
    target.scunLayout = null;
    target.discountLayout = null;
    target.activateCashbackLayout = null;
    target.alertContainer = null;
    target.howToBringMoneyShopTitle = null;
    target.shopMoreHelpsLabel = null;
    target.scanCheckBtn = null;
    target.getDiscountBtn = null;
    target.activateCashbackBtn = null;

    // Every listener captures target, so removing them stops the views from keeping the activity
    // reachable.
    viewShopMoreHelpsLabel.setOnClickListener(null);
    viewShopMoreHelpsLabel = null;
    viewScanCheckBtn.setOnClickListener(null);
    viewScanCheckBtn = null;
    viewGetDiscountBtn.setOnClickListener(null);
    viewGetDiscountBtn = null;
    viewActivateCashbackBtn.setOnClickListener(null);
    viewActivateCashbackBtn = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewApplyBtn.setOnClickListener(null);
    viewApplyBtn = null;

    // Base bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
