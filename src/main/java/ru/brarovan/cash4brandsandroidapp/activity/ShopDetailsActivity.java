/*
 * Hosts ShopDetailsFragment for one shop, given either by a shop_id extra or as a whole serialized
 * shop extra. onCreate resolves the id and shop from the intent, then lets saved state override
 * them. onResume either loads the shop by id through DataProvider or, when a shop object is
 * already held, shows the fragment directly. showFragment passes the current shopId and shop to
 * each fragment as arguments and logs a Firebase select_content event.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.fragment.shop_details.ShopDetailsFragment;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.model.Shop;

public class ShopDetailsActivity extends BaseDetailsActivity {
    // input extras
    private Long shopId;
    /**
     * When non-null, onResume shows it without loading; it is read back from the shop key of saved
     * state when that key is present.
     */
    private Shop shop;

    public ShopDetailsActivity() {
        super(R.layout.activity_shop_details);
    }

    private void logSelectContent() {
        Bundle params = new Bundle();
        // String.valueOf turns the id into text, so 42 becomes "42" and a null id becomes "null"
        // instead of throwing.
        params.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(shopId));
        if (shop != null) {
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, shop.getTitle());
        }
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "shop");

        firebaseAnalytics.logEvent("select_content", params);
    }

    private void updateTitle() {
        getSupportActionBar().setTitle(AppConfigCache.toFormatString("cfb_shop_nav_title"));
    }

    private Bundle buildArguments() {
        Bundle args = new Bundle();
        // putLong unboxes shopId, so the id must be non-null here; after onCreate it is at least
        // 0.
        args.putLong("shop_id", shopId);
        // May be null when only an id was given and the load has not finished yet.
        args.putSerializable("shop", shop);
        return args;
    }

    public <T extends Fragment> void showFragment(Class<T> fragmentClass) {
        // Looked up before the transaction, so the first fragment is added and later ones replace
        // whatever is shown, keeping one fragment in the container.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        try {
            // newInstance needs a public no-argument constructor; on failure the error is only
            // printed, nothing is shown and no event is logged.
            T fragment = fragmentClass.newInstance();
            fragment.setArguments(buildArguments());
            if (current == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment, fragmentClass.getSimpleName()).commit();
            } else {
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, fragmentClass.getSimpleName()).commit();
            }
            logSelectContent();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // When a fragment was in the container, default back handling also runs. With an empty
        // container the title changes and default back handling runs as well.
        if (popFragment()) {
            super.onBackPressed();
        } else {
            getSupportActionBar().setTitle(R.string.app_name);
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showProgress(false);
        Log.d("NekTest", "ShopDetailsActivity");
        // resolve input parameter ShopID
        shopId = this.getIntent().getLongExtra("shop_id", 0);
        // The shop extra is read only when no id was given; when both are present, the id wins and
        // the shop is loaded from the network.
        if (shopId == 0 && this.getIntent().hasExtra("shop")) {
            shop = (Shop) this.getIntent().getSerializableExtra("shop");
        }

        // Saved values replace the intent values, so a saved shop is reused instead of being
        // fetched again.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("shop_id")) {
                shopId = savedInstanceState.getLong("shop_id");
            }

            if (savedInstanceState.containsKey("shop")) {
                shop = (Shop) savedInstanceState.getSerializable("shop");
            }
        }

        updateTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Example: id 15 with no shop loads shop 15, id 0 with a shop from the intent shows it at
        // once, and id 0 with no shop shows nothing. Once a shop is held, every later resume takes
        // the second branch and replaces the fragment with a fresh one.
        if (shopId != null && shop == null && shopId != 0) {
            loadShop(shopId);
        } else if (shop != null) {
            showShopDetails();
        }

        updateTitle();
    }

    /**
     * Returns whether a fragment was removed; onBackPressed uses this only to decide whether to
     * reset the title.
     */
    public boolean popFragment() {
        Fragment showedFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (showedFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(showedFragment).commit();
            return true;
        }
        return false;
    }

    public void showShopDetails() {
        showFragment(ShopDetailsFragment.class);
    }

    @SuppressLint("CheckResult")
    protected void loadShop(Long id) {
        // Stores the id so the fragment arguments built later match the shop that was requested.
        shopId = id;
        showProgress(true);

        DataProvider.instance.getShop(ShopDetailsActivity.this, id)
                .subscribe(shop -> {
                    this.shop = shop;
                    // Committing after state is saved throws, so the fragment is skipped then; the
                    // next onResume finds shop set and shows it.
                    if (!getSupportFragmentManager().isStateSaved()) {
                        showShopDetails();
                    }
                    showProgress(false);
                }, Actions.showExceptionHandler(this));
    }

}
