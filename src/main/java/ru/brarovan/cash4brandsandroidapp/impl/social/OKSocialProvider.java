/*
 * Signs in through the Odnoklassniki SDK. login creates the SDK singleton with the app id and key
 * from resources, then requests authorization using a redirect URI built from the app id and two
 * scopes. It returns a handler that hands each activity result to the SDK together with an
 * OKAuthCallback wrapping the listener.
 */
package ru.brarovan.cash4brandsandroidapp.impl.social;

import android.app.Activity;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.ok.android.sdk.Odnoklassniki;
import ru.ok.android.sdk.util.OkAuthType;

public class OKSocialProvider extends SocialProvider {

    @Override
    public ActivityResultHandler login(Activity activity, AuthListener listener) {
        Odnoklassniki.createInstance(activity, activity.getString(R.string.social_ok_app_id), activity.getString(R.string.social_ok_app_key));
        Odnoklassniki odnoklassniki = Odnoklassniki.getInstance();
        odnoklassniki.requestAuthorization(
                activity,
                activity.getString(R.string.social_ok_redirect_uri, activity.getString(R.string.social_ok_app_id)),
                OkAuthType.ANY,
                "VALUABLE_ACCESS",
                "LONG_ACCESS_TOKEN"
        );

        // A new callback is made for each result, and it is used with the same SDK instance that
        // this login started.
        return (resultActivity, requestCode, resultCode, data) -> odnoklassniki.onAuthActivityResult(
                requestCode,
                resultCode,
                data,
                new OKAuthCallback(this, listener)
        );
    }

    @Override
    public String getName() {
        return App.instance.getString(R.string.network_odnoklassniki);
    }

}
