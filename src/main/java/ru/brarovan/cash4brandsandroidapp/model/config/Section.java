/*
 * Holds the controls and images of one screen section, as returned by Config.getSectionForType.
 * Either value is null when the JSON omits it.
 */
package ru.brarovan.cash4brandsandroidapp.model.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Section {
    public Controls getControls() {
        return controls;
    }

    public List<Image> getImages() {
        return images;
    }

    @Expose
    @SerializedName("controls")
    private Controls controls;
    @Expose
    @SerializedName("images")
    private List<Image> images;
}
