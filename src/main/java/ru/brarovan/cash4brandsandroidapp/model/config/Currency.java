/*
 * One entry of the currency list in Controls, pairing the currency_name and currency_tag values
 * from the JSON.
 */
package ru.brarovan.cash4brandsandroidapp.model.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Currency {
    @Expose
    @SerializedName("currency_name")
    public String currencyName;
    @Expose
    @SerializedName("currency_tag")
    public String currencyTag;
}
