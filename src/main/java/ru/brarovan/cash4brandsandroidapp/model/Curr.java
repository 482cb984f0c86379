/*
 * Holds a currency code with its display title, both set once in the constructor, and is
 * Serializable.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import java.io.Serializable;

public class Curr implements Serializable {
    public String code;
    public String title;

    public Curr(String code, String title){
        this.code = code;
        this.title = title;
    }
}
