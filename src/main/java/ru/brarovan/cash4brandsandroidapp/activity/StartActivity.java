/*
 * On every resume it logs the app's signing key hashes and runs the start chain: loadPayInfo, then
 * loadSocialData, then Actions.loadAllConfigs, then openMainActivity. A failure in the config step
 * or the hot-item step does not end the chain, because each error branch calls the same next step
 * as its success branch. The country picker comes first only for a user who is neither logged in
 * nor has chosen a country.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;

/**
 * Launch screen: a country choice if needed, then pay/social data, then hot menu items, then the
 * configs and the session, then MainActivity.
 */
public class StartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("NekTest", "StartActivity");
        logKeyHashes();

        // Example: a logged-out user with no chosen country gets the picker, with loadPayInfo as
        // its callback, while a logged-in user or one with a country goes straight on.
        if (!App.instance.isLoggedIn() && App.instance.getChosenCountryId() == null) {
            Actions.checkCountrySelection(this, this::loadPayInfo);
        } else {
            loadPayInfo();
        }
    }

    @SuppressLint("CheckResult")
    private void loadPayInfo() {
        // Success and failure both continue with loadSocialData, so a config failure does not stop
        // the start.
        Actions.loadConfigs(this)
                .subscribe(info -> {
                    Log.d("App", "loaded pay_info and social_data");
                    loadSocialData(this);
                }, err -> {
                    Actions.logExceptionHandler();
                    loadSocialData(this);
                });
    }

    /**
     * For each signature it logs the Base64 of its SHA-1 digest; a failed package lookup or digest
     * is swallowed and only skips the logging.
     */
    private void logKeyHashes() {
        PackageInfo info;
        try {
            info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES
            );
            for (Signature signature : info.signatures) {
                MessageDigest md;
                md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String keyHash = android.util.Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.d("KeyHash:", keyHash);
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    @SuppressLint("CheckResult")
    private void openMainActivity() {
        // MainActivity opens only when this check emits; on an error the handler is called and the
        // app stays on this screen.
        Actions.checkCountrySelectionDefault(StartActivity.this)
                .subscribe(info -> {
                    Intent mainIntent = new Intent(StartActivity.this, MainActivity.class);
                    // NEW_TASK together with CLEAR_TASK makes MainActivity the root of a fresh
                    // task, so back does not return to this screen.
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mainIntent);
                    // Must follow startActivity so the fade applies to this transition.
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    finish();
                }, Actions.logExceptionHandler());
    }

    @SuppressLint("CheckResult")
    public void loadSocialData(Context context) {
        DataProvider.instance.getLeftMenuHotItems(context, App.instance.getAuthToken())
                .subscribe(hotItems -> {
                    App.instance.setLeftMenuHotItems(hotItems);

                    // Hot items are stored only on success, but both branches go on to
                    // loadAllConfigs with openMainActivity as the callback.
                    Actions.loadAllConfigs(StartActivity.this, this::openMainActivity);
                }, err -> {
                    Actions.logExceptionHandler();
                    Actions.loadAllConfigs(StartActivity.this, this::openMainActivity);
                });
    }
}
