/*
 * Stores a minimum payout amount as a float and a display string for each of eight payout methods,
 * plus a share_friend value. Every one of these fields is marked @Expose for Gson and is saved to
 * ObjectBox. PayInfoCursor and PayInfo_ read and write the public fields directly, so the getters
 * and setters here add no checks or conversion. The id is assignable and starts at 1. Saving a
 * freshly built instance therefore replaces the record already stored under id 1 instead of adding
 * a new one.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import com.google.gson.annotations.Expose;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

/**
 * Adding, renaming or retyping a field needs matching changes in PayInfo_ and PayInfoCursor,
 * because both name each field explicitly.
 */
@Entity
public class PayInfo extends baseModel implements Serializable {
    /**
     * Java serialization compares this value, so changing it makes previously serialized PayInfo
     * objects unreadable.
     */
    public static final long serialVersionUID = 81L;
    /**
     * A float missing from the JSON stays at 0, because Gson only overwrites the fields it finds.
     */
    @Expose
    public float share_friend;
    @Expose
    public float min_pay_phone;
    @Expose
    public float min_pay_yandex;
    @Expose
    public float min_pay_vk;
    @Expose
    public float min_pay_qiwi;
    @Expose
    public float min_pay_webmoney;
    @Expose
    public float min_pay_master;
    @Expose
    public float min_pay_visa;
    @Expose
    public float min_pay_paypal;

    /**
     * A text missing from the JSON stays null. PayInfoCursor leaves null strings out on save, so
     * they load back as null.
     */
    @Expose
    public String min_pay_phone_text;
    @Expose
    public String min_pay_yandex_text;
    @Expose
    public String min_pay_vk_text;
    @Expose
    public String min_pay_qiwi_text;
    @Expose
    public String min_pay_webmoney_text;
    @Expose
    public String min_pay_master_text;
    @Expose
    public String min_pay_visa_text;
    @Expose
    public String min_pay_paypal_text;

    @Id(assignable = true)
    public long id = 1;

    /**
     * Leaves every amount at 0 and every text at null, and fixes id at 1.
     */
    public PayInfo() {
        this.id = 1;
    }

    /**
     * The eight float minimums and the eight texts are passed positionally and all share a type,
     * so a swapped argument compiles silently. Keep the order identical to the parameter names.
     */
    public PayInfo(long id, float share_friend, float min_pay_phone, float min_pay_yandex, float min_pay_vk, float min_pay_qiwi, float min_pay_webmoney, float min_pay_master, float min_pay_visa, float min_pay_paypal, String min_pay_phone_text, String min_pay_yandex_text, String min_pay_vk_text, String min_pay_qiwi_text, String min_pay_webmoney_text, String min_pay_master_text, String min_pay_visa_text, String min_pay_paypal_text) {
        this.id = id;
        this.share_friend = share_friend;
        this.min_pay_phone = min_pay_phone;
        this.min_pay_yandex = min_pay_yandex;
        this.min_pay_vk = min_pay_vk;
        this.min_pay_qiwi = min_pay_qiwi;
        this.min_pay_webmoney = min_pay_webmoney;
        this.min_pay_master = min_pay_master;
        this.min_pay_visa = min_pay_visa;
        this.min_pay_paypal = min_pay_paypal;
        this.min_pay_phone_text = min_pay_phone_text;
        this.min_pay_yandex_text = min_pay_yandex_text;
        this.min_pay_vk_text = min_pay_vk_text;
        this.min_pay_qiwi_text = min_pay_qiwi_text;
        this.min_pay_webmoney_text = min_pay_webmoney_text;
        this.min_pay_master_text = min_pay_master_text;
        this.min_pay_visa_text = min_pay_visa_text;
        this.min_pay_paypal_text = min_pay_paypal_text;
    }

    @Override
    public Long getId() {
        return id;
    }

    public float getMin_pay_master() {
        return this.min_pay_master;
    }

