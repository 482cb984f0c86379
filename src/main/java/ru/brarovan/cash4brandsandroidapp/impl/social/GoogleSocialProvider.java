/*
 * Signs in with Google Sign-In. login builds a GoogleApiClient on demand, starts the sign-in
 * intent and returns a handler that reads the result and reports success, cancel or error to the
 * listener. The session token is the account's ID token, requested for the web client id taken
 * from resources. The client is kept in a field between login and result, and it is dropped after
 * any result.
 */
package ru.brarovan.cash4brandsandroidapp.impl.social;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.App;

public class GoogleSocialProvider extends SocialProvider {

    private GoogleApiClient apiClient;

    @Override
    public ActivityResultHandler login(Activity activity, AuthListener listener) {
        // Reuses a client left by an earlier login that got no result; otherwise builds one that
        // requests email, an ID token and a server auth code.
        if (apiClient == null) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(activity.getString(R.string.default_web_client_id))
                    .requestServerAuthCode(activity.getString(R.string.default_web_client_id))
                    .build();

            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(activity);
            builder.addApi(Auth.GOOGLE_SIGN_IN_API, gso);

            apiClient = builder.build();
        }

        // request code 6 identifies the sign-in result
        activity.startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(apiClient), 6);

        return (resultActivity, requestCode, resultCode, data) -> {

            if (requestCode == 6) {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                handleSignInResult(result, listener);
            }

            // Runs for every result, matching or not, so the next login builds a fresh client.
            if (apiClient != null) {
                apiClient.disconnect();
                apiClient = null;
            }
        };
    }

    @Override
    public String getName() {
        return App.instance.getString(R.string.network_google);
    }

    /**
     * The listener is used without a null check, so login needs a non-null one. A failed result
     * counts as a cancel only for SIGN_IN_CANCELLED; any other status becomes an error carrying
     * the status text.
     */
    private void handleSignInResult(GoogleSignInResult result, AuthListener listener) {
        if (result == null) {
            listener.onError(new RuntimeException("result = null"));
            return;
        }
        Log.d("GoogleSocialProvider", "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            result.getSignInAccount();
            SocialSession session = new SocialSession(this);
            session.token = result.getSignInAccount().getIdToken();
            listener.onSuccess(session);

        } else {
            int errorCode = result.getStatus().getStatusCode();
            if (errorCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                listener.onCancel();
            } else {
                listener.onError(new RuntimeException("login error " + result.getStatus().toString()));
            }
        }
    }

}
