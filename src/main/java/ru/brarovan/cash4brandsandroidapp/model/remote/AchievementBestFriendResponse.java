/*
 * Holds one server record for a best-friend achievement: a count, two float amounts, an image path
 * and two currency strings, each mapped from its JSON key.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.brarovan.cash4brandsandroidapp.model.baseModel;

public class AchievementBestFriendResponse extends baseModel implements Serializable {

    @SerializedName("count")
    @Expose
    public String count;

    @SerializedName("money")
    @Expose
    public float money;

    @SerializedName("payment")
    @Expose
    public float payment;

    @SerializedName("image")
    @Expose
    public String image;

    @SerializedName("cur_added")
    @Expose
    public String curAdded;

    @SerializedName("cur")
    @Expose
    public String cur;


    /**
     * Returns null, so this record carries no id for code that keys models by it.
     */
    @Override
    public Long getId() {
        return null;
    }
}
