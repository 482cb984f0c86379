/*
 * Response body with a single nullable Boolean flag read from the success key.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote.push;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PushResponse {

    @SerializedName("success")
    @Expose
    public Boolean success;
}
