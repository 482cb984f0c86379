/*
 * Gson model of a promo entry: its id, code, promo text, start and end dates, and an active flag.
 * It has plain getters and setters and no logic of its own.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Active extends baseModel implements Serializable {

    @Expose
    @SerializedName("id")
    private Long id;

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("textpromo")
    private String textpromo;

    @Expose
    @SerializedName("date_act")
    private Date dateAct;

    @Expose
    @SerializedName("date_end")
    private Date dateEnd;

    /**
     * A boxed Boolean, so it stays null when the JSON omits the field; callers that unbox it must
     * check for null first.
     */
    @Expose
    @SerializedName("active")
    private Boolean active;

    public Boolean getActive() {
        return active;
    }

    public String getCode() {
        return code;
    }

    public Date getDateAct() {
        return dateAct;
    }

    public Date getDateEnd() {
        return dateEnd;
    }

    /**
     * Returns the stored id, unlike the models here that report a null id.
     */
    public Long getId() {
        return id;
    }

    public String getTextpromo() {
        return textpromo;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDateAct(Date dateAct) {
        this.dateAct = dateAct;
    }

    public void setDateEnd(Date dateEnd) {
        this.dateEnd = dateEnd;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTextpromo(String textpromo) {
        this.textpromo = textpromo;
    }

}
