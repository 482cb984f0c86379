/*
 * Exercises the app's own login and data calls against the backend that TestHost installs. Each Rx
 * result is written into a one-slot array by the subscriber, and TestHost.runUntil waits for the
 * slot to fill. One test follows a good login to the first shop page. The other checks that a
 * refused login comes back as the server's error and stores no token.
 */
package ru.brarovan.cash4brandsandroidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.model.Profile;
import ru.brarovan.cash4brandsandroidapp.model.remote.ShopsResponse;
import ru.brarovan.cash4brandsandroidapp.remote.Remote;

/** The app's Remote and DataProvider against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    @Before
    public void setUp() {
        TestHost.install();
    }

    @Test
    public void logsInReadsTheProfileAndListsShops() {
        Profile profile = TestHost.login("test@example.com", "secret123");
        assertEquals("test@example.com", profile.email);
        assertTrue(App.instance.isLoggedIn());

        ShopsResponse[] shops = new ShopsResponse[1];
        // Asks for page 1 of the shop list. The array slot carries the result out of the callback
        // lambda.
        DataProvider.instance.getShops(null, 1, null).subscribe(r -> shops[0] = r);
        TestHost.runUntil(() -> shops[0] != null);
        // The backend's first page holds four shops and sets show_more, so the list would offer a
        // second page.
        assertEquals(4, shops[0].shops.size());
        assertTrue(shops[0].show_more);
    }

    @Test
    public void wrongPasswordComesBackAsTheServersError() {
        Throwable[] error = new Throwable[1];
        // Only the error branch records anything, and the success branch is left empty.
        Actions.loginByEmail(RuntimeEnvironment.getApplication(), "test@example.com", "wrong-password", null)
                .subscribe(p -> { }, e -> error[0] = e);
        TestHost.runUntil(() -> error[0] != null);
        assertTrue(error[0] instanceof Remote.ApiException);
        assertTrue(error[0].getMessage().length() > 0);
        // A refused login leaves no auth token behind.
        assertNull(App.instance.getAuthToken());
    }
}
