/*
 * Supplies one provider's OAuth parameters from string resources for OauthSocialProvider, which
 * opens the web view and extracts the token.
 */
package ru.brarovan.cash4brandsandroidapp.impl.social;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.App;

public class YandexSocialProvider extends OauthSocialProvider {

    @Override
    public String getName() {
        return App.instance.getString(R.string.network_yandex);
    }

    @Override
    protected String getCallbackUrl() {
        return App.instance.getString(R.string.social_yandex_callback_url);
    }

    @Override
    protected String getAccessTokenPattern() {
        return App.instance.getString(R.string.social_yandex_callback_access_token_pattern);
    }

    @Override
    protected String getAuthUrl() {
        // The URL resource is only formatted with the app id; unlike the other OAuth provider
        // here, no redirect URI is appended.
        return App.instance.getString(R.string.social_yandex_url, App.instance.getString(R.string.social_yandex_id));
    }

}
