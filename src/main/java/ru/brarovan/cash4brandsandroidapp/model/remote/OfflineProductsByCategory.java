/*
 * Gson-mapped page of products for one category, with a products list and a show_more flag.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.brarovan.cash4brandsandroidapp.model.ProductsInfo;

public class OfflineProductsByCategory {

    @Expose
    @SerializedName("products")
    public List<ProductsInfo> products = null;
    /**
     * Boxed Boolean, so a missing show_more key leaves null rather than false; unboxing it then
     * throws.
     */
    @Expose
    @SerializedName("show_more")
    public Boolean showMore;
}
