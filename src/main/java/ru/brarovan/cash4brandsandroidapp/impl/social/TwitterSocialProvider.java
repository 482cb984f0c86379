/*
 * Signs in through the Twitter SDK's TwitterAuthClient. login starts authorization with a callback
 * and returns a handler that passes activity results to that same client. On success, the session
 * carries both the token and its secret.
 */
package ru.brarovan.cash4brandsandroidapp.impl.social;

import android.app.Activity;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.App;

public class TwitterSocialProvider extends SocialProvider {

    @Override
    public ActivityResultHandler login(Activity activity, AuthListener listener) {

        // One client is made for each login; the returned handler holds it, so results must reach
        // that handler.
        TwitterAuthClient client = new TwitterAuthClient();
        client.authorize(activity, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                // The listener may be null; outcomes are then dropped.
                if (listener != null) {
                    SocialSession session = new SocialSession(TwitterSocialProvider.this);
                    session.token = result.data.getAuthToken().token;
                    session.tokenSecret = result.data.getAuthToken().secret;
                    listener.onSuccess(session);
                }
            }

            @Override
            public void failure(TwitterException exception) {
                if (listener != null) {
                    // Cancellation is recognized only from the message text: messages containing
                    // 'cancel' or 'bundle incomplete' become onCancel, and all others become
                    // onError.
                    if (exception.getMessage().contains("cancel") || exception.getMessage().contains("bundle incomplete") ) {
                        listener.onCancel();
                    } else {
                        listener.onError(exception);
                    }
                }
            }
        });
        return (resultActivity, requestCode, resultCode, data) -> {
            client.onActivityResult(requestCode, resultCode, data);
        };
    }

    @Override
    public String getName() {
        return App.instance.getString(R.string.network_twitter);
    }

}