    public String getMin_pay_master_text() {
        return this.min_pay_master_text;
    }

    public float getMin_pay_paypal() {
        return this.min_pay_paypal;
    }

    public String getMin_pay_paypal_text() {
        return this.min_pay_paypal_text;
    }

    public float getMin_pay_phone() {
        return this.min_pay_phone;
    }

    public String getMin_pay_phone_text() {
        return this.min_pay_phone_text;
    }

    public float getMin_pay_qiwi() {
        return this.min_pay_qiwi;
    }

    public String getMin_pay_qiwi_text() {
        return this.min_pay_qiwi_text;
    }

    public float getMin_pay_visa() {
        return this.min_pay_visa;
    }

    public String getMin_pay_visa_text() {
        return this.min_pay_visa_text;
    }

    public float getMin_pay_vk() {
        return this.min_pay_vk;
    }

    public String getMin_pay_vk_text() {
        return this.min_pay_vk_text;
    }

    public float getMin_pay_webmoney() {
        return this.min_pay_webmoney;
    }

    public String getMin_pay_webmoney_text() {
        return this.min_pay_webmoney_text;
    }

    public float getMin_pay_yandex() {
        return this.min_pay_yandex;
    }

    public String getMin_pay_yandex_text() {
        return this.min_pay_yandex_text;
    }

    public float getShare_friend() {
        return this.share_friend;
    }

    /**
     * Formats share_friend with no decimals, using the default locale and half-up rounding: 7.4
     * gives "7" and 12.5 gives "13".
     */
    public String getShare_friendText() {
        return String.format("%.0f", getShare_friend());
    }

    /**
     * Because ids are assignable, the next put stores the object under this id; an id of 0 asks
     * ObjectBox for a new one.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setMin_pay_master(float min_pay_master) {
        this.min_pay_master = min_pay_master;
    }

    public void setMin_pay_master_text(String min_pay_master_text) {
        this.min_pay_master_text = min_pay_master_text;
    }

    public void setMin_pay_paypal(float min_pay_paypal) {
        this.min_pay_paypal = min_pay_paypal;
    }

    public void setMin_pay_paypal_text(String min_pay_paypal_text) {
        this.min_pay_paypal_text = min_pay_paypal_text;
    }

    public void setMin_pay_phone(float min_pay_phone) {
        this.min_pay_phone = min_pay_phone;
    }

    public void setMin_pay_phone_text(String min_pay_phone_text) {
        this.min_pay_phone_text = min_pay_phone_text;
    }

    public void setMin_pay_qiwi(float min_pay_qiwi) {
        this.min_pay_qiwi = min_pay_qiwi;
    }

    public void setMin_pay_qiwi_text(String min_pay_qiwi_text) {
        this.min_pay_qiwi_text = min_pay_qiwi_text;
    }

    public void setMin_pay_visa(float min_pay_visa) {
        this.min_pay_visa = min_pay_visa;
    }

    public void setMin_pay_visa_text(String min_pay_visa_text) {
        this.min_pay_visa_text = min_pay_visa_text;
    }

    public void setMin_pay_vk(float min_pay_vk) {
        this.min_pay_vk = min_pay_vk;
    }

    public void setMin_pay_vk_text(String min_pay_vk_text) {
        this.min_pay_vk_text = min_pay_vk_text;
    }

    public void setMin_pay_webmoney(float min_pay_webmoney) {
        this.min_pay_webmoney = min_pay_webmoney;
    }

    public void setMin_pay_webmoney_text(String min_pay_webmoney_text) {
        this.min_pay_webmoney_text = min_pay_webmoney_text;
    }

    public void setMin_pay_yandex(float min_pay_yandex) {
        this.min_pay_yandex = min_pay_yandex;
    }

    public void setMin_pay_yandex_text(String min_pay_yandex_text) {
        this.min_pay_yandex_text = min_pay_yandex_text;
    }

    public void setShare_friend(float share_friend) {
        this.share_friend = share_friend;
    }
}
