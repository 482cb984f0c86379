/*
 * Wraps the user_list array of account entries from one reply.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ManyAccountUserResponse {

    @Expose
    public List<ManyAccountUser> user_list;

}
