/*
 * Offline shops and products in one reply, plus is_shop_banner read into isNeedShopBanner; being
 * primitive, it is false when the key is missing.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.model.ProductsInfo;
import ru.brarovan.cash4brandsandroidapp.model.ShopsInfo;

public class OfflineProductsAndShopsResponse implements Serializable {

    @SerializedName("shops")
    @Expose
    public List<ShopsInfo> shops;

    @SerializedName("products")
    @Expose
    public List<ProductsInfo> products;

    @SerializedName("is_shop_banner")
    @Expose
    public boolean isNeedShopBanner;
}
