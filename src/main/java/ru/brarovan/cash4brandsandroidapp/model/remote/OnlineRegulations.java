/*
 * One regulations entry with sort, title and text, each bound to the JSON key of the same name.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnlineRegulations {

    /**
     * Kept as the raw JSON string; nothing here parses it as a number.
     */
    @Expose
    @SerializedName("sort")
    public String sort;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("text")
    public String text;
}
