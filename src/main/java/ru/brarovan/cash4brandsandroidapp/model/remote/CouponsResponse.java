/*
 * Coupon page reply; the list is read from the JSON key cupons, spelled that way, so the
 * annotation must match the server's key.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.model.Coupon;

public class CouponsResponse implements Serializable {

    @Expose
    public boolean show_more;

    @SerializedName(value = "cupons")
    @Expose
    public List<Coupon> coupons;

}
