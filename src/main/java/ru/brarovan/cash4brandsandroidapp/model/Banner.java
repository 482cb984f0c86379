/*
 * Gson model of a banner image linked to a shop id; it reports no id of its own.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Banner extends baseModel implements Serializable {
    @Expose
    public String image;

    @Expose
    public Long shop_id;

    @Override
    public Long getId() {
        return null;
    }
}
