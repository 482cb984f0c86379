/*
 * Settings for a hot info item: an enabled flag, a url and an in-app deeplink, an icon, a title,
 * and colours for text and background kept as strings.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HotInfo {

    @SerializedName("enabled")
    @Expose
    public Boolean enabled;
    @SerializedName("url")
    @Expose
    public String url;
    @SerializedName("deeplink")
    @Expose
    public String deepLink;
    @SerializedName("icon")
    @Expose
    public String icon;
    @SerializedName("text_background")
    @Expose
    public String textBackground;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("text_color")
    @Expose
    public String textColor;

}
