package ru.brarovan.cash4brandsandroidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;

import ru.brarovan.cash4brandsandroidapp.activity.CashbackActivity;
import ru.brarovan.cash4brandsandroidapp.activity.HistoryBonusActivity;
import ru.brarovan.cash4brandsandroidapp.activity.HistoryClicksActivity;
import ru.brarovan.cash4brandsandroidapp.activity.HistoryPaymentActivity;
import ru.brarovan.cash4brandsandroidapp.activity.HistoryPurchaseActivity;
import ru.brarovan.cash4brandsandroidapp.adapter.HistoryBonusAdapter;
import ru.brarovan.cash4brandsandroidapp.adapter.HistoryClickAdapter;
import ru.brarovan.cash4brandsandroidapp.adapter.HistoryPurchaseAdapter;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.activity.MainActivity;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.model.Profile;

@RunWith(RobolectricTestRunner.class)
public class CashbackJobsTest {

    @Before
    public void setUp() {
        TestHost.install();
    }

    @Test
    public void myCashbackShowsBalancesAndCongratulatesOnANewStatus() {
        MainActivity main = TestHost.startMain();
        register("PREMIUM30");
        main.findViewById(R.id.nav_cashback).performClick();
        CashbackActivity cashback = next(CashbackActivity.class);
        TestHost.runUntil(() -> cashback.findViewById(R.id.profile_content).getVisibility() == View.VISIBLE);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Your new status is Premium.", ((TextView) dialog.findViewById(R.id.txCashPremiumSuccess2)).getText().toString());
        TextView current = cashback.findViewById(R.id.textViewProfileCashCurrentValue);
        assertEquals("0 RUB", current.getText().toString());
        // the app told the server that the congratulation was shown
        TestHost.runUntil(() -> !bonusStatusMessagePending());
    }

    @Test
    public void historiesPageThroughTheServersLists() {
        MainActivity main = TestHost.startMain();
        TestHost.login("test@example.com", "secret123");
        main.findViewById(R.id.nav_cashback).performClick();
        CashbackActivity cashback = next(CashbackActivity.class);
        TestHost.runUntil(() -> cashback.findViewById(R.id.profile_content).getVisibility() == View.VISIBLE);
        assertEquals("1500 RUB", ((TextView) cashback.findViewById(R.id.textViewProfileCashCurrentValue)).getText().toString());

        cashback.findViewById(R.id.buttonHistoryOrders).performClick();
        HistoryPurchaseActivity purchases = next(HistoryPurchaseActivity.class);
        RecyclerView list = purchases.findViewById(R.id.recyclerview);
        TestHost.runUntil(() -> list.getAdapter().getItemCount() == 5);
        scrollToEnd(list);
        TestHost.runUntil(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("Sport Time", ((HistoryPurchaseAdapter) list.getAdapter()).getItem(5).name);

        cashback.findViewById(R.id.buttonHistoryClicks).performClick();
        RecyclerView clicks = next(HistoryClicksActivity.class).findViewById(R.id.recyclerview);
        TestHost.runUntil(() -> clicks.getAdapter().getItemCount() == 5);
        scrollToEnd(clicks);
        TestHost.runUntil(() -> ((HistoryClickAdapter) clicks.getAdapter()).getItem(4) != null);
        assertEquals("Pet Planet", ((HistoryClickAdapter) clicks.getAdapter()).getItem(4).click_title);

        cashback.findViewById(R.id.buttonHistoryBonuses).performClick();
        RecyclerView bonuses = next(HistoryBonusActivity.class).findViewById(R.id.recyclerview);
        TestHost.runUntil(() -> bonuses.getAdapter().getItemCount() == 5);
        scrollToEnd(bonuses);
        TestHost.runUntil(() -> ((HistoryBonusAdapter) bonuses.getAdapter()).getItem(4) != null);
        assertEquals("WELCOME", ((HistoryBonusAdapter) bonuses.getAdapter()).getItem(4).name);

        cashback.findViewById(R.id.buttonHistoryPay).performClick();
        RecyclerView pays = next(HistoryPaymentActivity.class).findViewById(R.id.recyclerview);
        TestHost.runUntil(() -> pays.getAdapter().getItemCount() == 2);
    }

    @Test
    public void emptyHistoryShowsTheServersStartInfo() {
        MainActivity main = TestHost.startMain();
        TestHost.login("empty@example.com", "secret123");
        main.findViewById(R.id.nav_cashback).performClick();
        CashbackActivity cashback = next(CashbackActivity.class);
        TestHost.runUntil(() -> cashback.findViewById(R.id.profile_content).getVisibility() == View.VISIBLE);
        cashback.findViewById(R.id.buttonHistoryOrders).performClick();
        HistoryPurchaseActivity purchases = next(HistoryPurchaseActivity.class);
        TestHost.runUntil(() -> purchases.findViewById(R.id.startInfoView).getVisibility() == View.VISIBLE);
        assertEquals("Nothing here yet", ((TextView) purchases.findViewById(R.id.startInfoHeader)).getText().toString());
        assertEquals("To the shops", ((TextView) purchases.findViewById(R.id.startInfoButton)).getText().toString());
        assertEquals(View.GONE, purchases.findViewById(R.id.recyclerview).getVisibility());
    }

    // ---- helpers

    /** Whether the server still asks the app to congratulate on the bonus status. */
    private boolean bonusStatusMessagePending() {
        Boolean[] pending = new Boolean[1];
        DataProvider.instance.getUserBonusStatus(null).subscribe(s -> pending[0] = s.getBonus_status_message(), e -> { throw new AssertionError(e); });
        TestHost.runUntil(() -> pending[0] != null);
        return pending[0];
    }

    /** Scrolls a list to its last row, as a user's swipe does, which asks for the next page. */
    private void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Registers a fresh user through the app's own e-mail registration, with a sign-up code if given. */
    private Profile register(String code) {
        Profile[] profile = new Profile[1];
        Actions.registerByEmail(RuntimeEnvironment.getApplication(), "u" + System.nanoTime() + "@example.com", "secret123", code, null)
                .subscribe(p -> profile[0] = p, e -> { throw new AssertionError(e); });
        TestHost.runUntil(() -> profile[0] != null);
        return profile[0];
    }

    /** Builds the next activity of the given class that the app starts (others started meanwhile are passed over). */
    private <T extends Activity> T next(Class<T> cls) {
        Intent[] found = new Intent[1];
        TestHost.runUntil(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
                System.out.println("[test] passed over " + i);
            }
            return false;
        });
        return Robolectric.buildActivity(cls, found[0]).setup().get();
    }
}
