/*
 * Gson model of a promocode activation answer with two string fields. Fields are read only when
 * marked with @Expose, if Gson is built to require the annotation. A field absent from the JSON
 * stays null.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * The answer to a promo code activation. Not an errorResponse: its error is a message for the
 * screen, not a failure of the request.
 */
public class PromocodeActivationResponse implements Serializable {
    @Expose
    public String success;

    @Expose
    public String error;

    public String getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
