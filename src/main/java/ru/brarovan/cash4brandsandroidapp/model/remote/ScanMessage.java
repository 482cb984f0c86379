/*
 * Serializable title and text pair bound to the JSON keys of the same names.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScanMessage implements java.io.Serializable {

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("text")
    public String text;
}
