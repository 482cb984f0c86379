/*
 * Holds a single shared instance of itself in a static field.
 */
package ru.brarovan.cash4brandsandroidapp.impl;

public class Null {
    public static Null NULL_OBJECT = new Null();
}
