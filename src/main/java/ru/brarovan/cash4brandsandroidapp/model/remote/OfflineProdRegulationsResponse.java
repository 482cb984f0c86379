/*
 * Rules split into three lists of lines, read from main, check_order and calc_rewards; each list
 * is null when its key is missing.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/*
Класс для получения правил для продуктов офлайн
 */

public class OfflineProdRegulationsResponse implements Serializable {

    @SerializedName("main")
    @Expose
    public List<String> main;

    @SerializedName("check_order")
    @Expose
    public List<String> checkOrder;

    @SerializedName("calc_rewards")
    @Expose
    public List<String> calcRewards;

}
