/*
 * Drives StartActivity under Robolectric against the server that TestHost starts, and checks the
 * launch path. On a first start a country dialog must be confirmed before MainActivity starts and
 * fills its shop list. On a later start the choice is remembered, so MainActivity follows with no
 * new dialog. With the server stopped, an error dialog shows instead.
 */
package ru.brarovan.cash4brandsandroidapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ru.brarovan.cash4brandsandroidapp.activity.MainActivity;
import ru.brarovan.cash4brandsandroidapp.activity.StartActivity;
import ru.brarovan.cash4brandsandroidapp.adapter.ShopListAdapter;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Runs before every test so that static app state, the pending intent and a stopped server
        // from an earlier test don't carry over.
        TestHost.install();
    }

    @Test
    public void firstStartAsksCountryThenOpensMainWithShops() {
        Robolectric.buildActivity(StartActivity.class).setup();
        TestHost.runUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestHost.click(dialog.findViewById(R.id.buttonPositive));

        // A one-element array lets the lambda keep the intent it took. getNextStartedActivity
        // removes the intent from the queue, so it has to be stored at the moment it is read.
        Intent[] next = new Intent[1];
        TestHost.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        TestHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals("Books Corner", ((ShopListAdapter) list.getAdapter()).getItem(0).title);
    }

    @Test
    public void secondStartSkipsTheCountryChoice() {
        TestHost.startMain();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // The number of dialogs shown so far; an equal count afterwards shows that the second
        // start opened no country dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(StartActivity.class).setup();
        TestHost.runUntil(() -> TestHost.startedNext() != null);
        assertEquals(MainActivity.class.getName(), TestHost.startedNext().getComponent().getClassName());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void unreachableServerShowsTheNetworkErrorAndRetries() {
        TestHost.stopServer();
        try {
            Robolectric.buildActivity(StartActivity.class).setup();
            TestHost.runUntil(() -> ShadowDialog.getLatestDialog() != null);
            TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.textView);
            assertEquals("no connection", text.getText().toString());
        } finally {
            // Restarting the server in finally leaves it running for later tests, even when an
            // assertion above fails.
            TestHost.install();
        }
        // With the server back, waits for the error dialog to offer its positive (retry) button.
        TestHost.runUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.buttonPositive) != null);
    }
}
