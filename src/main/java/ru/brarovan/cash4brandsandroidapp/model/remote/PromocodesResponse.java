/*
 * Splits promocodes into an active list and a not-active list, each with its own model type; a
 * list is null when its key is missing from the JSON.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.model.Active;
import ru.brarovan.cash4brandsandroidapp.model.NotActive;

public class PromocodesResponse implements Serializable {

    @Expose
    @SerializedName("active")
    public List<Active> active;
    @Expose
    @SerializedName("not_active")
    public List<NotActive> notActive;
}
