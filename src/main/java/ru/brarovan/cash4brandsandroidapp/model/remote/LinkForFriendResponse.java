/*
 * Holds a single link string read from the key link.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;

public class LinkForFriendResponse {

    @Expose
    public String link;

}
