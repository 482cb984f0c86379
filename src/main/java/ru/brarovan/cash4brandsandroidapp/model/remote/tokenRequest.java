/*
 * Base request body carrying token_app; ShopRequest and ShopsRequest pass it through this
 * constructor.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;

public class tokenRequest {

    @Expose
    public String token_app;

    public tokenRequest(String tokenApp) {
        this.token_app = tokenApp;
    }
}
