/*
 * Holds an error category read from JSON, with a machine name in type and a display title in
 * title.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckErrorType extends baseModel implements Serializable {

    @Expose
    @SerializedName("name")
    public String type;

    @Expose
    @SerializedName("title")
    public String title;

    public boolean isOtherType() {
        // A case-sensitive match against the literal name other.
        return type.equals("other");
    }

    public Long getId() {
        // Always null, since an error type carries no id of its own.
        return null;
    }
}
