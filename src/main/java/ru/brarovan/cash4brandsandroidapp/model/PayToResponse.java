/*
 * Holds the result of a payout request as parsed by Gson and interprets its msg_code string.
 * isOrderSuccess decides success, and getResponseError builds on it. isNoop and isPhoneSend read
 * msg_code directly.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayToResponse implements Serializable {
    private static final String ERR_SEND = "send";
    private static final String ERR_SUCCESS = "order_success";
    private static final String ERR_NOOP = "nooperator";
    private static final String ERR_PAYACTIVE = "payactive";
    private static final String ERR_NO_BALANCE = "noballance";
    private static final String ERR_DUPACC = "dupacc";
    private static final String ERR_DUPTEL = "duptel";
    private static final String ERR_ERROR_SEND = "error_send";
    private static final String ERR_CODE_TIME = "error_code_time";
    private static final String ERR_CODE = "error_code";
    private static final String ERR_NO_PHONE = "nophone";
    private static final String ERR_NOREGEXP = "noregexp";
    private static final String ERR_NOREGEXPWMR = "noregexpwmr";
    private static final String ERR_NOSYSTEM = "nosystem";

    @Expose
    public String service_id;
    @Expose
    public Boolean success;
    @Expose
    public String msg;
    @Expose
    public String msg_code;
    @SerializedName("event_for_firebase")
    @Expose
    public String eventForFirebase;

    /**
     * Returns msg only when isOrderSuccess is false, so null means success; success true with
     * msg_code "send" gives null.
     */
    public String getResponseError() {
        if (isOrderSuccess()) {
            return null;
        }

        return msg;
    }

    public boolean hasEventForFirebase() {
        return eventForFirebase != null;
    }

    /**
     * Reads msg_code without looking at success, so it can be true on a failed response; a null
     * msg_code throws NullPointerException.
     */
    public boolean isNoop() {
        return msg_code.equals(ERR_NOOP);
    }

    /**
     * Unboxing a null success throws NullPointerException. With success true, only
     * "order_success", "send" or "nooperator" count, so success true with "dupacc" gives false.
     */
    public boolean isOrderSuccess() {
        if (!success) {
            return false;
        }
        return msg_code.equals(ERR_SUCCESS) || msg_code.equals(ERR_SEND) || msg_code.equals(ERR_NOOP);
    }

    /**
     * Like isNoop, this ignores success and throws when msg_code is null.
     */
    public boolean isPhoneSend() {
        return msg_code.equals(ERR_SEND);
    }
}
