/*
 * Paged shop request carrying token_app from tokenRequest plus page and category, both boxed so
 * callers can pass null.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;

public class ShopsRequest extends tokenRequest {

    @Expose
    public Integer page;
    @Expose
    public Integer category;

    /**
     * A null page or category is left out of the JSON unless the Gson instance is set to serialize
     * nulls.
     */
    public ShopsRequest(String tokenApp, Integer page, Integer category) {
        super(tokenApp);

        this.page = page;
        this.category = category;
    }
}
