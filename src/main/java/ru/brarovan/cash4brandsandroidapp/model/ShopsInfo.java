/*
 * Gson model of one shop entry with images, an icon, ufp texts, an optional end date, a type code
 * and banner flags. It also has a newShopBanner flag that only the constructor sets. Helper
 * methods derive display values: hasEndDate and getDateEndText come from date_end, and hasBonusUfp
 * comes from ufp_bonus.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class ShopsInfo extends baseModel implements Serializable {
    @SerializedName("id")
    @Expose
    private Long id;

    @SerializedName("image_big")
    @Expose
    private String imageBig;

    @SerializedName("image_small")
    @Expose
    private String imageSmall;

    @SerializedName("is_shop_banner")
    @Expose
    private boolean is_shop_banner;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("icon")
    @Expose
    private String icon;

    @SerializedName("ufp")
    @Expose
    public String ufp;

    @SerializedName("ufp_short")
    @Expose
    public String ufpShort;

    @SerializedName("ufp_bonus")
    @Expose
    public String ufpBonus;

    @SerializedName("text_underimage")
    @Expose
    public String textUnderImage;
    @SerializedName("date_end")
    @Expose
    private String date;

    @SerializedName("typeshop")
    @Expose
    private Integer typeshop;

    @SerializedName("scan_button_show")
    @Expose
    public Boolean scanButtonShow;

    @SerializedName("novelty")
    @Expose
    private boolean novelty;

    private boolean newShopBanner;
    @SerializedName("content_text")
    @Expose
    public String contentText;

    public ShopsInfo(boolean newShopBanner){
        this.newShopBanner = newShopBanner;
    }

    public Long getId() {
        return id;
    }

    public String getBigImage() {
        return imageBig;
    }

    public String getShopIcon() {
        return icon;
    }

    public String getSmallImage() {
        return imageSmall;
    }

    public boolean hasEndDate() {
        return date != null;
    }

    public String getDateEndText(Context c) {
        if (hasEndDate())
            return String.format(AppConfigCache.toFormatString("cfb_leftmenu_before"), date);
        return null;
    }

    public Integer getTypeShop() {
        return typeshop;
    }

    public boolean isNovelty() {
        return novelty;
    }

    public boolean hasBonusUfp() {
        // False for both null and an empty string, true for any other text.
        return ufpBonus == null ? false : !TextUtils.isEmpty(ufpBonus);
    }

    public boolean isShopBanner() {
        return is_shop_banner;
    }
    public boolean isNewShopBannerType() { return newShopBanner; }
}
