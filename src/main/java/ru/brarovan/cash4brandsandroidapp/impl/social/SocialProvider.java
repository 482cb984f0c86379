/*
 * Common contract for sign-in providers. login starts the provider's flow and returns an
 * ActivityResultHandler that the caller feeds with activity results. The provider reports the
 * outcome through AuthListener as a SocialSession, a cancel or an error.
 */
package ru.brarovan.cash4brandsandroidapp.impl.social;

import android.app.Activity;
import android.content.Intent;

abstract public class SocialProvider {

    abstract public ActivityResultHandler login(Activity activity, AuthListener listener);

    abstract public String getName();

    public interface ActivityResultHandler {
        void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    }

    public interface AuthListener {
        void onSuccess(SocialSession socialSession);

        void onCancel();

        void onError(Throwable throwable);
    }

    /**
     * This is an inner, non-static class, so creating one needs an enclosing provider
     * (provider.new SocialSession); the providers in this package fill its fields.
     */
    public class SocialSession {
        String token;
        SocialProvider provider;
        String email;
        String tokenSecret;

        public SocialSession(SocialProvider provider) {
            this.provider = provider;
        }

        public String getToken() {
            return token;
        }

        public String getEmail() {
            return email;
        }

        public String getProviderName() {
            return provider.getName();
        }

        public String getTokenSecret() {
            return tokenSecret;
        }

        public String getProviderClassName() {
            return provider.getClass().getName();
        }
    }
}
