/*
 * Drives the cashback, payout and missing-cashback claim screens end to end under Robolectric.
 * Each test starts the main activity and creates or signs in a user through the app's own Actions
 * and DataProvider calls against the backend that TestHost installs. It then works the screens by
 * clicks, dialogs and activity results, waiting on every asynchronous step with TestHost.runUntil.
 * No activity is launched by the framework: next() takes the started intent from the application's
 * queue and builds the activity, and results between activities are delivered by hand through
 * their shadows. WELCOME gives 50 and each referred friend 50 more, so payee(n) leaves 50 + 50n
 * available.
 */
package ru.brarovan.cash4brandsandroidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import ru.brarovan.cash4brandsandroidapp.activity.CashbackActivity;
import ru.brarovan.cash4brandsandroidapp.activity.ConfirmPayToPhoneActivity;
import ru.brarovan.cash4brandsandroidapp.activity.PayToPhoneNoOperatorActivity;
import ru.brarovan.cash4brandsandroidapp.activity.HistoryBonusActivity;
import ru.brarovan.cash4brandsandroidapp.activity.HistoryClicksActivity;
import ru.brarovan.cash4brandsandroidapp.activity.HistoryPaymentActivity;
import ru.brarovan.cash4brandsandroidapp.activity.HistoryPurchaseActivity;
import ru.brarovan.cash4brandsandroidapp.adapter.HistoryBonusAdapter;
import ru.brarovan.cash4brandsandroidapp.adapter.HistoryClickAdapter;
import ru.brarovan.cash4brandsandroidapp.adapter.HistoryPurchaseAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.activity.MainActivity;
import ru.brarovan.cash4brandsandroidapp.activity.PayToActivity;
import ru.brarovan.cash4brandsandroidapp.activity.ShareActivity;
import ru.brarovan.cash4brandsandroidapp.activity.ProfileCashbackHelpActivity;
import ru.brarovan.cash4brandsandroidapp.activity.ProfileEditActivity;
import ru.brarovan.cash4brandsandroidapp.activity.SearchOrderActivity;
import ru.brarovan.cash4brandsandroidapp.impl.Const;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.model.Profile;
import ru.brarovan.cash4brandsandroidapp.model.remote.OrderPaymentResponse;

import java.io.File;
import java.io.FileOutputStream;

