/*
 * Gson mapping of one shop entry. @SerializedName binds the underscored JSON keys to camel-case
 * fields, and every field is a reference type, so any key missing from the JSON stays null.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfflineShop {

    @Expose
    @SerializedName("ufp")
    public String ufp;
    @Expose
    @SerializedName("ufp_bonus")
    public String ufpBonus;
    @Expose
    @SerializedName("ufp_short")
    public String ufpShort;
    @Expose
    @SerializedName("image_big")
    public String imageBig;
    /**
     * Boxed Integer, so a missing id reads as null, not zero.
     */
    @Expose
    @SerializedName("id")
    public Integer id;
    /**
     * Null, not false, when novelty is absent.
     */
    @Expose
    @SerializedName("novelty")
    public Boolean novelty;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("image_small")
    public String imageSmall;
    @Expose
    @SerializedName("text_underimage")
    public String textUnderimage;

}
