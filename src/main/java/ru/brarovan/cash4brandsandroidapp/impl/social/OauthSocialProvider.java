/*
 * Runs a browser-style OAuth login in OauthWebViewActivity. Subclasses supply the auth URL, the
 * callback URL and a pattern for the access token, and login passes these as extras and waits for
 * the activity's result. The returned handler maps RESULT_OK to a session holding the returned
 * token, RESULT_CANCELED to a cancel, and any other code to an error.
 */
package ru.brarovan.cash4brandsandroidapp.impl.social;

import android.app.Activity;
import android.content.Intent;

import ru.brarovan.cash4brandsandroidapp.activity.OauthWebViewActivity;

abstract public class OauthSocialProvider extends SocialProvider {

    /**
     * Used both to start the web view and to recognize its result; other request codes are
     * ignored.
     */
    private int requestCode = 78;

    @Override
    public ActivityResultHandler login(Activity activity, AuthListener listener) {
        Intent intent = new Intent(activity, OauthWebViewActivity.class);
        intent.putExtra("url", getAuthUrl());
        intent.putExtra("callback_url", getCallbackUrl());
        intent.putExtra("callback_url_access_token_pattern", getAccessTokenPattern());
        activity.startActivityForResult(intent, requestCode);

        return (resultActivity, resultRequestCode, resultCode, data) -> {

            if (resultRequestCode == requestCode) {

                if (resultCode == Activity.RESULT_OK) {
                    SocialSession session = new SocialSession(this);
                    if (data != null && data.hasExtra("access_token")) {
                        session.token = data.getStringExtra("access_token");
                    }
                    listener.onSuccess(session);
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    listener.onCancel();
                } else {
                    listener.onError(new RuntimeException("login error"));
                }

            }
        };
    }

    abstract protected String getCallbackUrl();

    abstract protected String getAccessTokenPattern();

    abstract protected String getAuthUrl();

}
