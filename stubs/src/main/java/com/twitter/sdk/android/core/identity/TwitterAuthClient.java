// Stand-in for Twitter Kit (com.twitter.sdk.android.core.identity.TwitterAuthClient): Twitter sign-in.
// Sign-in stand-in, no network: authorize() starts ACTION_AUTHORIZE for a result (no such activity is shipped,
// so on a device the callback fails at once); onActivityResult() hands the session in the result's extras
// (EXTRA_TOKEN, EXTRA_TOKEN_SECRET, EXTRA_USER_ID, EXTRA_SCREEN_NAME) to the callback, or reports the failure.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import io.fabric.sdk.android.Fabric;

public class TwitterAuthClient {
    public static final String ACTION_AUTHORIZE = "com.twitter.sdk.android.core.identity.AUTHORIZE";
    public static final String EXTRA_CONSUMER_KEY = "consumer_key";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_TOKEN_SECRET = "token_secret";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_SCREEN_NAME = "screen_name";

    private final TwitterAuthConfig authConfig;
    private Callback<TwitterSession> pending;

    public TwitterAuthClient() {
        Twitter twitter = Fabric.getKit(Twitter.class);
        if (twitter == null) {
            throw new IllegalStateException("Must start Twitter Kit with Fabric.with() first");
        }
        authConfig = twitter.getAuthConfig();
    }

    public int getRequestCode() {
        return authConfig.getRequestCode();
    }

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity must not be null.");
        }
        if (callback == null) {
            throw new IllegalArgumentException("Callback must not be null.");
        }
        // A finishing activity gets a failure callback here, while Twitter Kit only logs that case
        // and never calls the callback.
        if (activity.isFinishing()) {
            callback.failure(new TwitterException("Cannot authorize, activity is finishing."));
            return;
        }
        if (pending != null) {
            callback.failure(new TwitterException("Authorize already in progress"));
            return;
        }
        pending = callback;
        Intent intent = new Intent(ACTION_AUTHORIZE).putExtra(EXTRA_CONSUMER_KEY, authConfig.getConsumerKey());
        try {
            activity.startActivityForResult(intent, getRequestCode());
        } catch (ActivityNotFoundException e) {
            pending = null;
            callback.failure(new TwitterException("Twitter sign-in is not available on this device", e));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != getRequestCode() || pending == null) {
            return;
        }
        Callback<TwitterSession> callback = pending;
        pending = null;
        if (resultCode != Activity.RESULT_OK) {
            callback.failure(new TwitterException("Authorize failed: the user canceled"));
            return;
        }
        String token = data != null ? data.getStringExtra(EXTRA_TOKEN) : null;
        String secret = data != null ? data.getStringExtra(EXTRA_TOKEN_SECRET) : null;
        if (token == null || secret == null) {
            callback.failure(new TwitterException("Authorize failed: bundle incomplete"));
            return;
        }
        TwitterSession session = new TwitterSession(new TwitterAuthToken(token, secret),
                data.getLongExtra(EXTRA_USER_ID, 0), data.getStringExtra(EXTRA_SCREEN_NAME));
        callback.success(new Result<>(session));
    }
}
