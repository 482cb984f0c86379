/*
 * Adds a success string to errorResponse; PhoneResponse and RegAndPremiumInfoResponse build on it.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import ru.brarovan.cash4brandsandroidapp.model.errorResponse;

public class SuccessResponse  extends errorResponse implements Serializable {

    @Expose
    public String success;
}
