/*
 * Holds one mutable static setting, defaultTimeout, with the value 56.
 */
package ru.brarovan.cash4brandsandroidapp.impl;

public class Const {

    public static int  defaultTimeout  = 56 ;

}
