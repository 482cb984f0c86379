/*
 * Serializable holder of a promocode's end date and text, with getters and setters. Gson parses
 * date_end into a Date using the date format its builder is set up with, so a differently
 * formatted value fails parsing.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class ProfileLastActivePromocode implements Serializable {

    @Expose
    @SerializedName("date_end")
    private Date dateEnd;
    @Expose
    @SerializedName("textpromo")
    private String textpromo;

    /**
     * The accessor keeps the underscored name date_end, although the field is dateEnd.
     */
    public Date getDate_end() {
        return dateEnd;
    }

    public void setDate_end(Date dateEnd) {
        this.dateEnd = dateEnd;
    }

    public String getTextpromo() {
        return textpromo;
    }

    public void setTextpromo(String textpromo) {
        this.textpromo = textpromo;
    }
}
