/*
 * Connects a CashbackByChecks screen to its inflated views. The constructor looks up each view by
 * id and stores typed references in the target's fields. It also attaches debounced click
 * listeners that forward taps to methods on the target. unbind undoes both steps and then lets the
 * base binding clear its own fields. The constructor must run first, and unbind may run only once
 * per binding.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.AppRecyclerView;

public class CashbackByChecks_ViewBinding extends baseNavActivity_ViewBinding {
  /**
   * Holds the screen until unbind. A null value marks the bindings as already cleared.
   */
  private CashbackByChecks target;

  /**
   * Each of these view fields exists only so that unbind can detach the click listener later. Some
   * of them, such as the scroll and banner views, have no matching field on the target.
   */
  private View viewGoods;

  private View viewAllGoods;

  private View viewShops;

  private View viewAllShops;

  private View viewCheckCharge;

  private View viewYourChecks;

  private View viewScanCheckBtn;

  private View viewScrollAbout;

  private View viewQrBanner1;

  private View viewQrBanner2;

  public CashbackByChecks_ViewBinding(CashbackByChecks target, View source) {
    super(target, source);
    this.target = target;

    // If the id is missing from the layout or the view has the wrong type, Butterknife throws and
    // reports the quoted field name.
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", AppRecyclerView.class);
    target.rvShops = Utils.findRequiredViewAsType(source, R.id.rv_shops, "field 'rvShops'", AppRecyclerView.class);
    View view;
    // The description string appears only in the error message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.goods, "field 'goods' and method 'productsClick'");
    target.goods = Utils.castView(view, R.id.goods, "field 'goods'", TextView.class);
    viewGoods = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a quick double tap runs productsClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.productsClick();
      }
    });
    // The all_goods link and the goods label share the productsClick handler, so both open the
    // same action.
    view = Utils.findRequiredView(source, R.id.all_goods, "field 'allGoods' and method 'productsClick'");
    target.allGoods = Utils.castView(view, R.id.all_goods, "field 'allGoods'", TextView.class);
    viewAllGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.productsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.shops, "field 'shops' and method 'shopsClick'");
    target.shops = Utils.castView(view, R.id.shops, "field 'shops'", TextView.class);
    viewShops = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.shopsClick();
      }
    });
    // Like the goods pair above, the shops label and the all_shops link both route to shopsClick.
    view = Utils.findRequiredView(source, R.id.all_shops, "field 'allShops' and method 'shopsClick'");
    target.allShops = Utils.castView(view, R.id.all_shops, "field 'allShops'", TextView.class);
    viewAllShops = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.shopsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.check_charge, "field 'check_charge' and method 'pushToChecksChargeHistory'");
    target.check_charge = Utils.castView(view, R.id.check_charge, "field 'check_charge'", Button.class);
    viewCheckCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.pushToChecksChargeHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.your_checks, "field 'your_checks' and method 'pushToYourChecks'");
    target.your_checks = Utils.castView(view, R.id.your_checks, "field 'your_checks'", Button.class);
    viewYourChecks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.pushToYourChecks();
      }
    });
    // The three slide labels are only bound as fields and get no click handler.
    target.slide1 = Utils.findRequiredViewAsType(source, R.id.slide1, "field 'slide1'", TextView.class);
    target.slide2 = Utils.findRequiredViewAsType(source, R.id.slide2, "field 'slide2'", TextView.class);
    target.slide3 = Utils.findRequiredViewAsType(source, R.id.slide3, "field 'slide3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scanCheckBtn, "field 'scanCheckBtn' and method 'pushToQRScanner'");
    target.scanCheckBtn = Utils.castView(view, R.id.scanCheckBtn, "field 'scanCheckBtn'", FloatingActionButton.class);
    viewScanCheckBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.pushToQRScanner();
      }
    });
    // scroll_about is looked up only to get a click listener. No target field receives it.
    view = Utils.findRequiredView(source, R.id.scroll_about, "method 'scrollItemAboutClick'");
    viewScrollAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.scrollItemAboutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qr_banner1, "method 'pushToHelpArticles'");
    viewQrBanner1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on, so one handler serves both banners and can tell which one
        // was tapped.
        target.pushToHelpArticles(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.qr_banner2, "method 'pushToHelpArticles'");
    viewQrBanner2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.pushToHelpArticles(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CashbackByChecks target = this.target;
    // Calling unbind a second time fails here instead of hitting null fields further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field resets, so this binding itself no longer holds the
    // screen.
    this.target = null;

    // Nulling the target's view fields lets the view hierarchy be released even if the screen
    // object stays alive.
    target.rvGoods = null;
    target.rvShops = null;
    target.goods = null;
    target.allGoods = null;
    target.shops = null;
    target.allShops = null;
    target.check_charge = null;
    target.your_checks = null;
    target.slide1 = null;
    target.slide2 = null;
    target.slide3 = null;
    target.scanCheckBtn = null;

    // The listeners are removed because each anonymous listener references the target. A view left
    // attached would keep the screen reachable.
    viewGoods.setOnClickListener(null);
    viewGoods = null;
    viewAllGoods.setOnClickListener(null);
    viewAllGoods = null;
    viewShops.setOnClickListener(null);
    viewShops = null;
    viewAllShops.setOnClickListener(null);
    viewAllShops = null;
    viewCheckCharge.setOnClickListener(null);
    viewCheckCharge = null;
    viewYourChecks.setOnClickListener(null);
    viewYourChecks = null;
    viewScanCheckBtn.setOnClickListener(null);
    viewScanCheckBtn = null;
    viewScrollAbout.setOnClickListener(null);
    viewScrollAbout = null;
    viewQrBanner1.setOnClickListener(null);
    viewQrBanner1 = null;
    viewQrBanner2.setOnClickListener(null);
    viewQrBanner2 = null;

    // The base binding is cleared last, after the subclass has released everything it added.
    super.unbind();
  }
}
