/*
 * RxJava function that casts the incoming item to an Object array, passes it with the captured
 * CouponsResponse to DataManager.access$1400, and emits that response instead of the input.
 */
package ru.brarovan.cash4brandsandroidapp.impl;

import io.reactivex.functions.Function;

import ru.brarovan.cash4brandsandroidapp.model.remote.CouponsResponse;

public final class CouponsResponseFunction implements Function {

    private final CouponsResponse couponsResponse;

    public CouponsResponseFunction(CouponsResponse couponsResponse) {
        this.couponsResponse = couponsResponse;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        CouponsResponse couponsResponse = this.couponsResponse;
        DataManager.access$1400(couponsResponse, (Object[]) o);
        return couponsResponse;
    }
}
