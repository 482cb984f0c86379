/*
 * Title and text pair mapped from JSON, nested under feedback_thanks in Review.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote.user_review;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class FeedbackThanks {

    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("text")
    @Expose
    public String text;
}
