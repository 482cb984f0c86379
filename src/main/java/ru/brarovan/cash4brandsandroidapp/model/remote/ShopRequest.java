/*
 * Request body that adds shop_id to the token_app set by tokenRequest; the constructor takes both.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;

public class ShopRequest extends tokenRequest {

    @Expose
    public Long shop_id;

    public ShopRequest(String tokenApp, Long shopId) {
        super(tokenApp);

        this.shop_id = shopId;
    }
}
