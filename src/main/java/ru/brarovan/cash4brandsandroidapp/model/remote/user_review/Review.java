/*
 * Gson model for a review prompt: a nested Welcome block, a button label and title, five strings
 * named fine, good, satisfied, displeased and bad, and a nested FeedbackThanks block.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote.user_review;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Review {
    /**
     * Nested objects stay null when their keys are absent from the response.
     */
    @SerializedName("welcome")
    @Expose
    public Welcome welcome;
    @SerializedName("button")
    @Expose
    public String button;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("fine_text")
    @Expose
    public String fineText;
    @SerializedName("good_text")
    @Expose
    public String goodText;
    @SerializedName("satisfied_text")
    @Expose
    public String satisfiedText;
    @SerializedName("displeased_text")
    @Expose
    public String displeasedText;
    @SerializedName("bad_text")
    @Expose
    public String badText;
    @SerializedName("feedback_thanks")
    @Expose
    public FeedbackThanks feedbackThanks;
}
