/*
 * Gson-mapped, serializable holder for a notice text, a recommendation and the cashback waiting
 * time, given both as a number and as text.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Important implements Serializable{

    @SerializedName("text")
    @Expose
    public String text;
    @SerializedName("recommendation")
    @Expose
    public String recommendation;
    @SerializedName("waiting_time_cashback")
    @Expose
    public Integer waitingTimeCashback;
    @SerializedName("waiting_time_cashback_text")
    @Expose
    public String waitingTimeCashbackText;
    /**
     * With no SerializedName, Gson reads this from the JSON key "id".
     */
    @Expose
    public Long id;
}
