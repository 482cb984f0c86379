/*
 * Shows a screen inviting the user to suggest an offline shop. It loads a title, a list of
 * advantages and a footer from the server, then sends the contact text the user types. Both
 * requests go through DataProvider.instance and are handled in subscribe callbacks. Any error goes
 * to Actions.showExceptionAndClose. The shop info loads on the first resume, and again on later
 * resumes only while no response has arrived. A field-bound progress indicator and button set are
 * swapped while a send is in progress.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.adapter.NewShopAdvantagesAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.remote.AddNewShopContactResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.AddNewShopResponse;

public class AddOfflineShopActivity extends baseDetailsTabBarActivity {

  @BindView(R.id.newShopTitle) TextView newShopTitle;
  @BindView(R.id.newShopAdvantagesRecyclerView) RecyclerView newShopAdvantagesRecyclerView;
  @BindView(R.id.sendContactsEditText) AppCompatEditText sendContactsEditText;
  @BindView(R.id.newShopFooter) TextView newShopFooter;
  @BindView(R.id.sendProgress) ProgressBar sendProgress;
  @BindView(R.id.sendContactsBtn) Button sendContactsBtn;
  @BindView(R.id.sendContactsShadow) ImageView sendContactsShadow;

  private NewShopAdvantagesAdapter advantagesAdapter;
  /**
   * Null until the info request succeeds. onResume uses this to decide whether to load again.
   */
  private AddNewShopResponse addShopResponse;

  public AddOfflineShopActivity() {
    super(R.layout.activity_add_new_offline_shop);
  }

  private void sendContacts() {
    String contacts = sendContactsEditText.getText().toString();
    // Empty input sends nothing. A localized alert text from AppConfigCache is shown instead.
    if (TextUtils.isEmpty(contacts)) {
      showToast(AppConfigCache.getString("cfb_add_shop_alert_info"));
    } else {
      // The button is hidden before the request starts, which blocks a second tap while sending.
      // onContactsSent shows it again.
      setSendingState(true);
      DataProvider.instance.sendNewShopContacts(this, contacts).subscribe(
        this::onContactsSent,
        Actions.showExceptionAndClose(this));
    }
  }

  private void showShopInfo(AddNewShopResponse newShop) {
    addShopResponse = newShop;

    // A null response leaves the screen as it is, and the progress set by loadNewShop stays shown.
    if (newShop != null) {
      advantagesAdapter = new NewShopAdvantagesAdapter(this, newShop.advantages);
      newShopAdvantagesRecyclerView.setAdapter(advantagesAdapter);
      newShopTitle.setText(newShop.title);
      newShopFooter.setText(newShop.footer);

      showProgress(false);
    }
  }

  /**
   * The spinner and the button with its shadow are opposite states: sending shows only the
   * spinner, idle shows only the button pair.
   */
  private void setSendingState(boolean isSending) {
    sendProgress.setVisibility(isSending ? View.VISIBLE : View.INVISIBLE);
    sendContactsBtn.setVisibility(isSending ? View.INVISIBLE : View.VISIBLE);
    sendContactsShadow.setVisibility(isSending ? View.INVISIBLE : View.VISIBLE);
  }

  private void loadNewShop() {
    showProgress(true);
    DataProvider.instance.addNewShopInfo(this).subscribe(
      this::showShopInfo,
      Actions.showExceptionAndClose(this));
  }

  void applyLocalizedTexts() {
    getSupportActionBar().setTitle(AppConfigCache.getString("cfb_add_shop_nav_title"));
    sendContactsBtn.setText(AppConfigCache.getString("cfb_recovery_email_text_3"));
    sendContactsEditText.setHint(AppConfigCache.getString("cfb_add_shop_text_1"));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Log.d("NekTest", "AddOfflineShopActivity");
    // Highlights the checks tab button of the base tab bar with the offline icon.
    styleTabButton(btnChecks, R.drawable.ic_icon_offline_color);
    // A RecyclerView shows no items without a layout manager, so it is set here before any adapter
    // arrives.
    newShopAdvantagesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    applyLocalizedTexts();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Returning to the screen after a successful load does not repeat the request.
    if (addShopResponse == null) {
      loadNewShop();
    }
  }

  @OnClick(R.id.sendContactsBtn)
  protected void sendButtonClicked() {
    sendContacts();
  }

  /**
   * Once the send succeeds, the screen returns to idle, the typed contacts are cleared, and the
   * server's message is shown.
   */
  private void onContactsSent(AddNewShopContactResponse response) {
    setSendingState(false);
    sendContactsEditText.getText().clear();
    Actions.showSuccessMessage(this, response.message, null);
  }
}
