/*
 * Extends errorResponse with token_app, a newuser flag that reads false when absent, and success
 * kept as a string.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;

import ru.brarovan.cash4brandsandroidapp.model.errorResponse;

public class RegistrationResponse extends errorResponse {

    @Expose
    public String token_app;

    @Expose
    public boolean newuser;

    @Expose
    public String success;

}
