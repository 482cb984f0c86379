/*
 * Adds a page number to the token request; page is boxed, so null is allowed.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;

public class CouponsRequest extends tokenRequest {

    @Expose
    public Integer page;

    public CouponsRequest(String token, Integer page) {
        super(token);
        this.page = page;
    }
}
