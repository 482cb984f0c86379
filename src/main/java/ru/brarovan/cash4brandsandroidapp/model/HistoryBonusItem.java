/*
 * Holds a bonus history entry read from JSON, with helpers that format its date and the amount
 * paid.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import android.content.Context;

import com.google.gson.annotations.Expose;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HistoryBonusItem extends baseModel {
    @Expose
    public String title;
    @Expose
    public String status;
    @Expose
    public String stat_title;
    @Expose
    public float stat;
    @Expose
    public Long number;
    @Expose
    public Date date;
    @Expose
    public String name;
    @Expose
    public String friend_email;
    @Expose
    public int trans_type;
    @Expose
    public float userpay;
    @Expose
    public String userpay_cur;


    public String getDateText(){
        // A null date gives an empty string. Otherwise the result is day.month.year followed by a
        // 24-hour time, with two digits each for day, month, hour and minute.
        return date != null ? new SimpleDateFormat("dd.MM.yyyy HH:mm").format(date) : "";
    }

    public String getSumText(Context context){
        // userpay prints through Float.toString, so 150.5 with RUB gives 150.5 RUB, and 100 gives
        // 100.0 RUB.
        return String.format("%s %s",
                userpay, userpay_cur);
    }

    public boolean isBonusFriend() {
        // trans_type 1 is the only value treated as a friend bonus.
        return (trans_type == 1);
    }
    public Long getId() {
        return null;
    }
}
