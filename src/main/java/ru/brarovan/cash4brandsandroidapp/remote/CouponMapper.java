/*
 * Stateless RxJava Function singleton that passes each Coupon through Remote.prepareCoupon and
 * returns the same object, so it fits a map step.
 */
package ru.brarovan.cash4brandsandroidapp.remote;

import io.reactivex.functions.Function;

import ru.brarovan.cash4brandsandroidapp.model.Coupon;

public final class CouponMapper implements Function {

    public static final CouponMapper INSTANCE = new CouponMapper();

    private CouponMapper() {
    }

    @Override
    public Object apply(Object pCoupon) throws Exception {
        Remote.prepareCoupon((Coupon) pCoupon);
        return pCoupon;
    }
}
