/*
 * Holds one entry of an error report. No field has @SerializedName, so each field name is written
 * unchanged as its JSON key.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import com.google.gson.annotations.Expose;

import javax.annotation.Nullable;

public class CheckErrorRequestItem {

    @Expose
    private Long item_id;

    @Expose
    private Long product_id;

    @Expose
    private String type_error;

    @Expose
    private String text;


    /**
     * Leaves product, type and text null until setProductId and setTypeAndText fill them. Null
     * fields drop out of default Gson output.
     */
    public CheckErrorRequestItem(Long item_id) {
        this.item_id = item_id;
    }

    public CheckErrorRequestItem(Long item_id, @Nullable Long product_id, @Nullable String type_error,@Nullable String text) {
        this.item_id = item_id;
        this.product_id = product_id;
        this.type_error = type_error;
        this.text = text;
    }

    public void setProductId(Long productId) {
        this.product_id = productId;
    }

    public void setTypeAndText(String type, String text) {
        this.type_error = type;
        this.text = text;
    }
}
