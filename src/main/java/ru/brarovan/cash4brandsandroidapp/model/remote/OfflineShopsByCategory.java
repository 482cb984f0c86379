/*
 * Shop counterpart of the product category page: a ShopsInfo list plus show_more, both null when
 * their keys are absent.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.brarovan.cash4brandsandroidapp.model.ShopsInfo;

public class OfflineShopsByCategory {

    @Expose
    @SerializedName("shops")
    public List<ShopsInfo> shops = null;
    @Expose
    @SerializedName("show_more")
    public Boolean showMore;

}
