/*
 * Handles a tap on a push notification on the IntentService worker thread: it stores the intent
 * and passes handleNotificationClick to Actions.runAfterLogin, which opens the pushed URL or the
 * main deeplink and reports the click with the push id.
 */
package ru.brarovan.cash4brandsandroidapp.services;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;

import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.Analytics;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;

public class SupportMessagingService extends IntentService {
    /**
     * Kept in a field because the method reference passed to runAfterLogin takes no arguments;
     * each new intent overwrites it.
     */
    Intent intent = null;

    public SupportMessagingService() {
        super("SupportMessagingService");
    }

    @SuppressLint("CheckResult")
    private void handleNotificationClick() {
        if (intent != null && intent.getStringExtra("url") != null) {
            Actions.openUrlOrDeeplink(this, intent.getStringExtra("url"), true);
            Analytics.logUserEvent(this, "push_click");
        } else {
            Actions.openUrlOrDeeplink(this, "brarovan://main", true);
        }

        // The click report runs after either branch, with the auth token attached when a user is
        // signed in.
        if (App.instance.getAuthToken() != null) {
            DataProvider.instance.sendPushClick(this, intent.getStringExtra("push_id"), App.instance.getAuthToken()).subscribe(pushResult -> {
            }, Actions.logExceptionHandler());
        } else {
            DataProvider.instance.sendPushClick(this, intent.getStringExtra("push_id")).subscribe(pushResult -> {
            }, Actions.logExceptionHandler());
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        this.intent = intent;
        Actions.runAfterLogin(this, this::handleNotificationClick);
    }
}
