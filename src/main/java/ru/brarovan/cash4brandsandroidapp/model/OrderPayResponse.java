/*
 * Extends SuccessResponse with the server's msg_code and reports whether the payment may go ahead.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import ru.brarovan.cash4brandsandroidapp.model.remote.SuccessResponse;

public class OrderPayResponse extends SuccessResponse implements Serializable {


    private static final String ENOUGHT_MONEY_CODE = "enough_money";
    private static final String LITTLE_MONEY_CODE = "little_money";
    private static final String NOBALANCE_CODE = "noballance";

    @Expose
    public String msg_code;

    public boolean isPaymentAvaliable() {
        // True only for "enough_money"; calling equals on the constant makes a null msg_code give
        // false.
        return ENOUGHT_MONEY_CODE.equals(msg_code);
    }
}
