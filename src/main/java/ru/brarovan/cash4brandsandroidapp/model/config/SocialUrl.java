/*
 * Wraps the url string of one social network entry, such as Controls.facebook.
 */
package ru.brarovan.cash4brandsandroidapp.model.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SocialUrl {
    public String getUrl() {
        return url;
    }

    @Expose
    @SerializedName("url")
    private String url;
}
