/*
 * Shop details: cashback and ufp text variants, a video, a shared url, the Shop model and a
 * Showing for message_form. Only cashback_text has @SerializedName, and it repeats the field name,
 * so every JSON key matches its field name.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.brarovan.cash4brandsandroidapp.model.Shop;
import ru.brarovan.cash4brandsandroidapp.model.config.Showing;

public class ShopResponse implements Serializable {

    @Expose
    @SerializedName("cashback_text")
    public String cashback_text;

    @Expose
    public String ufp;

    @Expose
    public String video;

    @Expose
    public String url_shared;

    @Expose
    public String ufp_prefix;

    @Expose
    public String ufp_short;

    @Expose
    public String ufp_value;

    @Expose
    public String ufp_bonus;

    @Expose
    public Shop shop;

    @Expose
    public Showing message_form;
}
