package ru.brarovan.cash4brandsandroidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.Observable;
import ru.brarovan.cash4brandsandroidapp.activity.BonusStatusInfoActivity;
import ru.brarovan.cash4brandsandroidapp.activity.MainActivity;
import ru.brarovan.cash4brandsandroidapp.activity.StatusActivity;
import ru.brarovan.cash4brandsandroidapp.controls.StatusView;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.model.Profile;

@RunWith(RobolectricTestRunner.class)
public class StatusJobsTest {

    @Before
    public void setUp() {
        TestHost.install();
    }

    @Test
    public void bonusStatusShowsTheCurrentAndTheNextStatuses() {
        TestHost.login("test@example.com", "secret123");
        MainActivity main = TestHost.startMain();
        TextView navStatus = main.findViewById(R.id.txNavBonusStatus);
        TestHost.runUntil(() -> navStatus.getVisibility() == View.VISIBLE);
        assertEquals("Silver", navStatus.getText().toString());
        navStatus.performClick();
        StatusActivity status = next(StatusActivity.class);
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertTrue(welcome.findViewById(R.id.ivCashPremiumWelcomeImage) != null);
        welcome.findViewById(R.id.buttonPositive).performClick();
        TextView title = status.findViewById(R.id.txBonusStatusTitle);
        TestHost.runUntil(() -> "Silver".equals(title.getText().toString()));
        LinearLayout list = status.findViewById(R.id.laBonusStatusList);
        assertEquals("Gold", ((StatusView) list.getChildAt(0)).getBonusStatus().getTitle());

        click(status.findViewById(R.id.link_status_about));
        BonusStatusInfoActivity info = next(BonusStatusInfoActivity.class);
        TabLayout tabs = info.findViewById(R.id.tablayout);
        TestHost.runUntil(() -> tabs.getTabCount() == 2);
        TextView general = info.findViewById(R.id.txBonusStatusInfoGeneral1);
        TestHost.runUntil(() -> general != null && general.getText().length() > 0);
        assertEquals("The more cashback you earn, the higher your status.", general.getText().toString());
    }

    // ---- helpers

    /** Waits for the first item of an app call, failing on its error. */
    @SuppressWarnings("unchecked")
    private static <T> T await(Observable<T> call) {
        Object[] result = new Object[2];
        call.subscribe(v -> result[0] = v, e -> result[1] = e);
        TestHost.runUntil(() -> result[0] != null || result[1] != null);
        if (result[1] != null) throw new AssertionError((Throwable) result[1]);
        return (T) result[0];
    }

    /** Registers a fresh user through the app's own e-mail registration, with a sign-up code if given. */
    private static Profile register(String code) {
        return await(Actions.registerByEmail(RuntimeEnvironment.getApplication(), "s" + System.nanoTime() + "@example.com", "secret123", code, null));
    }

    /** A tap, after which the looper runs (ButterKnife's click debouncing takes a second tap only then). */
    private static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits for a dialog shown after {@code before}. */
    private static Dialog nextDialog(Dialog before) {
        TestHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Builds the next activity of the given class that the app starts (others started meanwhile are passed over). */
    private static <T extends Activity> T next(Class<T> cls) {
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
