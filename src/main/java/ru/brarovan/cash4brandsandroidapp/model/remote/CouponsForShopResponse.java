/*
 * One page of coupons for a shop, plus the show_more flag from the same reply.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.model.Coupon;

public class CouponsForShopResponse implements Serializable {

    @Expose
    public boolean show_more;

    @Expose
    public List<Coupon> coupons;

}
