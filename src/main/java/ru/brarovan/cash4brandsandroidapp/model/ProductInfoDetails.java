/*
 * Wraps a product-details payload from JSON. It holds the nested product, the "located in shops"
 * block, the list of shops carrying the product and the help strings. Most getters pass straight
 * through to the nested ProductsInfo or LocationInfo. Those getters therefore need "product" or
 * "located_in_shops" to be present in the JSON, or they throw NullPointerException. The
 * IdTitleItem id and title come from the nested product.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.listeners.IdTitleItem;

public class ProductInfoDetails extends baseModel implements Serializable, IdTitleItem {

    @Expose
    @SerializedName("product")
    private ProductsInfo product;


    @Expose
    @SerializedName("located_in_shops")
    private LocationInfo locatedInShops;

    @Expose
    @SerializedName("shops_product")
    public List<ShopsInfo> shopsProduct;

    @Expose
    @SerializedName("product_help")
    public List<String> productHelp;

    @Override
    public Long getId() {
        return product.getId();
    }

    public String getSmallImage() {
        return product.getSmallImage();
    }

    public String getBigImage() {
        return product.getBigImage();
    }

    public String getContentText() {
        return product.contentText;
    }

    public String getUfpValue() {
        return product.ufp;
    }

    @Override
    public String getTitle() {
        return product.title;
    }

    public String getBonusUfpValue() {
        return product.ufpBonus;
    }

    /**
     * Throws if "shops_product" was missing from the JSON; an empty list gives false.
     */
    public boolean hasAvaliableInShopsInfo() {
        return shopsProduct.size() > 0;
    }

    public String getLocationInfoTitle() {
        return locatedInShops.title;
    }

    public boolean showScanButton() {
        return product.scanButtonShow;
    }

    public String getLocatedShopsIcon() {
        return locatedInShops.icon;
    }

    /**
     * Maps the "located_in_shops" object; it is read only through getLocationInfoTitle and
     * getLocatedShopsIcon.
     */
    private class LocationInfo implements Serializable {

        @Expose
        @SerializedName("title")
        public String title;

        @Expose
        @SerializedName("icon")
        public String icon;
    }

    public boolean hasBonusUfp() {
        return product.hasBonusUfp();
    }

    public boolean isNovelty() {
        return product.isNovelty();
    }

    public boolean hasEndDate() {
        return product.hasEndDate();
    }

    /**
     * Returns null when the product has no "date_end"; otherwise it returns the configured
     * "before" template filled with the raw date string.
     */
    public String getDateEndText(Context context) {
        return product.getDateEndText(context);
    }
}
