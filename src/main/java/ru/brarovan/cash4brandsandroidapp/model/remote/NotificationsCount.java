/*
 * Holds a reply's count; Gson can use the explicit no-arg constructor.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationsCount {

    public NotificationsCount() {}

    @SerializedName("count")
    @Expose
    public Integer count;
}
