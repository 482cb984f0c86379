/*
 * Immutable holder for two values of any types, read through the public first and second fields.
 */
package ru.brarovan.cash4brandsandroidapp.impl;

public class Pair<X, Y> {
    public final X first;
    public final Y second;

    public Pair(X x, Y y) {
        this.first = x;
        this.second = y;
    }
}
