/*
 * Supplies one provider's web OAuth parameters from string resources; OauthSocialProvider runs the
 * web view and reads the token.
 */
package ru.brarovan.cash4brandsandroidapp.impl.social;

import java.net.URLEncoder;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.App;

public class MailRuSocialProvider extends OauthSocialProvider {

    @Override
    public String getName() {
        return App.instance.getString(R.string.network_mailru);
    }

    @Override
    protected String getCallbackUrl() {
        return App.instance.getString(R.string.social_mailru_callback_url);
    }

    @Override
    protected String getAccessTokenPattern() {
        return App.instance.getString(R.string.social_mailru_callback_access_token_pattern);
    }

    @Override
    protected String getAuthUrl() {
        // The auth URL resource is formatted with the app id and must end so that 'redirect_uri='
        // can be appended directly; the URL-encoded callback URL becomes its value.
        return App.instance.getString(R.string.social_mailru_url, App.instance.getString(R.string.social_mailru_id)) + "redirect_uri=" + URLEncoder.encode(getCallbackUrl());
    }

}
