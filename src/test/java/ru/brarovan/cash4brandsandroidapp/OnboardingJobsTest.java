package ru.brarovan.cash4brandsandroidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.brarovan.cash4brandsandroidapp.activity.HintActivity;
import ru.brarovan.cash4brandsandroidapp.activity.MainActivity;
import ru.brarovan.cash4brandsandroidapp.activity.ProfileActivity;
import ru.brarovan.cash4brandsandroidapp.activity.WelcomeActivity;
import ru.brarovan.cash4brandsandroidapp.activity.login.LoginActivity;
import ru.brarovan.cash4brandsandroidapp.activity.login.LoginFromEmailActivity;
import ru.brarovan.cash4brandsandroidapp.activity.login.RegFromEmailActivity;

@RunWith(RobolectricTestRunner.class)
public class OnboardingJobsTest {

    @Before
    public void setUp() throws Exception {
        TestHost.install();
        // ButterKnife's click debounce is re-enabled by a post to the main looper, which the previous test's reset dropped.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** A user's tap: earlier taps' posts (such as the debounce's re-enable) have run by then. */
    private static void click(View view) {
        TestHost.runUntil(() -> true);
        view.performClick();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Takes started activities until one of the given class comes (null when none). */
    private static Intent nextOf(Class<?> cls) {
        Intent i;
        while ((i = next()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        return null;
    }

    private static void drain() {
        while (next() != null) ;
    }

    @Test
    public void firstLaunchShowsConfigPagesAndSkipStartsFirstHint() {
        TestHost.startMain();
        Intent welcomeIntent = nextOf(WelcomeActivity.class);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent).setup().get();
        ViewPager pager = welcome.findViewById(R.id.viewPager);
        assertEquals(5, pager.getAdapter().getCount());
        TestHost.runUntil(() -> welcome.findViewById(R.id.title) != null);
        assertEquals("Onboarding 1 text 1", ((TextView) welcome.findViewById(R.id.title)).getText().toString());

        TextView skip = welcome.findViewById(R.id.textViewSkipLabel);
        for (int page = 1; page < 5; page++) {
            click(skip);
            assertEquals(page, pager.getCurrentItem());
        }
        click(skip);
        Intent hint = nextOf(HintActivity.class);
        assertEquals("first_hint", hint.getStringExtra("type"));
        assertTrue(welcome.isFinishing());

        // The welcome screen shows once: the next start goes straight to the shops.
        drain();
        TestHost.startMain();
        assertNull(nextOf(WelcomeActivity.class));
    }

    @Test
    public void welcomeButtonsOpenLoginInItsTwoModes() {
        TestHost.startMain();
        Intent welcomeIntent = nextOf(WelcomeActivity.class);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent).setup().get();
        click(welcome.findViewById(R.id.buttonEnter));
        Intent login = nextOf(LoginActivity.class);
        assertTrue(welcome.isFinishing());
        click(Robolectric.buildActivity(LoginActivity.class, login).setup().get().findViewById(R.id.email));
        assertEquals(LoginFromEmailActivity.class.getName(), next().getComponent().getClassName());

        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent).setup().get();
        click(again.findViewById(R.id.buttonCheckIn));
        login = nextOf(LoginActivity.class);
        click(Robolectric.buildActivity(LoginActivity.class, login).setup().get().findViewById(R.id.email));
        assertEquals(RegFromEmailActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void profileHintShowsOnceThenProfileOpens() {
        TestHost.login("test@example.com", "secret123");
        MainActivity main = TestHost.startMain();
        drain();
        click(main.findViewById(R.id.btn_profile));
        Intent hintIntent = nextOf(HintActivity.class);
        assertEquals("profile_hint", hintIntent.getStringExtra("type"));
        assertNull(nextOf(ProfileActivity.class));

        HintActivity hint = Robolectric.buildActivity(HintActivity.class, hintIntent).setup().get();
        click(hint.findViewById(R.id.close));
        assertTrue(hint.isFinishing());
        assertTrue(nextOf(ProfileActivity.class) != null);

        // Shown once: the second tap opens the profile at once.
        click(main.findViewById(R.id.btn_profile));
        Intent after = next();
        assertEquals(ProfileActivity.class.getName(), after.getComponent().getClassName());
    }
}
