/*
 * Serializable, Gson-mapped record of a promo code, holding its active flag, end and activation
 * dates and promo text behind plain getters and setters. getId satisfies baseModel with the id
 * field.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class NotActive extends baseModel implements Serializable {

    @SerializedName("id")
    @Expose
    private Long id;
    /**
     * Boxed, so a response without "active" leaves null, and getActive returns that null. Unboxing
     * it into a boolean throws NullPointerException.
     */
    @SerializedName("active")
    @Expose
    private Boolean active;
    @SerializedName("date_end")
    @Expose
    private Date dateEnd;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("date_act")
    @Expose
    private Date dateAct;
    @SerializedName("textpromo")
    @Expose
    private String textpromo;

    @Override
    public Long getId() {
        return id;
    }

    /**
     * Lets callers set the identity that getId reports to baseModel.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Date getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(Date dateEnd) {
        this.dateEnd = dateEnd;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Date getDateAct() {
        return dateAct;
    }

    public void setDateAct(Date dateAct) {
        this.dateAct = dateAct;
    }

    public String getTextpromo() {
        return textpromo;
    }

    public void setTextpromo(String textpromo) {
        this.textpromo = textpromo;
    }


}
