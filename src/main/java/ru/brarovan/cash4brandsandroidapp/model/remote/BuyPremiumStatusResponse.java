/*
 * Extends SuccessResponse with a data object holding a text, an end-date text and an image; data
 * is null when the reply omits it.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BuyPremiumStatusResponse extends SuccessResponse implements Serializable {
    @Expose
    public Data data;

    public static class Data {

        @Expose
        public String text;

        @Expose
        public String date_end_text;

        @Expose
        public String image;

    }

}
