/*
 * Pairs an id with an account, both strings read by field name.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;

public class PayOld {

    @Expose
    public String id;

    @Expose
    public String account;
}
