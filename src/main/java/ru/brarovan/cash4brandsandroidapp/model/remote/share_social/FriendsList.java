/*
 * Gson model for a titled group of Friend entries with a status string, help text and a show_more
 * flag.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote.share_social;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class FriendsList {

    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("friend_status")
    @Expose
    public String friendStatus;
    @SerializedName("help")
    @Expose
    public String help;
    @SerializedName("show_more")
    @Expose
    public Boolean showMore;
    /**
     * Stays null, not empty, when the response omits the friends key, so callers must check before
     * iterating.
     */
    @SerializedName("friends")
    @Expose
    public List<Friend> friends = null;

}
