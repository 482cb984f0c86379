/*
 * Stateless RxJava function, shared through INSTANCE, that passes each incoming List to
 * DataManager.access$1200 and returns the same list.
 */
package ru.brarovan.cash4brandsandroidapp.impl;

import io.reactivex.functions.Function;

import java.util.List;

public final class ListFunction implements Function {

    public static final ListFunction INSTANCE = new ListFunction();

    private ListFunction() {
    }

    @Override
    public final Object apply(Object o) throws Exception {
        List list = (List) o;
        DataManager.access$1200(list);
        return list;
    }
}
