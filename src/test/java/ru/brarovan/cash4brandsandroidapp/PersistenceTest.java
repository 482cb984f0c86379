/*
 * Checks that data written during a normal start can be read back after a simulated restart. It
 * starts the main screen and waits until the shop list is cached. It then reopens Realm and
 * AppStore as a fresh launch would, and reads one localized string and the first cached shop
 * title.
 */
package ru.brarovan.cash4brandsandroidapp;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.AppStore;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.remote.ShopsResponse;

@RunWith(RobolectricTestRunner.class)
public class PersistenceTest {

    @Before
    public void setUp() {
        TestHost.install();
    }

    /** What the start stored (localizations through Realm, the shop list through ObjectBox) is read back after a restart. */
    @Test
    public void startDataSurvivesARestart() {
        TestHost.startMain();
        // The loop ends only once the cache holds a value under "shops_1", so both stores have
        // been written before the restart begins.
        TestHost.runUntil(() -> AppStore.instance.loadCache("shops_1") != null);

        // A restart opens both stores again over the same files, as App.onCreate does.
        App app = (App) RuntimeEnvironment.getApplication();
        // Clearing the static cache means the localized string below has to come from the reopened
        // store and not from memory left over from the first start.
        AppConfigCache.instance = null;
        Realm.init(app);
        new AppStore(app);

        assertEquals("Achievements tab 1", AppConfigCache.toFormatString("cfb_achievements_tab_1"));
        ShopsResponse shops = AppStore.instance.loadCache("shops_1");
        assertEquals("Books Corner", shops.shops.get(0).title);
    }
}
