/*
 * Maps the controls object of one Section, a set of per-screen switches read by JSON key. Show
 * entries carry a nullable Boolean flag and an optional video string, while Showing entries carry
 * a primitive flag that defaults to false, plus text. The remaining entries are a social link, a
 * currency list and a page count. Some values are reached through getters and others only through
 * public fields.
 */
package ru.brarovan.cash4brandsandroidapp.model.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Controls {
    public Showing getShopsAllTab() {
        return shopsAllTab;
    }

    public Showing getCategoryTab() {
        return categoryTab;
    }

    public Show getPrivacyContainer() {
        return privacyContainer;
    }

    public Show getRuleContainer() {
        return ruleContainer;
    }

    public Show getOfflineMain() {
        return offlineMain;
    }

    public Showing getcfbBestFriend() {
        return cfbBestFriend;
    }

    public Showing getcfbCouponTab() {
        return cfbCouponTab;
    }

    public Show getCfbHelpText5() {
        return cfbHelpText5;
    }

    public Show getVideoInstruction() {
        return videoInstruction;
    }

    public List<Currency> getCfbCurrencyList() {
        return cfbCurrencyList;
    }

    public Show getCfbBell() {
        return cfbBell;
    }

    public Number getPageCount() {
        return pageCount;
    }

    @Expose
    @SerializedName("cfb_facebook")
    public SocialUrl facebook;


    @Expose
    @SerializedName("cfb_shops_all_tab")
    public Showing shopsAllTab;
    @Expose
    @SerializedName("cfb_category_tab")
    public Showing categoryTab;
    @Expose
    @SerializedName("cfb_pay_pal_currency")
    public Showing payPalCurrency;
    @Expose
    @SerializedName("privacy_container")
    private Show privacyContainer;
    @Expose
    @SerializedName("rule_container")
    private Show ruleContainer;
    @Expose
    @SerializedName("offline_main")
    private Show offlineMain;
    @Expose
    @SerializedName("cfb_best_friend")
    public Showing cfbBestFriend;
    @Expose
    @SerializedName("cfb_coupon_tab")
    public Showing cfbCouponTab;
    @Expose
    @SerializedName("cfb_help_text_5")
    private Show cfbHelpText5;
    @Expose
    @SerializedName("video_instruction")
    private Show videoInstruction;
    /**
     * Null rather than empty when the JSON has no cfb_currency_list key.
     */
    @Expose
    @SerializedName("cfb_currency_list")
    public List<Currency> cfbCurrencyList;
    @Expose
    @SerializedName("cfb_bell")
    private Show cfbBell;
    /**
     * Declared as Number so Gson accepts either an integral or a fractional JSON value. Callers
     * convert it with intValue() or a similar method, and it is null when the key is absent.
     */
    @Expose
    @SerializedName("page_count")
    private Number pageCount;
}
