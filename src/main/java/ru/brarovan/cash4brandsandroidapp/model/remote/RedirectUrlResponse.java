/*
 * Carries a single redirect_url string, bound to the JSON key of the same name.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;

public class RedirectUrlResponse {

    @Expose
    public String redirect_url;
}
