/*
 * Signs in through the Facebook SDK. login registers a callback on the shared LoginManager, starts
 * a read-permission login for the public profile, and returns a handler that forwards activity
 * results into the callback manager. The manager then fires the registered callback, which turns
 * the access token into a SocialSession or reports a cancel or an error to the listener.
 */
package ru.brarovan.cash4brandsandroidapp.impl.social;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.App;

public class FacebookSocialProvider extends SocialProvider {

    @Override
    public ActivityResultHandler login(Activity activity, final AuthListener listener) {
        // A new manager is made for each login; the returned handler must receive the host
        // activity's onActivityResult calls, or the callback never fires.
        final CallbackManager callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                SocialSession session = new SocialSession(FacebookSocialProvider.this);
                session.token = loginResult.getAccessToken().getToken();
                // The listener may be null; outcomes are then dropped.
                if (listener != null) {
                    listener.onSuccess(session);
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onCancel();
                }
            }

            @Override
            public void onError(FacebookException exception) {
                if (listener != null) {
                    listener.onError(exception);
                }
            }
        });

        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile"));

        return new ActivityResultHandler() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        };

    }

    @Override
    public String getName() {
        return App.instance.getString(R.string.network_facebook);
    }

}
