/*
 * Gson fields for error replies, inherited by other models.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class errorResponse implements Serializable {
    public static final long serialVersionUID = 136L;

    @Expose
    public String error;

    @Expose
    public String error_code;

    @Expose
    public String msg;

    @Expose
    public String error_pass;

    public String getErrorMessage(){
        // msg is returned only when error is many_account_user and msg is non-empty; in every
        // other case error is returned, and it may be null.
        return (!TextUtils.isEmpty(msg) && "many_account_user".equals(error)) ? msg : error;
    }
}
