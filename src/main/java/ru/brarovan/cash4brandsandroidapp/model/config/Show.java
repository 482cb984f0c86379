/*
 * Visibility flag with an optional video string. getShow returns null, not false, when the JSON
 * omits show.
 */
package ru.brarovan.cash4brandsandroidapp.model.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Show {
    public Boolean getShow() {
        return show;
    }

    public String getVideo() {
        return video;
    }

    @Expose
    @SerializedName("show")
    private Boolean show;

    @Expose
    @SerializedName("video")
    private String video;
}
