/*
 * Page of product info tied to checks, with a show_more flag; a missing show_more key leaves the
 * primitive false.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.model.ProductsInfo;

public class GoodsByChecksResponse implements Serializable {

    @SerializedName("show_more")
    @Expose
    public boolean show_more;

    @SerializedName("products")
    @Expose
    public List<ProductsInfo> products;
}
