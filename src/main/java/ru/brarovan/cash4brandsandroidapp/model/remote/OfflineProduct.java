/*
 * One offline product card: a numeric id, an end date, big and small images, a novelty flag, text
 * under the image, a title and three ufp strings, plain, bonus and short. Dates arrive as strings
 * and are not parsed here.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfflineProduct {

    @SerializedName("date_end")
    @Expose
    public String dateEnd;

    @SerializedName("id")
    @Expose
    public Integer id;

    @SerializedName("image_big")
    @Expose
    public String imageBig;

    @SerializedName("image_small")
    @Expose
    public String imageSmall;

    @SerializedName("novelty")
    @Expose
    public Boolean novelty;

    @SerializedName("text_underimage")
    @Expose
    public String textUnderimage;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("ufp")
    @Expose
    public String ufp;

    @SerializedName("ufp_bonus")
    @Expose
    public String ufpBonus;

    @SerializedName("ufp_short")
    @Expose
    public String ufpShort;
}
