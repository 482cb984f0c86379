/*
 * Adapts the Odnoklassniki SDK's auth callback to SocialProvider.AuthListener, turning its JSON
 * reply into a SocialSession and its cancel and error strings into listener calls; with a null
 * listener every event is a no-op.
 */
package ru.brarovan.cash4brandsandroidapp.impl.social;

import org.json.JSONException;
import org.json.JSONObject;

import ru.ok.android.sdk.OkAuthListener;

class OKAuthCallback implements OkAuthListener {

    final SocialProvider.AuthListener listener;
    final OKSocialProvider provider;

    OKAuthCallback(OKSocialProvider provider, SocialProvider.AuthListener listener) {
        this.provider = provider;
        this.listener = listener;
    }

    @Override
    public void onSuccess(JSONObject json) {
        if (listener != null) {
            SocialProvider.SocialSession session = provider.new SocialSession(provider);

            // A missing or unreadable access_token still leads to onSuccess, with a null token.
            if (json.has("access_token")) {
                try {
                    session.token = json.getString("access_token");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            listener.onSuccess(session);
        }
    }

    @Override
    public void onCancel(String s) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onError(String error) {
        if (listener != null) {
            listener.onError(new RuntimeException(error));
        }
    }


}
