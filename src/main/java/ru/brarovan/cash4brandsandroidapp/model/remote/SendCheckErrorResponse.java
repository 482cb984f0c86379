/*
 * Success flag plus a message. success is private, read only through isSuccess, and defaults to
 * false when the key is absent.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendCheckErrorResponse implements Serializable {

    @Expose
    @SerializedName("success")
    private boolean success;

    @Expose
    @SerializedName("msg")
    public String message;

    public boolean isSuccess(){
    	return success;
    }

}
