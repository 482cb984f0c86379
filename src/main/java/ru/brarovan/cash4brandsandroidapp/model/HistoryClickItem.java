/*
 * Holds a click history entry read from JSON, with text getters; its date is a java.sql.Date.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import com.google.gson.annotations.Expose;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class HistoryClickItem extends baseModel {
    @Expose
    public String click_title;
    @Expose
    public Date click_date;
    @Expose
    public String source;

    public String getDateText(){
        // Uses the same dd.MM.yyyy HH:mm pattern as HistoryBonusItem.getDateText, and gives an
        // empty string for a null date.
        return click_date != null ? new SimpleDateFormat("dd.MM.yyyy HH:mm").format(click_date) : "";
    }

    public String getSourceText(){return source; }

    public String getTitleText() {return click_title; }

    public Long getId() {
        return null;
    }
}
