/*
 * One dated line of text inside a notification's list.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationSubItem {
    @SerializedName("date")
    @Expose
    public String date;

    @SerializedName("text")
    @Expose
    public String text;
}
