/*
 * Base activity that wraps its context with ViewPump and forwards every activity result to
 * App.onLoginResult. On create, if App is not ready, it starts the default country check and calls
 * onActionsLoaded when that succeeds. It also records a deep link from ACTION_VIEW intents. When
 * back is pressed on such a task's root activity, other than MainActivity, it opens the main
 * screen. onAppResumed and onActionsLoaded are empty hooks for subclasses.
 */
package ru.brarovan.cash4brandsandroidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.App;

public class baseActivity extends RxAppCompatActivity {
    protected String deeplinkUrl;

    protected FirebaseAnalytics firebaseAnalytics;

    public String getDeepLinkUrl() {
        return deeplinkUrl;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        App.instance.onLoginResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super runs first, so this activity is already finishing when the main screen opens. The
        // isTaskRoot check limits this to the case where no activity of this task lies beneath.
        super.onBackPressed();
        if (deeplinkUrl != null && !(this instanceof MainActivity) && isTaskRoot())
            Actions.openMainWithDeeplink(this, false, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("NekTest","baseActivity");

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        if (!App.instance.isReady) {
            // Errors go to the shared exception handler, and onActionsLoaded is not called in that
            // case.
            Actions.checkCountrySelectionDefault(this).subscribe(result -> onActionsLoaded(), Actions.logExceptionHandler());
        }

        if (getIntent() != null && getIntent().getAction() != null) {
            // Only ACTION_VIEW intents carrying data set deeplinkUrl; in every other case it stays
            // null.
            if (getIntent().getAction().equals(Intent.ACTION_VIEW) && getIntent().getData() != null) {
                deeplinkUrl = getIntent().getData().toString();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        onAppResumed();
    }

    public void onAppResumed() {
        // for subclass
    }

    public void onActionsLoaded() {
        // for subclass
    }
}
