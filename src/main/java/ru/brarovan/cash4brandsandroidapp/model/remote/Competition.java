/*
 * Settings for a competition item: an enabled flag, a url, an icon, a title with its text and
 * background colours as strings, and an event name for Firebase.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Competition {

    @SerializedName("enabled")
    @Expose
    public Boolean enabled;
    @SerializedName("url")
    @Expose
    public String url;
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
    @SerializedName("event_for_firebase")
    @Expose
    public String eventForFirebase;

}
