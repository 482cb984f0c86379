/*
 * Visibility flag with text. showing is primitive, so an absent show key reads as false.
 */
package ru.brarovan.cash4brandsandroidapp.model.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Showing {
    @Expose
    @SerializedName("show")
    public boolean showing;

    @Expose
    @SerializedName("text")
    public String text;
}
