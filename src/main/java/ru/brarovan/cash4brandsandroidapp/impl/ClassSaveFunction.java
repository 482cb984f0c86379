/*
 * RxJava map function that saves each passing item into AppStore.instance under the given box
 * class and returns it unchanged. Collections go through putAll, single baseModel objects through
 * saveModel, and anything else passes through unsaved.
 */
package ru.brarovan.cash4brandsandroidapp.impl;

import io.reactivex.functions.Function;

import java.util.Collection;

import ru.brarovan.cash4brandsandroidapp.model.baseModel;

public final class ClassSaveFunction implements Function {

    private final Class clazz;

    public ClassSaveFunction(Class clazz) {
        this.clazz = clazz;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        if(o instanceof Collection<?>){
            AppStore.instance.putAll((Collection)o,this.clazz);
        }else if(o instanceof baseModel){
            AppStore.instance.saveModel((baseModel)o,this.clazz);
        }
        return o;
    }
}
