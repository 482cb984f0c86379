/*
 * Extends a receipt line with the product it was matched to and a cashback flag, both read from
 * JSON, plus a reason text that is set only in code.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckErrorItem extends CheckItem implements Serializable {

    @Expose
    @SerializedName("product")
    private ProductsInfo product;

    public ProductsInfo getProduct() {
        return product;
    }
    public void setProduct(ProductsInfo product) {
        this.product = product;
    }

    @Expose
    @SerializedName("is_cashback")
    private boolean isCashback;

    public boolean isCashbackType() {
        return isCashback;
    }

    private String reasonText;

    public void setReasonText(String reason) {
        reasonText = reason;
    }

    public String getReasonText() {
        return reasonText;
    }
}
