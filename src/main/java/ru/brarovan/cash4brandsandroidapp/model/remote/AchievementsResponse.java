/*
 * Splits the achievement groups from one reply into two lists, read from the keys active and
 * not_active; either list is null when its key is absent.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.model.AchievementGroupInfo;

public class AchievementsResponse implements Serializable {

    @SerializedName("active")
    @Expose
    public List<AchievementGroupInfo> activeAchieve;

    @SerializedName("not_active")
    @Expose
    public List<AchievementGroupInfo> notActiveAchieve;
}
