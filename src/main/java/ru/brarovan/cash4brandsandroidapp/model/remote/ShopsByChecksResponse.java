/*
 * ShopsInfo list with a show_more flag. Unlike the offline category page, show_more is primitive
 * here and reads false when absent.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.model.ShopsInfo;

public class ShopsByChecksResponse implements Serializable {

    @Expose
    @SerializedName("shops")
    public List<ShopsInfo> shops = null;
    @Expose
    @SerializedName("show_more")
    public boolean show_more;

}
