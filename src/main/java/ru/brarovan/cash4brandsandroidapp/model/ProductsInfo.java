/*
 * Models one product or shop entry as Gson reads it from JSON, with images, texts, money values,
 * an optional end date and an optional list of check items. The bottomBanner flag is not part of
 * the JSON; only the constructor sets it, and it marks the instance as a bottom-banner item. Text
 * helpers format the raw values with templates that AppConfigCache looks up by key. The has*
 * predicates tell callers which optional parts can be shown. ProductInfoDetails reads most of its
 * data from an instance of this class.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class ProductsInfo extends baseModel implements Serializable {

    /**
     * Not annotated for Gson; only the constructor assigns it.
     */
    private boolean bottomBanner;
    @Expose
    @SerializedName("id")
    private Long id;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("image_small")
    private String imageSmall;

    @Expose
    @SerializedName("image_big")
    private String imageBig;

    @Expose
    @SerializedName("content_text")
    public String contentText;

    @Expose
    @SerializedName("is_shop")
    private boolean isShop;

    @Expose
    @SerializedName("cashback")
    public Float cashback;


    @Expose
    @SerializedName("summ")
    public Float productSumm;

    @Expose
    @SerializedName("ufp_short")
    public String ufpShort;

    @Expose
    @SerializedName("ufp")
    public String ufp;

    @Expose
    @SerializedName("ufp_bonus")
    public String ufpBonus;

    @Expose
    @SerializedName("novelty")
    private boolean novelty;

    /**
     * Kept as the server's raw string and never parsed; getDateEndText inserts it unchanged.
     */
    @Expose
    @SerializedName("date_end")
    private String date;


    @Expose
    @SerializedName("items")
    private List<CheckItem> checkItems;

    @Expose
    @SerializedName("scan_button_show")
    public Boolean scanButtonShow;

    @Expose
    @SerializedName("text_underimage")
    public String textUnderImage;
    public ProductsInfo(boolean bottomBanner) {
        this.bottomBanner = bottomBanner;
    }

    @Override
    public Long getId() {
        return id;
    }

    public boolean isNovelty() {
        return novelty;
    }

    public boolean isBottomBannerType() {
        return bottomBanner;
    }

    public String getSmallImage() {
        return imageSmall;
    }

    public String getBigImage() {
        return imageBig;
    }

    /**
     * Null and "" both give false; for example "10%" gives true.
     */
    public boolean hasBonusUfp() {
        if (ufpBonus == null)
            return false;
        else
            return !TextUtils.isEmpty(ufpBonus);
    }

    public boolean hasEndDate() {
        return date != null;
    }

    public boolean isShopType() {
        return isShop;
    }

    /**
     * Formats productSumm with the "cfb_tpl_sum" template from AppConfigCache.
     */
    public String getTotalSumText(Context context) {
        return String.format(AppConfigCache.toFormatString("cfb_tpl_sum"), productSumm);
    }

    /**
     * Uses the same "cfb_tpl_sum" template as the total, applied to cashback.
     */
    public String getCashbackText(Context context) {
        return String.format(AppConfigCache.toFormatString("cfb_tpl_sum"), cashback);
    }

    public List<CheckItem> getCheckItems() {
        return checkItems;
    }

    /**
     * Null or an empty list both give false, so callers can skip the list view.
     */
    public boolean hasItemsList() {
        if (checkItems == null)
            return false;
        else
            return checkItems.size() > 0;
    }

    /**
     * productSumm must be non-null, because unboxing a null Float throws NullPointerException; 0
     * or a negative value gives false.
     */
    public boolean hasTotalSum() {
        return productSumm > 0;
    }

    /**
     * Null is returned when date_end is absent, so callers should check hasEndDate or handle null.
     */
    public String getDateEndText(Context context) {
        String text = null;
        if (hasEndDate()) {
            text = String.format(AppConfigCache.toFormatString("cfb_leftmenu_before"), date);
        }
        return text;
    }
}
