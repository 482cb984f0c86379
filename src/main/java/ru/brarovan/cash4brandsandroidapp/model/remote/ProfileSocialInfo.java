/*
 * Holds the user's linked social accounts plus a list of network names, and answers whether a
 * given network is linked. getLinkTo and hasLinkTo both scan user_social in order for an entry
 * whose name exactly equals the site name. The per-network helpers look that name up in string
 * resources through App.instance, so App.instance must be set before they are called.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.App;

public class ProfileSocialInfo implements Serializable {

    /**
     * May be null when the key is absent; both lookups treat null as having no links.
     */
    @Expose
    @SerializedName("user_social")
    public List<ProfileSocialUserInfo> user_social;

    /**
     * Not consulted by any lookup in this class.
     */
    @Expose
    public List<String> social_list;



    /**
     * Returns the first match in list order, so with duplicate names the earlier entry wins, and
     * it returns null when the list is null or nothing matches. contentEquals is exact and
     * case-sensitive. A null siteName, or an entry with a null name, throws NullPointerException
     * once the loop reaches it.
     */
    public ProfileSocialUserInfo getLinkTo( String siteName )
    {
        if( user_social != null )
        {
            for( ProfileSocialUserInfo profile: user_social )
            {
                if( profile.name.contentEquals( siteName ) )
                {
                    return profile;
                }
            }
        }

        return null;
    }

    /**
     * Same scan as getLinkTo, reduced to a boolean: only an exact, same-case name match gives
     * true.
     */
    public boolean hasLinkTo( String siteName )
    {
        if( user_social != null )
        {
            for( ProfileSocialUserInfo profile: user_social )
            {
                if( profile.name.contentEquals( siteName ) )
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Only VK has both a get and a has helper; the other networks offer only has. Each helper
     * matches only when the resource string equals the name sent in the JSON.
     */
    public ProfileSocialUserInfo getLinkToVK() {
        return getLinkTo( App.instance.getString( R.string.network_vkontakte ) );
    }

    public boolean hasLinkToVK() {
        return hasLinkTo( App.instance.getString( R.string.network_vkontakte ) );
    }

    public boolean hasLinkToFacebook() {
        return hasLinkTo( App.instance.getString( R.string.network_facebook ) );
    }

    public boolean hasLinkToTwitter() {
        return hasLinkTo( App.instance.getString( R.string.network_twitter ) );
    }

    public boolean hasLinkToMailru() {
        return hasLinkTo( App.instance.getString( R.string.network_mailru ) );
    }

    public boolean hasLinkToYandex() {
        return hasLinkTo( App.instance.getString( R.string.network_yandex ) );
    }

    public boolean hasLinkToGoogle() {
        return hasLinkTo( App.instance.getString( R.string.network_google ) );
    }

    public boolean hasLinkToOK() {
        return hasLinkTo( App.instance.getString( R.string.network_odnoklassniki ) );
    }


}
