/*
 * Wires the views of the cashback profile screen into ProfileCashbackFragment and routes their
 * clicks to the fragment's handler methods, then undoes that on unbind. The constructor lets the
 * base binding fill its part first. It then looks up each view by layout id in source, casts it
 * and stores it on the fragment. Views that carry a click handler are also kept in this class's
 * own fields. unbind must run once after the constructor: it nulls the fragment's fields, detaches
 * the listeners through the kept views and finally lets the base binding clear its part.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.controls.ClickableTextView;

public class ProfileCashbackFragment_ViewBinding extends baseFragment_ViewBinding {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ProfileCashbackFragment target;

  /**
   * These view fields exist only so unbind can detach the click listeners set in the constructor;
   * for the top nav and the history and scan buttons the fragment holds no reference at all.
   */
  private View viewTextViewProfileCashHelpLink;

  private View viewWaitingDescBtn;

  private View viewTopNav;

  private View viewButtonHistoryOrders;

  private View viewButtonHistoryClicks;

  private View viewButtonHistoryBonuses;

  private View viewButtonHistoryByChecks;

  private View viewButtonScanedChecks;

  public ProfileCashbackFragment_ViewBinding(final ProfileCashbackFragment target,
      View source) {
    // The base binding runs first, so inherited fields are filled before this class's own lookups
    // start.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field when the id is absent from
    // source or the view has a different type, so a layout that drops or retypes any of these
    // views fails at bind time rather than later with a null field.
    target.textViewProfileCashCurrentLabel = Utils.findRequiredViewAsType(source, R.id.textViewProfileCashCurrentLabel, "field 'textViewProfileCashCurrentLabel'", TextView.class);
    target.textViewProfileCashWaitingLabel = Utils.findRequiredViewAsType(source, R.id.textViewProfileCashWaitingLabel, "field 'textViewProfileCashWaitingLabel'", TextView.class);
    target.textViewProfileCashAvailLabel = Utils.findRequiredViewAsType(source, R.id.textViewProfileCashAvailLabel, "field 'textViewProfileCashAvailLabel'", TextView.class);
    target.textViewProfileCashOrderedLabel = Utils.findRequiredViewAsType(source, R.id.textViewProfileCashOrderedLabel, "field 'textViewProfileCashOrderedLabel'", TextView.class);
    target.textViewProfileCashPayedLabel = Utils.findRequiredViewAsType(source, R.id.textViewProfileCashPayedLabel, "field 'textViewProfileCashPayedLabel'", TextView.class);
    target.textViewProfileCashCurrentValue = Utils.findRequiredViewAsType(source, R.id.textViewProfileCashCurrentValue, "field 'textViewProfileCashCurrentValue'", TextView.class);
    target.textViewProfileCashWaitingValue = Utils.findRequiredViewAsType(source, R.id.textViewProfileCashWaitingValue, "field 'textViewProfileCashWaitingValue'", TextView.class);
    target.textViewProfileCashAvailValue = Utils.findRequiredViewAsType(source, R.id.textViewProfileCashAvailValue, "field 'textViewProfileCashAvailValue'", TextView.class);
    target.textViewProfileCashOrderedValue = Utils.findRequiredViewAsType(source, R.id.textViewProfileCashOrderedValue, "field 'textViewProfileCashOrderedValue'", TextView.class);
    target.textViewProfileCashPayedValue = Utils.findRequiredViewAsType(source, R.id.textViewProfileCashPayedValue, "field 'textViewProfileCashPayedValue'", TextView.class);
    // A view that is both a field and a click target is found once, cast separately and kept in
    // viewTextViewProfileCashHelpLink for unbind; the description names both the field and the
    // method, so a failure message points at either.
    view = Utils.findRequiredView(source, R.id.textViewProfileCashHelpLink, "field 'textViewProfileCashHelpLink' and method 'onTextViewProfileCashHelpLinkClicked'");
    target.textViewProfileCashHelpLink = Utils.castView(view, R.id.textViewProfileCashHelpLink, "field 'textViewProfileCashHelpLink'", TextView.class);
    viewTextViewProfileCashHelpLink = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTextViewProfileCashHelpLinkClicked();
      }
    });
    target.textView15 = Utils.findRequiredViewAsType(source, R.id.textView15, "field 'textView15'", ClickableTextView.class);
    // The field name differs from the layout id here (ic_money), as it does for
    // offlineCashbackGroup and the ticket views below, so search the layout by id, not by field
    // name.
    target.moneyImageView = Utils.findRequiredViewAsType(source, R.id.ic_money, "field 'moneyImageView'", ImageView.class);
    target.nestedscrollview = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'nestedscrollview'", NestedScrollView.class);
    target.bottomNav = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottomNav'", ConstraintLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ConstraintLayout.class);
    target.arrowDown = Utils.findRequiredViewAsType(source, R.id.arrow_down, "field 'arrowDown'", ImageView.class);
    target.arrowUp = Utils.findRequiredViewAsType(source, R.id.arrow_up, "field 'arrowUp'", ImageView.class);
    target.textViewLinkHistoryOrders = Utils.findRequiredViewAsType(source, R.id.textViewLinkHistoryOrders, "field 'textViewLinkHistoryOrders'", TextView.class);
    target.textViewLinkHistoryClicks = Utils.findRequiredViewAsType(source, R.id.textViewLinkHistoryClicks, "field 'textViewLinkHistoryClicks'", TextView.class);
    target.textViewLinkHistoryBonuses = Utils.findRequiredViewAsType(source, R.id.textViewLinkHistoryBonuses, "field 'textViewLinkHistoryBonuses'", TextView.class);
    view = Utils.findRequiredView(source, R.id.waitingDescBtn, "field 'waitingDescBtn' and method 'onWaitingDescBtnClicked'");
    target.waitingDescBtn = Utils.castView(view, R.id.waitingDescBtn, "field 'waitingDescBtn'", ImageView.class);
    viewWaitingDescBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWaitingDescBtnClicked();
      }
    });
    target.offlineCashbackLayout = Utils.findRequiredViewAsType(source, R.id.offlineCashbackGroup, "field 'offlineCashbackLayout'", LinearLayout.class);
    target.cashTicket = Utils.findRequiredViewAsType(source, R.id.cashticket, "field 'cashTicket'", TextView.class);
    target.histotyTicket = Utils.findRequiredViewAsType(source, R.id.histotyticket, "field 'histotyTicket'", TextView.class);
    target.scanTicket = Utils.findRequiredViewAsType(source, R.id.scanticket, "field 'scanTicket'", TextView.class);
    // top_nav and every button after it are click-only: no fragment field is set, only the
    // listener and the kept view.
    view = Utils.findRequiredView(source, R.id.top_nav, "method 'onTopNavClicked'");
    viewTopNav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTopNavClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonHistoryOrders, "method 'onButtonHistoryOrdersClicked'");
    viewButtonHistoryOrders = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonHistoryOrdersClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonHistoryClicks, "method 'onButtonHistoryClicksClicked'");
    viewButtonHistoryClicks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonHistoryClicksClicked();
      }
    });
    // The handler keeps its lowercase "onbutton" spelling, and the call below must match the
    // fragment's method name exactly.
    view = Utils.findRequiredView(source, R.id.buttonHistoryBonuses, "method 'onbuttonHistoryBonusesClicked'");
    viewButtonHistoryBonuses = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onbuttonHistoryBonusesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonHistoryByChecks, "method 'onButtonHistoryByChecksClicked'");
    viewButtonHistoryByChecks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonHistoryByChecksClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonScanedChecks, "method 'onButtonScanedChecksClicked'");
    viewButtonScanedChecks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonScanedChecksClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileCashbackFragment target = this.target;
    // A second unbind, or any unbind after the target was cleared, throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the destroyed view tree; the fragment
    // must not touch these views after unbind.
    target.textViewProfileCashCurrentLabel = null;
    target.textViewProfileCashWaitingLabel = null;
    target.textViewProfileCashAvailLabel = null;
    target.textViewProfileCashOrderedLabel = null;
    target.textViewProfileCashPayedLabel = null;
    target.textViewProfileCashCurrentValue = null;
    target.textViewProfileCashWaitingValue = null;
    target.textViewProfileCashAvailValue = null;
    target.textViewProfileCashOrderedValue = null;
    target.textViewProfileCashPayedValue = null;
    target.textViewProfileCashHelpLink = null;
    target.textView15 = null;
    target.moneyImageView = null;
    target.nestedscrollview = null;
    target.bottomNav = null;
    target.header = null;
    target.arrowDown = null;
    target.arrowUp = null;
    target.textViewLinkHistoryOrders = null;
    target.textViewLinkHistoryClicks = null;
    target.textViewLinkHistoryBonuses = null;
    target.waitingDescBtn = null;
    target.offlineCashbackLayout = null;
    target.cashTicket = null;
    target.histotyTicket = null;
    target.scanTicket = null;

    // Removing each listener stops the views from holding the anonymous listeners, which capture
    // target.
    viewTextViewProfileCashHelpLink.setOnClickListener(null);
    viewTextViewProfileCashHelpLink = null;
    viewWaitingDescBtn.setOnClickListener(null);
    viewWaitingDescBtn = null;
    viewTopNav.setOnClickListener(null);
    viewTopNav = null;
    viewButtonHistoryOrders.setOnClickListener(null);
    viewButtonHistoryOrders = null;
    viewButtonHistoryClicks.setOnClickListener(null);
    viewButtonHistoryClicks = null;
    viewButtonHistoryBonuses.setOnClickListener(null);
    viewButtonHistoryBonuses = null;
    viewButtonHistoryByChecks.setOnClickListener(null);
    viewButtonHistoryByChecks = null;
    viewButtonScanedChecks.setOnClickListener(null);
    viewButtonScanedChecks = null;

    // The base binding clears its own part last, the reverse of the constructor order.
    super.unbind();
  }
}
