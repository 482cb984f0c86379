/*
 * Connects a HelpArticlesFragment to the views of its inflated layout and later tears that
 * connection down. The constructor first lets baseFragment_ViewBinding bind its own part. It then
 * looks up each required view by id, stores it in the fragment's fields, and attaches debounced
 * click listeners that forward taps on the send button and the section title to the fragment.
 * unbind reverses this: it clears the fragment fields and detaches both listeners before handing
 * over to the superclass, and a binding can be unbound only once.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import ru.brarovan.cash4brandsandroidapp.R;

public class HelpArticlesFragment_ViewBinding extends baseFragment_ViewBinding {
  /**
   * Held so unbind can clear the fragment's view fields; it is set to null on the first unbind,
   * which makes a second call throw.
   */
  private HelpArticlesFragment target;

  /**
   * Kept apart from the fragment field so unbind can still remove this view's click listener after
   * the fragment field has been nulled.
   */
  private View buttonSendView;

  private View layoutSectionTitleView;

  public HelpArticlesFragment_ViewBinding(final HelpArticlesFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The view is looked up untyped and then cast, because both the typed fragment field and the
    // raw view for the listener are needed; the description string names both the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.buttonSend, "field 'buttonSend' and method 'buttonSendClick'");
    target.buttonSend = Utils.castView(view, R.id.buttonSend, "field 'buttonSend'", Button.class);
    buttonSendView = view;
    // The debouncing listener drops taps that arrive before the previous click has been handled,
    // so rapid repeat taps give one buttonSendClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonSendClick(p0);
      }
    });
    target.EditTextSearch = Utils.findRequiredViewAsType(source, R.id.EditTextSearch, "field 'EditTextSearch'", EditText.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.helpSectionTitle = Utils.findRequiredViewAsType(source, R.id.helpSectionTitle, "field 'helpSectionTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutSectionTitle, "field 'layoutSectionTitle' and method 'layoutSectionTitleClick'");
    target.layoutSectionTitle = Utils.castView(view, R.id.layoutSectionTitle, "field 'layoutSectionTitle'", ConstraintLayout.class);
    layoutSectionTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutSectionTitleClick();
      }
    });
    target.profileContent = Utils.findRequiredViewAsType(source, R.id.profileContent, "field 'profileContent'", CoordinatorLayout.class);
    target.topHelpPanelLayout = Utils.findRequiredViewAsType(source, R.id.topHelpPanelLayout, "field 'topHelpPanelLayout'", LinearLayout.class);
    target.helpArticlesTitle = Utils.findRequiredViewAsType(source, R.id.helpArticlesTitle, "field 'helpArticlesTitle'", TextView.class);
    target.helpArticlesDesc = Utils.findRequiredViewAsType(source, R.id.helpArticlesDesc, "field 'helpArticlesDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpArticlesFragment target = this.target;
    // A repeated unbind fails here instead of writing into a fragment it no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.buttonSend = null;
    target.EditTextSearch = null;
    target.appbarlayout = null;
    target.helpSectionTitle = null;
    target.layoutSectionTitle = null;
    target.profileContent = null;
    target.topHelpPanelLayout = null;
    target.helpArticlesTitle = null;
    target.helpArticlesDesc = null;

    // Removing the listeners stops these views from reaching the fragment through the anonymous
    // listener classes after unbinding.
    buttonSendView.setOnClickListener(null);
    buttonSendView = null;
    layoutSectionTitleView.setOnClickListener(null);
    layoutSectionTitleView = null;

    // The superclass unbind runs last, after this class has cleared everything it set.
    super.unbind();
  }
}
