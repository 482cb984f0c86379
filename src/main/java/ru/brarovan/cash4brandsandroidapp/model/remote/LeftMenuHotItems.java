/*
 * Bundles the competition and hot info blocks that the reply nests under these two keys.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeftMenuHotItems {

    @SerializedName("competition")
    @Expose
    public Competition competition;
    @SerializedName("hot_info")
    @Expose
    public HotInfo hotInfo;
}
