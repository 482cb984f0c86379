/*
 * Holds one receipt line read from JSON, with id, title, quantity and sum. Its helpers turn the
 * quantity and the sum into display text.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.DecimalFormat;

import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class CheckItem extends baseModel implements Serializable {
    @Expose
    @SerializedName("id")
    protected Long itemId;

    @Expose
    @SerializedName("title")
    public String itemTitle;

    public String getQuantityText() {
        // Shows up to five decimals with trailing zeros dropped, using the default locale's
        // separator. So 2.0f gives 2 and 1.5f gives 1.5, or 1,5 where the comma is the separator.
        DecimalFormat decimalFormat = new DecimalFormat("#.#####");
        return decimalFormat.format(itemQuantity);
    }

    @Expose
    @SerializedName("quantity")
    private Float itemQuantity;

    @Expose
    @SerializedName("summ")
    public Float itemSumm;

    public String getCheckSumText(Context context){
        // Uses the same AppConfigCache template as Check.getCheckSumText, applied to this line's
        // sum.
        return String.format(AppConfigCache.toFormatString("cfb_tpl_sum_with_dec"), itemSumm);
    }

    public Long getId(){
        return itemId;
    }

}
