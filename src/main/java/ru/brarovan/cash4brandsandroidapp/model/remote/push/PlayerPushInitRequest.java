/*
 * Request body with a player id and an integer timezone, serialized under the keys player_id and
 * timezone.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote.push;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlayerPushInitRequest {

    @SerializedName("player_id")
    @Expose
    public String playerId;
    @SerializedName("timezone")
    @Expose
    public Integer timezone;
}
