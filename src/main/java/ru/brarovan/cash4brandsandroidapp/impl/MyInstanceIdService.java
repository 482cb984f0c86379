/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package ru.brarovan.cash4brandsandroidapp.impl;

@SuppressWarnings({"WeakerAccess", "unused"})
public class  MyInstanceIdService {
}
