/*
 * Adds title, text and image strings to the fields inherited from SuccessResponse.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class RegAndPremiumInfoResponse extends SuccessResponse implements Serializable {
    @Expose
    public String title;

    @Expose
    public String text;

    @Expose
    public String image;

}
