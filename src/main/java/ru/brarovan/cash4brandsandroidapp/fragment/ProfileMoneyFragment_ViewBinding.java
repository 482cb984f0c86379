/*
 * Binds the profile money screen's views into a ProfileMoneyFragment and wires up its click
 * handlers. The constructor first lets the base binding bind its own views. It then looks up each
 * required view in the inflated layout, stores it in the fragment's fields and attaches a
 * DebouncingOnClickListener that forwards to the matching fragment method. The clickable views are
 * also kept in this binding's own fields, so unbind() can detach their listeners after the
 * fragment fields are cleared. unbind() may run once per binding, and a second call throws.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

/**
 * Each instance is paired with one fragment and one inflated view. The constructor does all the
 * binding, and unbind() undoes it before super.unbind() releases what the base binding set up.
 */
public class ProfileMoneyFragment_ViewBinding extends baseFragment_ViewBinding {
  /**
   * The fragment being bound. unbind() sets it to null, and that null is what the double-unbind
   * check tests.
   */
  private ProfileMoneyFragment target;

  /**
   * The nine View fields exist so that unbind() can remove their listeners after the fragment's
   * fields are nulled. Eight of them mirror a fragment field, but viewHistoryPay exists only here
   * because the history button is bound to a method and not to a field.
   */
  private View viewPayMethodPhone;

  private View viewPayMethodWebmoney;

  private View viewPayMethodQiwi;

  private View viewPayMethodYandex;

  private View viewPayMethodMastercard;

  private View viewPayMethodVisa;

  private View viewPayMethodPaypal;

  private View viewPayMethodVkontakte;

  private View viewHistoryPay;

