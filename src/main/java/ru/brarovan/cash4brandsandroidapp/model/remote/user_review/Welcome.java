/*
 * Title, text and button label mapped from JSON, used as the welcome block nested in Review.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote.user_review;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Welcome {

    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("text")
    @Expose
    public String text;
    @SerializedName("button")
    @Expose
    public String button;
}
