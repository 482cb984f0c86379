/*
 * Lists the fixed gender values; Unknown comes first, so its ordinal is 0.
 */
package ru.brarovan.cash4brandsandroidapp.model;

public enum  Gender {
    Unknown, Male, Female, Other }
