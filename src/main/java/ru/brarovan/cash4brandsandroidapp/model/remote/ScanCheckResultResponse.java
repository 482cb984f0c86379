/*
 * Scan result in which the JSON success flag goes to a private primitive read through
 * isScanSuccess. The message, message code and image stay public strings.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScanCheckResultResponse implements Serializable {

    /**
     * Primitive, so a missing success key reads as false.
     */
    @Expose
    @SerializedName("success")
    private boolean scanSuccess;

    @Expose
    @SerializedName("msg")
    public String resultMessage;

    @Expose
    @SerializedName("msg_code")
    public String resultMessageCode;

    @Expose
    @SerializedName("image")
    public String resultImage;

    public boolean isScanSuccess(){
    	return scanSuccess;
    }

}
