/*
 * Response with one nullable Boolean read from the show key; it is null when the key is absent.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote.user_review;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShowReviewResponse {

    @SerializedName("show")
    @Expose
    public Boolean show;
}
