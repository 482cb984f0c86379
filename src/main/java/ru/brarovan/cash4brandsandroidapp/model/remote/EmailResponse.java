/*
 * Adds the email field to SuccessResponse, matching the reply shape shown below.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;

public class EmailResponse extends SuccessResponse {

    /*
     {'success': True, 'email': '<address>'}
     */

    @Expose
    public String email;
}