  /**
   * source is the root view searched for each id. target is final because the anonymous listeners
   * below capture it.
   */
  public ProfileMoneyFragment_ViewBinding(final ProfileMoneyFragment target, View source) {
    // The base binding runs first, so the base fields are bound before this class's fields.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the fragment field,
    // remembered in a binding field and then given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view has the wrong type. The quoted description names the field in that message.
    target.textViewProfilePayAvailLabel = Utils.findRequiredViewAsType(source, R.id.textViewProfilePayAvailLabel, "field 'textViewProfilePayAvailLabel'", TextView.class);
    target.textViewLinkHistoryPayments = Utils.findRequiredViewAsType(source, R.id.textViewLinkHistoryPayments, "field 'textViewLinkHistoryPayments'", TextView.class);
    target.textViewProfilePayMethod = Utils.findRequiredViewAsType(source, R.id.textViewProfilePayMethod, "field 'textViewProfilePayMethod'", TextView.class);
    target.textViewProfilePayAvailValue = Utils.findRequiredViewAsType(source, R.id.textViewProfilePayAvailValue, "field 'textViewProfilePayAvailValue'", TextView.class);
    // The description names both the field and the click method because this one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.button_pay_method_phone, "field 'buttonPayMethodPhone' and method 'onButtonPayMethodPhoneClicked'");
    // castView checks that the found view is a LinearLayout, because the payment-method buttons
    // are layouts and not Button widgets.
    target.buttonPayMethodPhone = Utils.castView(view, R.id.button_pay_method_phone, "field 'buttonPayMethodPhone'", LinearLayout.class);
    viewPayMethodPhone = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap calls the fragment method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonPayMethodPhoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_pay_method_webmoney, "field 'buttonPayMethodWebmoney' and method 'onButtonPayMethodWebmoneyClicked'");
    target.buttonPayMethodWebmoney = Utils.castView(view, R.id.button_pay_method_webmoney, "field 'buttonPayMethodWebmoney'", LinearLayout.class);
    viewPayMethodWebmoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonPayMethodWebmoneyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_pay_method_qiwi, "field 'buttonPayMethodQiwi' and method 'onButtonPayMethodQiwiClicked'");
    target.buttonPayMethodQiwi = Utils.castView(view, R.id.button_pay_method_qiwi, "field 'buttonPayMethodQiwi'", LinearLayout.class);
    viewPayMethodQiwi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonPayMethodQiwiClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_pay_method_yandex, "field 'buttonPayMethodYandex' and method 'onButtonPayMethodYandexClicked'");
    target.buttonPayMethodYandex = Utils.castView(view, R.id.button_pay_method_yandex, "field 'buttonPayMethodYandex'", LinearLayout.class);
    viewPayMethodYandex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonPayMethodYandexClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_pay_method_mastercard, "field 'buttonPayMethodMastercard' and method 'onButtonPayMethodMastercardClicked'");
    target.buttonPayMethodMastercard = Utils.castView(view, R.id.button_pay_method_mastercard, "field 'buttonPayMethodMastercard'", LinearLayout.class);
    viewPayMethodMastercard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonPayMethodMastercardClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_pay_method_visa, "field 'buttonPayMethodVisa' and method 'onButtonPayMethodVisaClicked'");
    target.buttonPayMethodVisa = Utils.castView(view, R.id.button_pay_method_visa, "field 'buttonPayMethodVisa'", LinearLayout.class);
    viewPayMethodVisa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonPayMethodVisaClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_pay_method_paypal, "field 'buttonPayMethodPaypal' and method 'onButtonPayMethodPaypalClicked'");
    target.buttonPayMethodPaypal = Utils.castView(view, R.id.button_pay_method_paypal, "field 'buttonPayMethodPaypal'", LinearLayout.class);
    viewPayMethodPaypal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonPayMethodPaypalClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_pay_method_vkontakte, "field 'buttonPayMethodVkontakte' and method 'onButtonPayMethodVkontakteClicked'");
    target.buttonPayMethodVkontakte = Utils.castView(view, R.id.button_pay_method_vkontakte, "field 'buttonPayMethodVkontakte'", LinearLayout.class);
    viewPayMethodVkontakte = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonPayMethodVkontakteClicked();
      }
    });
    // These are plain lookups with no listeners, and unbind() only nulls them.
    target.visaBackground = Utils.findRequiredViewAsType(source, R.id.visaBackground, "field 'visaBackground'", ImageView.class);
    target.paymentTable = Utils.findRequiredViewAsType(source, R.id.paymentTable, "field 'paymentTable'", GridLayout.class);
    target.phoneTitle = Utils.findRequiredViewAsType(source, R.id.phoneTitle, "field 'phoneTitle'", TextView.class);
    target.webTitle = Utils.findRequiredViewAsType(source, R.id.webTitle, "field 'webTitle'", TextView.class);
    target.qiwiTitle = Utils.findRequiredViewAsType(source, R.id.qiwiTitle, "field 'qiwiTitle'", TextView.class);
    target.yandexTitle = Utils.findRequiredViewAsType(source, R.id.yandexTitle, "field 'yandexTitle'", TextView.class);
    target.masterTitle = Utils.findRequiredViewAsType(source, R.id.masterTitle, "field 'masterTitle'", TextView.class);
    target.visaTitle = Utils.findRequiredViewAsType(source, R.id.visaTitle, "field 'visaTitle'", TextView.class);
    target.payPalTitle = Utils.findRequiredViewAsType(source, R.id.payPalTitle, "field 'payPalTitle'", TextView.class);
    target.vkTitle = Utils.findRequiredViewAsType(source, R.id.vkTitle, "field 'vkTitle'", TextView.class);
    // This button only triggers buttonHistoryPayClicked(). No fragment field receives it, so
    // viewHistoryPay is the binding's only reference to it.
    view = Utils.findRequiredView(source, R.id.buttonHistoryPay, "method 'buttonHistoryPayClicked'");
    viewHistoryPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonHistoryPayClicked();
      }
    });
  }

  /**
   * Clears the 22 fragment fields set in the constructor, then removes the nine click listeners,
   * then lets the base class clean up.
   */
  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable while its fields are cleared after this.target
    // has been nulled.
    ProfileMoneyFragment target = this.target;
    // A null target means unbind() has already run, so a second call fails here and does not touch
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewProfilePayAvailLabel = null;
    target.textViewLinkHistoryPayments = null;
    target.textViewProfilePayMethod = null;
    target.textViewProfilePayAvailValue = null;
    target.buttonPayMethodPhone = null;
    target.buttonPayMethodWebmoney = null;
    target.buttonPayMethodQiwi = null;
    target.buttonPayMethodYandex = null;
    target.buttonPayMethodMastercard = null;
    target.buttonPayMethodVisa = null;
    target.buttonPayMethodPaypal = null;
    target.buttonPayMethodVkontakte = null;
    target.visaBackground = null;
    target.paymentTable = null;
    target.phoneTitle = null;
    target.webTitle = null;
    target.qiwiTitle = null;
    target.yandexTitle = null;
    target.masterTitle = null;
    target.visaTitle = null;
    target.payPalTitle = null;
    target.vkTitle = null;

    // Listeners are removed through the binding's own view fields because the fragment's fields
    // were just nulled. Removing a listener drops that listener's captured reference to target.
    viewPayMethodPhone.setOnClickListener(null);
    viewPayMethodPhone = null;
    viewPayMethodWebmoney.setOnClickListener(null);
    viewPayMethodWebmoney = null;
    viewPayMethodQiwi.setOnClickListener(null);
    viewPayMethodQiwi = null;
    viewPayMethodYandex.setOnClickListener(null);
    viewPayMethodYandex = null;
    viewPayMethodMastercard.setOnClickListener(null);
    viewPayMethodMastercard = null;
    viewPayMethodVisa.setOnClickListener(null);
    viewPayMethodVisa = null;
    viewPayMethodPaypal.setOnClickListener(null);
    viewPayMethodPaypal = null;
    viewPayMethodVkontakte.setOnClickListener(null);
    viewPayMethodVkontakte = null;
    viewHistoryPay.setOnClickListener(null);
    viewHistoryPay = null;

    // The base class clears its own bindings last, the reverse of the constructor's order.
    super.unbind();
  }
}
