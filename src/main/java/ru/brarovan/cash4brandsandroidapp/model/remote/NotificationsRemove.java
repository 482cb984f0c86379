/*
 * Has the same single count field and constructor as NotificationsCount.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationsRemove {

    public NotificationsRemove() {}

    @SerializedName("count")
    @Expose
    public Integer count;
}
