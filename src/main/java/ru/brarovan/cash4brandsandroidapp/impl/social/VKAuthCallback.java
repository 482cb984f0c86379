/*
 * Adapts the VK SDK's token callback to SocialProvider.AuthListener. A token becomes a
 * SocialSession with the access token and email, and an error becomes a cancel or an error. With a
 * null listener, nothing is reported.
 */
package ru.brarovan.cash4brandsandroidapp.impl.social;

import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.api.VKError;

class VKAuthCallback implements VKCallback<VKAccessToken> {

    final SocialProvider.AuthListener listener;
    final VKSocialProvider provider;

    VKAuthCallback(VKSocialProvider provider, SocialProvider.AuthListener listener) {
        this.provider = provider;
        this.listener = listener;
    }

    @Override
    public void onResult(VKAccessToken res) {
        if (listener != null) {
            SocialProvider.SocialSession session = provider.new SocialSession(provider);
            // This is the only callback that sets email; the other providers leave it null.
            session.token = res.accessToken;
            session.email = res.email;

            listener.onSuccess(session);
        }
    }

    @Override
    public void onError(VKError error) {
        if (listener != null) {
            // -102: authorization cancelled by the user
            if (error.errorCode == -102) {
                listener.onCancel();
            } else {
                listener.onError(new RuntimeException(error.errorMessage));
            }
        }
    }
}
