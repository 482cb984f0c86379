/*
 * Wraps the details response for an offline shop. The scan-message settings and help lines sit on
 * this object, while nearly every getter forwards to the nested ShopsInfo. Id and title also come
 * from that shop, which lets the item serve as an IdTitleItem. Each forwarding getter dereferences
 * shop, so it needs a response that contained "shop", and getLocationInfoTitle likewise needs
 * "located_in_shops".
 */
package ru.brarovan.cash4brandsandroidapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.listeners.IdTitleItem;
import ru.brarovan.cash4brandsandroidapp.model.remote.ScanMessage;

public class OfflineShopInfoDetails extends baseModel implements Serializable, IdTitleItem {

    @Expose
    @SerializedName("scan_message")
    public ScanMessage scanMessage;
    @Expose
    @SerializedName("show_scan_message")
    public Boolean showScanMessage;
    @Expose
    @SerializedName("shop_help")
    public List<String> shopHelp;
    @SerializedName("shop")
    @Expose
    private ShopsInfo shop;
    @SerializedName("located_in_shops")
    @Expose
    private OfflineShopInfoDetails.LocationInfo locatedInShops;

    @Override
    public Long getId() {
        return this.shop.getId();
    }

    @Override
    public String getTitle() {
        return this.shop.title;
    }

    public boolean isNovelty() {
        return this.shop.isNovelty();
    }

    public boolean showScanButton() {
        // Reads the ShopsInfo field directly instead of calling a method, as getUfpValue,
        // getBonusUfpValue, getTitle and getContentText also do.
        return this.shop.scanButtonShow;
    }

    public Integer getTypeShop() {
        return this.shop.getTypeShop();
    }

    public boolean hasBonusUfp() {
        return this.shop.hasBonusUfp();
    }

    public String getUfpValue() {
        return this.shop.ufp;
    }

    public String getBonusUfpValue() {
        return this.shop.ufpBonus;
    }

    public String getBigImage() {
        return this.shop.getBigImage();
    }

    public String getSmallImage() {
        return this.shop.getSmallImage();
    }

    public String getLocationInfoTitle() {
        return this.locatedInShops.title;
    }

    public String getContentText() {
        return this.shop.contentText;
    }

    /**
     * Being non-static, each instance is tied to an enclosing OfflineShopInfoDetails; only title
     * is read in this class.
     */
    private class LocationInfo implements Serializable {
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("icon")
        public String icon;
    }


}
