/*
 * Request carrying a token and a shop id, passed unchanged to ShopRequest.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import java.io.Serializable;

public class CouponsForShopRequest extends ShopRequest implements Serializable {
    public CouponsForShopRequest(String token, Long shopId) {
        super(token, shopId);
    }
}
