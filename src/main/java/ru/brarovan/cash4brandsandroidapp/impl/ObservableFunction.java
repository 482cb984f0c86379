/*
 * RxJava function that passes the captured Observable and the incoming item to
 * DataManager.access$1300, then returns the captured Observable instead of the item.
 */
package ru.brarovan.cash4brandsandroidapp.impl;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class ObservableFunction implements Function {

    private final Observable observable;

    public ObservableFunction(Observable observable) {
        this.observable = observable;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        Observable observable = this.observable;
        DataManager.access$1300(observable, o);
        return observable;
    }
}
