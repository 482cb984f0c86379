/*
 * RxJava ObservableTransformer singleton that hands the upstream Observable to
 * Remote.prepareObservable and returns that same upstream, for use with compose.
 */
package ru.brarovan.cash4brandsandroidapp.remote;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class RemoteObservableTransformer implements ObservableTransformer {

    public static final RemoteObservableTransformer INSTANCE = new RemoteObservableTransformer();

    private RemoteObservableTransformer() {

    }

    @Override
    public ObservableSource apply(Observable upstream) {
        Remote.prepareObservable(upstream);
        return upstream;
    }
}
