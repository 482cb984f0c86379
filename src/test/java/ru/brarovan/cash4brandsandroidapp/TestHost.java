package ru.brarovan.cash4brandsandroidapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import ru.brarovan.cash4brandsandroidapp.activity.MainActivity;
import ru.brarovan.cash4brandsandroidapp.activity.StartActivity;
import ru.brarovan.cash4brandsandroidapp.activity.StartHintActivity;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.Profile;

import backend.StubServer;

/** What the host gives the app here: the stand-in server on this machine, a signed install, a looper to run. */
public final class TestHost {
    private static StubServer server;

    /**
     * Starts the server once per test JVM, on the port that api_url names, and signs the package. The app's static
     * state of an earlier test is cleared, as a new process would start without it.
     */
    public static void install() {
        next = null;
        clearStatic(AppConfigCache.class, "instance");
        clearStatic(DataProvider.class, "errorDialog");
        clearStatic(Analytics.class, "cachedPreferences");
        clearStatic(Analytics.class, "userId");
        App.isDebugMode = false;
        // ButterKnife takes a tap again once a post to the main looper re-enables it; an earlier test's end drops that post.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        if (server == null) {
            server = StubServer.start(8089);
        }
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.signatures = new Signature[]{new Signature("0123456789abcdef")};
    }

    /**
     * A user's tap, only on what a user could tap: a view that is shown and has a size. What earlier taps posted has run
     * first (ButterKnife takes one tap per looper pass), then what this one posts.
     */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
            throw new AssertionError("a user can't tap " + name + (view.isShown() ? ": it has no size" : ": it isn't shown"));
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on a tab, as a user turns to its page; the page's slide ends. */
    public static void tapTab(TabLayout tabs, int index) {
        click(tabs.getTabAt(index).view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static final int[] DIGIT_KEYS = {R.id.textViewPhoneDigit0, R.id.textViewPhoneDigit1, R.id.textViewPhoneDigit2,
            R.id.textViewPhoneDigit3, R.id.textViewPhoneDigit4, R.id.textViewPhoneDigit5, R.id.textViewPhoneDigit6,
            R.id.textViewPhoneDigit7, R.id.textViewPhoneDigit8, R.id.textViewPhoneDigit9};

    /** A code typed on a confirmation screen's keypad, one key after another, each key showing its digit. */
    public static void typeCode(Activity screen, String code) {
        for (char digit : code.toCharArray()) {
            TextView key = screen.findViewById(DIGIT_KEYS[digit - '0']);
            assertEquals(String.valueOf(digit), key.getText().toString());
            click(key);
        }
    }

    /** A dialog shown after {@code before}, which the test took before the tap that shows it (a quick answer shows it during the tap). */
    public static Dialog nextDialog(Dialog before) {
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The side drawer slid out as a user opens it; the slide, which Robolectric doesn't animate, ends as on a device. */
    public static DrawerLayout openDrawer(MainActivity main) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        runUntil(drawer::isLaidOut);
        drawer.openDrawer(GravityCompat.START, false);
        return drawer;
    }

    /** The side drawer opened, its row tapped, the drawer closed again. */
    public static void tapDrawerRow(MainActivity main, int rowId) {
        DrawerLayout drawer = openDrawer(main);
        click(main.findViewById(rowId));
        drawer.closeDrawer(GravityCompat.START, false);
    }

    /** Stops the server (install() starts it again), to try the app with its backend unreachable. */
    public static void stopServer() {
        server.stop();
        server = null;
    }

    /** Runs the main looper, its clock going with real time, until the condition holds (network calls answer on other threads). */
    public static void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The launcher as a user starts it: the country dialog's default choice, then MainActivity (built and returned)
     * with its first page of shops listed; listing it asks for the start hint, as the user the app has at that time.
     */
    public static MainActivity startMain() {
        Robolectric.buildActivity(StartActivity.class).setup();
        TestHost.runUntil(() -> (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) || startedNext() != null);
        if (next == null) {
            click(ShadowDialog.getLatestDialog().findViewById(R.id.buttonPositive));
            TestHost.runUntil(() -> startedNext() != null);
        }
        Intent intent = next;
        next = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        RecyclerView shops = main.findViewById(R.id.recyclerView);
        runUntil(() -> shops.getAdapter() != null && shops.getAdapter().getItemCount() > 0);
        return main;
    }

    /** Logs in through the app's own e-mail login (token and profile stored as the app does). */
    public static Profile login(String email, String password) {
        Profile[] profile = new Profile[1];
        Actions.loginByEmail(RuntimeEnvironment.getApplication(), email, password, null)
                .subscribe(p -> profile[0] = p, e -> { throw new AssertionError(e); });
        runUntil(() -> profile[0] != null);
        return profile[0];
    }

    private static Intent next;

    /** The next activity started, past the start hint that a user's main screen may open on its own. */
    public static Intent nextStartedPastStartHint() {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && !(next[0].getComponent() != null && next[0].getComponent().getClassName().equals(StartHintActivity.class.getName())));
        return next[0];
    }

    /** The next activity the app started, if any (kept until taken by startMain). */
    public static Intent startedNext() {
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next;
    }

    private static void clearStatic(Class<?> owner, String name) {
        setStatic(owner, name, null);
    }

    private static void setStatic(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private TestHost() {
    }
}
