/*
 * Binds the offline shop screen's views on top of the bindings of its tab bar base class. The base
 * binding runs first, then each view of this screen is looked up by id and stored in the screen's
 * fields. The send button's click is forwarded to sendButtonClicked. unbind clears this class's
 * fields and listener, then lets the base class clear its own.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.brarovan.cash4brandsandroidapp.R;

public class AddOfflineShopActivity_ViewBinding extends baseDetailsTabBarActivity_ViewBinding {
  private AddOfflineShopActivity target;

  private View sendContactsBtnView;

  public AddOfflineShopActivity_ViewBinding(final AddOfflineShopActivity target, View source) {
    // The base binding's views are bound before this class's views.
    super(target, source);

    this.target = target;

    View view;
    target.newShopTitle = Utils.findRequiredViewAsType(source, R.id.newShopTitle, "field 'newShopTitle'", TextView.class);
    target.newShopAdvantagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.newShopAdvantagesRecyclerView, "field 'newShopAdvantagesRecyclerView'", RecyclerView.class);
    target.sendContactsEditText = Utils.findRequiredViewAsType(source, R.id.sendContactsEditText, "field 'sendContactsEditText'", AppCompatEditText.class);
    target.newShopFooter = Utils.findRequiredViewAsType(source, R.id.newShopFooter, "field 'newShopFooter'", TextView.class);
    target.sendProgress = Utils.findRequiredViewAsType(source, R.id.sendProgress, "field 'sendProgress'", ProgressBar.class);
    // The view is looked up once and used for both the button field and the click listener.
    view = Utils.findRequiredView(source, R.id.sendContactsBtn, "field 'sendContactsBtn' and method 'sendButtonClicked'");
    target.sendContactsBtn = Utils.castView(view, R.id.sendContactsBtn, "field 'sendContactsBtn'", Button.class);
    sendContactsBtnView = view;
    // Taps call sendButtonClicked without the view, because that handler takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sendButtonClicked();
      }
    });
    target.sendContactsShadow = Utils.findRequiredViewAsType(source, R.id.sendContactsShadow, "field 'sendContactsShadow'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddOfflineShopActivity target = this.target;
    // Calling unbind twice fails here, since target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newShopTitle = null;
    target.newShopAdvantagesRecyclerView = null;
    target.sendContactsEditText = null;
    target.newShopFooter = null;
    target.sendProgress = null;
    target.sendContactsBtn = null;
    target.sendContactsShadow = null;

    sendContactsBtnView.setOnClickListener(null);
    sendContactsBtnView = null;

    // The base class is unbound last, after this class has released its own fields and listener.
    super.unbind();
  }
}
