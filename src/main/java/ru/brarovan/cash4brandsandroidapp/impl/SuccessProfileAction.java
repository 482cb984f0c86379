/*
 * RxJava function that casts the incoming item to Profile and passes it with the captured
 * SuccessResponse to DataManager.access$1700. It emits that SuccessResponse in place of the
 * profile; an item that is not a Profile fails with ClassCastException.
 */
package ru.brarovan.cash4brandsandroidapp.impl;

import io.reactivex.functions.Function;

import ru.brarovan.cash4brandsandroidapp.model.Profile;
import ru.brarovan.cash4brandsandroidapp.model.remote.SuccessResponse;

public final class SuccessProfileAction implements Function {

    private final SuccessResponse successResponse;

    public SuccessProfileAction(SuccessResponse successResponse) {
        this.successResponse = successResponse;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        SuccessResponse successResponse = this.successResponse;
        DataManager.access$1700(successResponse, (Profile) o);
        return successResponse;
    }
}
