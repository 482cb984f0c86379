/*
 * Wraps a possibly null value with an empty flag, so an absent result can travel as an ordinary
 * item through RxJava streams, which reject null items.
 */
package ru.brarovan.cash4brandsandroidapp.impl;

public class NullableValue<T> {
    public final T value;
    public final boolean empty;

    static {
        new NullableValue<>(null);
    }

    public NullableValue(T value) {
        this.value = value;
        this.empty = value == null;
    }
}
