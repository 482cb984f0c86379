/*
 * Reads the reply's success key into a String field named message.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddNewShopContactResponse implements Serializable {

    @SerializedName("success")
    @Expose
    public String message;

}
