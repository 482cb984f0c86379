/*
 * Declares an empty public class with no fields or methods.
 */
package ru.brarovan.cash4brandsandroidapp.analitics;

public class Events {
}
