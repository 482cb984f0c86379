/*
 * Page of notifications with show_more, a new count, the list_new value as a string and
 * is_block_viewed as an Integer, unlike the Boolean of the same key in Notification.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NotificationsList implements Serializable {

    public NotificationsList() {
    }

    @SerializedName("show_more")
    @Expose
    public boolean showMore;

    @SerializedName("count_new")
    @Expose
    public Integer countNew;

    @SerializedName("list_new")
    @Expose
    public String listNew;

    @SerializedName("list")
    @Expose
    public List<Notification> list = null;

    @SerializedName("is_block_viewed")
    @Expose
    public Integer isBlockViewed;
}
