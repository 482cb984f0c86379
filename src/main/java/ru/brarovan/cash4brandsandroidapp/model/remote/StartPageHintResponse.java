/*
 * Start page hint with a show flag, content, url, deeplink and close icon colour read from JSON.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StartPageHintResponse implements Serializable {

    @Expose
    @SerializedName("is_show")
    public boolean isShow;

    @Expose
    @SerializedName("content")
    public String content;

    @Expose
    @SerializedName("url")
    public String url;

    @Expose
    @SerializedName("deeplink")
    public String deeplink;

	@Expose
	@SerializedName("close_icon_color")
	public String closeIconColor;


    /**
     * True only for a non-empty deeplink: null and "" both give false, while " " gives true
     * because nothing is trimmed.
     */
    public boolean hasDeeplink() {
        if (deeplink == null)
            return false;
        return TextUtils.isEmpty(deeplink) ? false : true;
    }

}
