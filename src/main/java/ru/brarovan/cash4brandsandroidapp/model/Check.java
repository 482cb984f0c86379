/*
 * Holds one purchase receipt read from JSON through Gson, where @SerializedName maps server keys
 * onto fields, for example code_s onto checkSumm and code_t onto date. The receipt carries its
 * line items, matched products, status and shop fields. The text getters turn id, sum and date
 * into display strings through format templates fetched by key from AppConfigCache, or through an
 * Android string resource.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class Check extends baseModel implements Serializable {

    @Expose
    @SerializedName("id")
    private Long checkId;

    public Long getId(){
        return checkId;
    }

    public boolean isSuccessPurchases() {
        return successPurchases;
    }

    @Expose
    @SerializedName("success")
    private boolean successPurchases;

    @Expose
    @SerializedName("items")
    private List<CheckItem> checkItems;

    @Expose
    @SerializedName("products")
    private List<ProductsInfo> checkProducts;

    @Expose
    @SerializedName("code_s")
    private Float checkSumm;

    public List<CheckItem> getCheckItems(){
        return checkItems;
    }

    public String getCheckSumText(Context context){
        // The cfb_tpl_sum_with_dec template comes from AppConfigCache and receives checkSumm as
        // its only argument, so it needs a placeholder that accepts a Float.
        return String.format( AppConfigCache.toFormatString("cfb_tpl_sum_with_dec"), checkSumm);
    }

    public String getCheckNumberText(Context context){
        // The cfb_your_checks_text_2 template receives the check id as its only argument.
        return String.format(AppConfigCache.toFormatString("cfb_your_checks_text_2"), getId());
    }

    @Expose
    @SerializedName("click_form")
    public StartInfo clickForm;

    @Expose
    @SerializedName("code_t")
    public String date;

    @Expose
    @SerializedName("status_text")
    public String statusText;

    @Expose
    @SerializedName("shops_title")
    public String shopTitle;

    @Expose
    @SerializedName("check_state")
    public Integer checkState;

    @Expose
    @SerializedName("icon")
    public String checkIcon;

    public String getSupportHelpText(Context context, String str) {
        // Fills the send_error_shop_report_info resource with the check id, the raw date string
        // and str, in that order.
        return context.getString(R.string.send_error_shop_report_info, getId(), date, str);
    }

    public List<ProductsInfo> getCheckProducts() {
        return checkProducts;
    }

    public boolean hasCheckProducts() {
        // Null and empty lists both count as having no products, and hasItemsList below applies
        // the same rule to checkItems.
        if (checkProducts == null) return  false;

        return (checkProducts.size() > 0);
    }

    public boolean hasItemsList() {
        if (checkItems == null) return  false;

        return (checkItems.size() > 0);
    }
}
