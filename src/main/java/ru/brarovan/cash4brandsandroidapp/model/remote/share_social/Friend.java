/*
 * Gson model for one entry of a friends list: an id, an avatar, and the fio and help strings, each
 * mapped from the matching JSON key.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote.share_social;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Friend {

    @SerializedName("friend_id")
    @Expose
    public String friendId;
    @SerializedName("avatar")
    @Expose
    public String avatar;
    @SerializedName("fio")
    @Expose
    public String fio;
    @SerializedName("help")
    @Expose
    public String help;

}