import backend.StubServer;
import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class CashbackJobsTest {

    @Before
    public void setUp() {
        TestHost.install();
    }

    /**
     * The PREMIUM30 sign-up code gives the new user a status the app congratulates on. The e-mail
     * made unique by nanoTime keeps repeated registrations from meeting an existing account.
     */
    @Test
    public void myCashbackShowsBalancesAndCongratulatesOnANewStatus() {
        MainActivity main = TestHost.startMain();
        register("u" + System.nanoTime() + "@example.com", "PREMIUM30");
        TestHost.tapDrawerRow(main, R.id.nav_cashback);
        CashbackActivity cashback = next(CashbackActivity.class);
        // ShadowDialog reports only the newest dialog, so the wait checks that it is the
        // congratulation, recognised by its txCashPremiumSuccess2 view.
        TestHost.runUntil(() -> cashback.findViewById(R.id.profile_content).getVisibility() == View.VISIBLE
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txCashPremiumSuccess2) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Your new status is Premium.", ((TextView) dialog.findViewById(R.id.txCashPremiumSuccess2)).getText().toString());
        // A fresh account has no cash yet, so the current value reads 0 RUB once the balance has
        // loaded.
        TestHost.runUntil(() -> "0 RUB".equals(text(cashback, R.id.textViewProfileCashCurrentValue)));
        // the app told the server that the congratulation was shown
        TestHost.runUntil(() -> !bonusStatusMessagePending());
        // Closes the congratulation, but only after the server has recorded that it was shown.
        TestHost.click(dialog.findViewById(R.id.buttonPositive));

        // the expander turns its arrow; the info mark explains the waiting amount
        TestHost.click(cashback.findViewById(R.id.top_nav));
        assertTrue(cashback.findViewById(R.id.arrow_up).isShown());
        assertFalse(cashback.findViewById(R.id.arrow_down).isShown());
        TestHost.click(cashback.findViewById(R.id.waitingDescBtn));
        // nextDialog(dialog) returns a dialog newer than the congratulation, here the explanation
        // of the waiting amount, which is then closed.
        TestHost.click(TestHost.nextDialog(dialog).findViewById(R.id.buttonPositive));

        // the balance help: five pages over a blurred screenshot of the hub
        TestHost.click(cashback.findViewById(R.id.textViewProfileCashHelpLink));
        ProfileCashbackHelpActivity help = next(ProfileCashbackHelpActivity.class);
        // Each Continue moves on one page, and the fifth tap, on the last page, finishes the help
        // screen.
        for (int page = 0; page < 5; page++) {
            TestHost.click(help.findViewById(R.id.buttonContinue));
        }
        assertTrue(help.isFinishing());
    }

    /**
     * An account made by social login with neither e-mail nor phone. The cashback screen prompts
     * for one, and the prompt's positive button leads to profile editing.
     */
    @Test
    public void userWithNeitherEmailNorPhoneIsAskedToAddOne() {
        MainActivity main = TestHost.startMain();
        await(Actions.registerSocial(RuntimeEnvironment.getApplication(), "vkontakte", null, "vk" + System.nanoTime(), null, "Ann", "Social"));
        TestHost.tapDrawerRow(main, R.id.nav_cashback);
        CashbackActivity cashback = next(CashbackActivity.class);
        // Waits until a showing dialog with a positive button is up and the content is visible, so
        // the tap reaches the prompt.
        TestHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.buttonPositive) != null
                && ShadowDialog.getLatestDialog().isShowing() && cashback.findViewById(R.id.profile_content).getVisibility() == View.VISIBLE);
        TestHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.buttonPositive));
        ProfileEditActivity edit = next(ProfileEditActivity.class);
        // The tab_mode extra tells ProfileEditActivity which field to open, here the e-mail one.
        assertEquals("email", edit.getIntent().getStringExtra("tab_mode"));
    }

    /**
     * The seeded test account has a 1500 RUB balance and entries in every history, and each
     * history is served in pages.
     */
    @Test
    public void historiesPageThroughTheServersLists() {
        MainActivity main = TestHost.startMain();
        TestHost.login("test@example.com", "secret123");
        TestHost.tapDrawerRow(main, R.id.nav_cashback);
        CashbackActivity cashback = next(CashbackActivity.class);
        TestHost.runUntil(() -> cashback.findViewById(R.id.profile_content).getVisibility() == View.VISIBLE);
        TestHost.runUntil(() -> "1500 RUB".equals(text(cashback, R.id.textViewProfileCashCurrentValue)));

        TestHost.click(cashback.findViewById(R.id.buttonHistoryOrders));
        HistoryPurchaseActivity purchases = next(HistoryPurchaseActivity.class);
        RecyclerView list = purchases.findViewById(R.id.recyclerview);
        // Waits for five rows from the first page and at least one laid-out child, so a row can be
        // clicked.
        TestHost.runUntil(() -> list.getAdapter().getItemCount() == 5 && list.getChildCount() > 0);
        Dialog before = ShadowDialog.getLatestDialog();
        // The help mark on the first purchase opens its status explanation, which reads Confirmed
        // for this order.
        TestHost.click(list.getChildAt(0).findViewById(R.id.help));
        assertEquals("Confirmed", ((TextView) TestHost.nextDialog(before).findViewById(R.id.clickableTv)).getText().toString());
        // Dismissed so that later lookups of the latest dialog do not find it.
        ShadowDialog.getLatestDialog().dismiss();
        TestHost.click(list.getChildAt(0).findViewById(R.id.buttonShare));
        // Share starts ShareActivity with the transaction id of that first purchase, 5001 in the
        // seeded data.
        assertEquals(5001L, next(ShareActivity.class).getIntent().getLongExtra("share_trans_id", 0));
        scrollToEnd(list);
        // Reaching the end requests the next page, which adds one purchase and takes the count
        // from 5 to 6.
        TestHost.runUntil(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("Sport Time", ((HistoryPurchaseAdapter) list.getAdapter()).getItem(5).name);

        TestHost.click(cashback.findViewById(R.id.buttonHistoryClicks));
        RecyclerView clicks = next(HistoryClicksActivity.class).findViewById(R.id.recyclerview);
        TestHost.runUntil(() -> clicks.getAdapter().getItemCount() == 5);
        scrollToEnd(clicks);
        // The count is already 5 before the scroll, so the wait is on position 4 holding an item
        // once the next page is in.
        TestHost.runUntil(() -> ((HistoryClickAdapter) clicks.getAdapter()).getItem(4) != null);
        assertEquals("Pet Planet", ((HistoryClickAdapter) clicks.getAdapter()).getItem(4).click_title);

        TestHost.click(cashback.findViewById(R.id.buttonHistoryBonuses));
        RecyclerView bonuses = next(HistoryBonusActivity.class).findViewById(R.id.recyclerview);
        TestHost.runUntil(() -> bonuses.getAdapter().getItemCount() == 5);
        scrollToEnd(bonuses);
        TestHost.runUntil(() -> ((HistoryBonusAdapter) bonuses.getAdapter()).getItem(4) != null);
        // The same paging check runs for bonuses, and the last bonus loaded is the WELCOME sign-up
        // bonus.
        assertEquals("WELCOME", ((HistoryBonusAdapter) bonuses.getAdapter()).getItem(4).name);

        // Tab 1 is the money tab, where the payout history button lives.
        TestHost.tapTab(cashback.findViewById(R.id.tabs), 1);
        TestHost.click(cashback.findViewById(R.id.buttonHistoryPay));
        RecyclerView pays = next(HistoryPaymentActivity.class).findViewById(R.id.recyclerview);
        TestHost.runUntil(() -> pays.getAdapter().getItemCount() == 2 && pays.getChildCount() > 0);
        // The pattern fixes the format, a two-digit day and month and the time 10:00, without
        // pinning which day it is.
        assertTrue(((TextView) pays.getChildAt(0).findViewById(R.id.textView19)).getText().toString().matches("Requested \\d\\d\\.\\d\\d\\.2026 10:00"));
    }

    /**
     * An account with no purchases gets the server's start info block in place of the list.
     */
    @Test
    public void emptyHistoryShowsTheServersStartInfo() {
        MainActivity main = TestHost.startMain();
        TestHost.login("empty@example.com", "secret123");
        TestHost.tapDrawerRow(main, R.id.nav_cashback);
        CashbackActivity cashback = next(CashbackActivity.class);
        TestHost.runUntil(() -> cashback.findViewById(R.id.profile_content).getVisibility() == View.VISIBLE);
        TestHost.click(cashback.findViewById(R.id.buttonHistoryOrders));
        HistoryPurchaseActivity purchases = next(HistoryPurchaseActivity.class);
        TestHost.runUntil(() -> "Nothing here yet".equals(text(purchases, R.id.startInfoHeader)));
        assertEquals(View.VISIBLE, purchases.findViewById(R.id.startInfoView).getVisibility());
        assertEquals("To the shops", ((TextView) purchases.findViewById(R.id.startInfoButton)).getText().toString());
        assertEquals(View.GONE, purchases.findViewById(R.id.recyclerview).getVisibility());
    }

    /**
     * payee(3) gives 50 for WELCOME plus 3 x 50 from friends, 200 in all, which the available
     * value must show first.
     */
    @Test
    public void payoutToAQiwiWalletOrdersTheBalance() {
        MainActivity main = TestHost.startMain();
        payee(3);
        TestHost.tapDrawerRow(main, R.id.nav_cashback);
        CashbackActivity cashback = next(CashbackActivity.class);
        TestHost.runUntil(() -> cashback.findViewById(R.id.profile_content).getVisibility() == View.VISIBLE);
        TestHost.runUntil(() -> "200".equals(text(cashback, R.id.textViewProfilePayAvailValue)));
        // The method title appearing means the payout methods have loaded and the button has
        // something to open.
        TestHost.runUntil(() -> "QIWI".equals(text(cashback, R.id.qiwiTitle)));

        TestHost.tapTab(cashback.findViewById(R.id.tabs), 1);
        TestHost.click(cashback.findViewById(R.id.button_pay_method_qiwi));
        PayToActivity payTo = next(PayToActivity.class);
        TestHost.runUntil(() -> !text(payTo, R.id.textinputedittext_phone_country).isEmpty()); // the country codes have loaded
        assertEquals("", text(payTo, R.id.textinputedittext_num)); // the wallet number is the user's to type
        ((TextView) payTo.findViewById(R.id.textinputedittext_num)).setText("9005550101");
        // Receive asks for confirmation. The positive button orders the payout, and the result box
        // comes after the confirmation.
        TestHost.click(payTo.findViewById(R.id.buttonPaymentReceive));
        Dialog confirm = ShadowDialog.getLatestDialog();
        TestHost.click(confirm.findViewById(R.id.buttonPositive));
        Dialog result = TestHost.nextDialog(confirm);
        assertEquals("The payout of 200 RUB has been ordered", message(result));
        result.dismiss();
        // Dismissing the result closes the payout screen.
        TestHost.runUntil(payTo::isFinishing);
        assertTrue(cashback.findViewById(R.id.button_pay_method_qiwi).isShown()); // the money tab is no longer loading

        // Paying out the whole 200 leaves 0 available on the server.
        assertEquals("0", await(DataProvider.instance.getProfileBalance(null)).getMoneyAvailableText());
        OrderPaymentResponse history = await(DataProvider.instance.getOrderPayment(null, 1));
        // Removing any | leaves the country prefix 7 followed by the ten typed digits, with or
        // without a separator in the stored form.
        assertEquals("79005550101", history.pays.get(0).section_accaunt.replace("|", ""));
    }

    @Test
    public void payoutToASavedWalletTakesItFromTheList() {
        MainActivity main = TestHost.startMain();
        Profile me = payee(3);
        // This earlier payout puts the wallet onto the saved list shown below.
        await(DataProvider.instance.payOrder(null, 3L, "7|9005550102", null));
        // Four more friends at 50 each bring the available amount shown on the screen back to 200.
        invite(me, 4);
        TestHost.tapDrawerRow(main, R.id.nav_cashback);
        CashbackActivity cashback = next(CashbackActivity.class);
        TestHost.runUntil(() -> "200".equals(text(cashback, R.id.textViewProfilePayAvailValue)));
        TestHost.tapTab(cashback.findViewById(R.id.tabs), 1);
        TestHost.click(cashback.findViewById(R.id.button_pay_method_qiwi));
        PayToActivity payTo = next(PayToActivity.class);
        RecyclerView saved = payTo.findViewById(R.id.list);
        // Waits for exactly one saved wallet row, the one paid to above.
        TestHost.runUntil(() -> saved.getAdapter() != null && saved.getChildCount() == 1);
        assertEquals("7|9005550102", ((TextView) saved.getChildAt(0).findViewById(R.id.wallet_number)).getText().toString());
        TestHost.click(payTo.findViewById(R.id.addWallet));
        assertTrue(payTo.findViewById(R.id.textinputedittext_num).isShown());
        // Cancel hides the new-wallet form again.
        TestHost.click(payTo.findViewById(R.id.cancelFrame));
        assertFalse(payTo.findViewById(R.id.textinputedittext_num).isShown());
        Dialog before = ShadowDialog.getLatestDialog();
        // The saved row's button pays straight to that wallet, and the result box is the next
        // dialog after the one noted before the tap.
        TestHost.click(saved.getChildAt(0).findViewById(R.id.get_to_button));
        assertEquals("The payout of 200 RUB has been ordered", message(TestHost.nextDialog(before)));
    }

    /**
     * payee(1) gives 100 available, and the phone payout needs an SMS code before it is ordered.
     */
    @Test
    public void payoutToAPhoneIsConfirmedBySmsCode() {
        MainActivity main = TestHost.startMain();
        Profile me = payee(1);
        PayToActivity payTo = startPhonePayout(main, "9005550103");
        ConfirmPayToPhoneActivity confirm = next(ConfirmPayToPhoneActivity.class);
        // StubServer.code returns the code the backend issued for this purpose and user id, and it
        // is typed as a user would type it.
        TestHost.typeCode(confirm, StubServer.code("payout", String.valueOf(me.id)));
        TestHost.runUntil(confirm::isFinishing);
        Dialog before = ShadowDialog.getLatestDialog();
        // Both activities were built by next() rather than launched, so the confirmation's result
        // code and data reach payTo only through its shadow. The result box appears after that.
        shadowOf(payTo).receiveResult(new Intent(payTo, ConfirmPayToPhoneActivity.class), shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        assertEquals("The payout of 100 RUB has been ordered", message(TestHost.nextDialog(before)));
    }

    @Test
    public void phoneOfAnUnknownOperatorAsksForTheOperatorFirst() {
        MainActivity main = TestHost.startMain();
        Profile me = payee(1);
        // A number the backend knows no operator for sends the payout to the no-operator screen
        // first.
        PayToActivity payTo = startPhonePayout(main, "4955550104");
        PayToPhoneNoOperatorActivity noOperator = next(PayToPhoneNoOperatorActivity.class);
        TestHost.click(noOperator.findViewById(R.id.buttonOK));
        // OK with empty fields marks the name field with an error of a single space, which shows
        // the error state without message text.
        assertEquals(" ", String.valueOf(((TextInputLayout) noOperator.findViewById(R.id.textinputlayout_noop_name)).getError()));
        ((TextView) noOperator.findViewById(R.id.textinputedittext_noop_name)).setText("City Telecom");
        ((TextView) noOperator.findViewById(R.id.textinputedittext_noop_country)).setText("Russia");
        TestHost.click(noOperator.findViewById(R.id.buttonOK));
        TestHost.runUntil(noOperator::isFinishing);
        // The operator screen's result goes back to payTo the same way, after which the flow
        // reaches SMS confirmation as for a known operator.
        shadowOf(payTo).receiveResult(new Intent(payTo, PayToPhoneNoOperatorActivity.class), noOperator.RESULT_OK, shadowOf(noOperator).getResultIntent());

        ConfirmPayToPhoneActivity confirm = next(ConfirmPayToPhoneActivity.class);
        TestHost.typeCode(confirm, StubServer.code("payout", String.valueOf(me.id)));
        TestHost.runUntil(confirm::isFinishing);
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(payTo).receiveResult(new Intent(payTo, ConfirmPayToPhoneActivity.class), shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        assertEquals("The payout of 100 RUB has been ordered", message(TestHost.nextDialog(before)));
    }

    /**
     * A user registered without a sign-up code sends a missing cashback claim with a screenshot.
     * The server's acceptance text is shown, and its OK closes the claim screen.
     */
    @Test
    public void missingCashbackClaimIsSentWithItsScreenshot() throws Exception {
        MainActivity main = TestHost.startMain();
        register("c" + System.nanoTime() + "@example.com", null);
        SearchOrderActivity search = openClaim(main);
        fillClaim(search, "A-9001");
        Dialog before = ShadowDialog.getLatestDialog();
        TestHost.click(search.findViewById(R.id.buttonSend));
        Dialog done = TestHost.nextDialog(before);
        assertEquals("Mycashback text 21", message(done));
        TestHost.click(done.findViewById(R.id.buttonPositive));
        TestHost.runUntil(search::isFinishing);
    }

    @Test
    public void aClaimForAnOrderClaimedBeforeShowsTheServersRefusal() throws Exception {
        MainActivity main = TestHost.startMain();
        register("c" + System.nanoTime() + "@example.com", null);
        // Filing order A-9002 once directly makes the claim through the screen a repeat, so the
        // refusal is shown and the screen stays open.
        await(DataProvider.instance.getLostCashback(null, null, "Books Corner", new java.util.Date(), "RUB", "100", "A-9002", ""));
        SearchOrderActivity search = openClaim(main);
        fillClaim(search, "A-9002");
        Dialog before = ShadowDialog.getLatestDialog();
        TestHost.click(search.findViewById(R.id.buttonSend));
        assertEquals("This order has been claimed already", message(TestHost.nextDialog(before)));
        assertTrue(!search.isFinishing());
    }

    /**
     * payee(0) holds only the WELCOME 50, below the 200 minimum, so tapping the method shows the
     * server's answer as a message box.
     */
    @Test
    public void payoutBelowTheMinimumShowsTheServersAnswer() {
        MainActivity main = TestHost.startMain();
        payee(0);
        TestHost.tapDrawerRow(main, R.id.nav_cashback);
        CashbackActivity cashback = next(CashbackActivity.class);
        TestHost.runUntil(() -> "50".equals(text(cashback, R.id.textViewProfilePayAvailValue)));
        TestHost.runUntil(() -> "QIWI".equals(text(cashback, R.id.qiwiTitle)));
        Dialog before = ShadowDialog.getLatestDialog();
        TestHost.tapTab(cashback.findViewById(R.id.tabs), 1);
        TestHost.click(cashback.findViewById(R.id.button_pay_method_qiwi));
        assertEquals("The minimum payout is 200 RUB", message(TestHost.nextDialog(before)));
    }

    // ---- helpers

    private SearchOrderActivity openClaim(MainActivity main) {
        // The claim form is reached through the drawer's search row.
        TestHost.tapDrawerRow(main, R.id.nav_search);
        return next(SearchOrderActivity.class);
    }

    /**
     * Fills in step 1 (shop from the suggestions, date from the picker, amount, order number), moves on
     * and picks a screenshot from the gallery (storage permission granted at its callback).
     */
    private void fillClaim(SearchOrderActivity search, String number) throws Exception {
        EditText shop = search.findViewById(R.id.textinputedittext_search_order_shop);
        // A two-letter prefix is enough to bring up the shop suggestions, and the first suggestion
        // is Books Corner.
        shop.setText("Bo");
        RecyclerView suggestions = search.findViewById(R.id.chooseList);
        TestHost.runUntil(() -> suggestions.getVisibility() == View.VISIBLE && suggestions.getChildCount() > 0);
        TextView first = suggestions.getChildAt(0).findViewById(R.id.textView);
        assertEquals("Books Corner", first.getText().toString());
        TestHost.click(first);
        assertEquals("Books Corner", shop.getText().toString());

        View date = search.findViewById(R.id.textinputedittext_search_order_date);
        // A touch down and up on the date field opens the date picker.
        date.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        date.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        TestHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a month index counted from 0, as DatePicker does.
        picker.updateDate(2026, 10, 20);
        TestHost.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        TestHost.runUntil(() -> ((TextView) date).getText().length() > 0);

        ((TextView) search.findViewById(R.id.textinputedittext_search_order_amount)).setText("2500");
        ((TextView) search.findViewById(R.id.textinputedittext_search_order_num)).setText(number);
        // Continue is tapped only once the currency field has been filled in.
        TestHost.runUntil(() -> ((TextView) search.findViewById(R.id.currency_view)).getText().length() > 0);
        TestHost.click(search.findViewById(R.id.buttonContinue));
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_search_order_step2).getVisibility());

        TestHost.click(search.findViewById(R.id.layoutChooseFromGallery));
        // Robolectric shows no permission prompt, so the grant is recorded on the application and
        // the activity's result callback is called directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        search.onRequestPermissionsResult(Const.defaultTimeout, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The gallery pick is started for result as a chooser, and its intent is reused below to
        // deliver the picked file.
        Intent pick = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        File png = new File(search.getCacheDir(), "order.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A 40x60 PNG written to the cache dir is returned as the picked file.
        shadowOf(search).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        search.onAppResumed();
        // The picked image shows in the screenshot area only after onAppResumed has run.
        assertEquals(View.VISIBLE, search.findViewById(R.id.layoutScreenshotImage).getVisibility());
    }

    /** Opens my cashback, taps the phone payout, enters the number and confirms; returns the payout screen. */
    private PayToActivity startPhonePayout(MainActivity main, String number) {
        TestHost.tapDrawerRow(main, R.id.nav_cashback);
        CashbackActivity cashback = next(CashbackActivity.class);
        // payee(1) leaves 100 available, the amount waited for before the phone method is tapped.
        TestHost.runUntil(() -> "100".equals(text(cashback, R.id.textViewProfilePayAvailValue)));
        TestHost.runUntil(() -> "Phone".equals(text(cashback, R.id.phoneTitle)));
        TestHost.tapTab(cashback.findViewById(R.id.tabs), 1);
        TestHost.click(cashback.findViewById(R.id.button_pay_method_phone));
        PayToActivity payTo = next(PayToActivity.class);
        TestHost.runUntil(() -> !text(payTo, R.id.textinputedittext_phone_country).isEmpty()); // the country codes have loaded
        ((TextView) payTo.findViewById(R.id.textinputedittext_num)).setText(number);
        TestHost.click(payTo.findViewById(R.id.buttonPaymentReceive));
        // Confirms the payout dialog. What follows depends on the number: SMS confirmation or the
        // no-operator screen.
        TestHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.buttonPositive));
        return payTo;
    }

    /** The text of a view, or "" while the view is not there yet (pager tabs appear on the first layout). */
    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }


    /** The text of the app's message box. */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.bannerMessage)).getText().toString();
    }

    /** Waits for the first item of an app call, failing on its error. */
    @SuppressWarnings("unchecked")
    private static <T> T await(Observable<T> call) {
        // Slot 0 takes the first item and slot 1 the error. Whichever fills first ends the wait,
        // and an error fails the test with the cause attached.
        Object[] result = new Object[2];
        call.subscribe(v -> result[0] = v, e -> result[1] = e);
        TestHost.runUntil(() -> result[0] != null || result[1] != null);
        if (result[1] != null) throw new AssertionError((Throwable) result[1]);
        return (T) result[0];
    }

    /**
     * A fresh user who can be paid: registered with WELCOME (+50), given a phone through the app's
     * phone confirmation, then invited by {@code friends} newly registered friends (+50 each); logged in.
     */
    private Profile payee(int friends) {
        String email = "p" + System.nanoTime() + "@example.com";
        Profile me = register(email, "WELCOME");
        // Builds a unique ten-digit number starting with 9. Adding 1000000000 and dropping the
        // leading 1 zero-pads the remainder to nine digits, so a remainder of 42 gives 9000000042.
        String phone = "9" + String.valueOf(System.nanoTime() % 1000000000L + 1000000000L).substring(1);
        // The app sends a code to the number with country prefix 7, and changePhone confirms it
        // with the code the backend issued for this user.
        await(DataProvider.instance.sendPhoneCode(null, null, "7", phone));
        await(DataProvider.instance.changePhone(null, StubServer.code("phone", String.valueOf(me.id))));
        return invite(me, friends);
    }

    /** Registers {@code friends} new users with the payee's referral code (+50 each to the payee), then logs the payee in again. */
    private Profile invite(Profile me, int friends) {
        for (int i = 0; i < friends; i++) {
            // Each friend signs up with FRIEND plus the payee's id as the code, which credits the
            // payee 50. Registering signs the app in as that friend, so the payee is logged in
            // again at the end.
            register("f" + System.nanoTime() + "@example.com", "FRIEND" + me.id);
        }
        return TestHost.login(me.email, "secret123");
    }

    /** Whether the server still asks the app to congratulate on the bonus status. */
    private boolean bonusStatusMessagePending() {
        Boolean[] pending = new Boolean[1];
        // An error fails the test from inside the callback. The flag is whatever the server
        // currently reports.
        DataProvider.instance.getUserBonusStatus(null).subscribe(s -> pending[0] = s.getBonus_status_message(), e -> { throw new AssertionError(e); });
        TestHost.runUntil(() -> pending[0] != null);
        return pending[0];
    }

    /** Scrolls a list to its last row, as a user's swipe does, which asks for the next page. */
    private void scrollToEnd(RecyclerView list) {
        // Idling the main looper after the scroll runs the pending layout and scroll work that
        // asks for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Registers a fresh user through the app's own e-mail registration, with a sign-up code if given. */
    private Profile register(String email, String code) {
        // Every test user shares the password secret123, which invite relies on to log the payee
        // back in.
        return await(Actions.registerByEmail(RuntimeEnvironment.getApplication(), email, "secret123", code, null));
    }

    /** Builds the next activity of the given class that the app starts (others started meanwhile are passed over). */
    private <T extends Activity> T next(Class<T> cls) {
        Intent[] found = new Intent[1];
        TestHost.runUntil(() -> {
            Intent i;
            // Drains the application's queue of started intents. Intents for other classes, and
            // those with no explicit component such as choosers, are dropped and cannot be found
            // by a later call.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
                System.out.println("[test] passed over " + i);
            }
            return false;
        });
        // setup() takes the activity through create, start and resume, so its views exist when it
        // is returned.
        return Robolectric.buildActivity(cls, found[0]).setup().get();
    }
}
