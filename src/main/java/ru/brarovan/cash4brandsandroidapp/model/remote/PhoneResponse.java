/*
 * Adds a phone string to the fields inherited from SuccessResponse.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;

public class PhoneResponse extends SuccessResponse {

    @Expose
    public String phone;

}
