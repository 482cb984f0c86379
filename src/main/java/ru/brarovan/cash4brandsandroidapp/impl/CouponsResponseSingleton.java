/*
 * Stateless RxJava function, shared through INSTANCE, that casts each incoming item to
 * CouponsResponse, passes it to DataManager.access$1100, and returns the same response.
 */
package ru.brarovan.cash4brandsandroidapp.impl;

import io.reactivex.functions.Function;

import ru.brarovan.cash4brandsandroidapp.model.remote.CouponsResponse;

public final class CouponsResponseSingleton implements Function {

    public static final CouponsResponseSingleton INSTANCE = new CouponsResponseSingleton();

    private CouponsResponseSingleton() {
    }

    @Override
    public final Object apply(Object o) throws Exception {
        CouponsResponse response = (CouponsResponse) o;
        DataManager.access$1100(response);
        return response;
    }
}
