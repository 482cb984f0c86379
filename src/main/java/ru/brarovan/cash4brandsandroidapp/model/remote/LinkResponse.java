/*
 * Holds a link plus an app name and two app links, keyed by field names.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;

public class LinkResponse {


    @Expose
    public String link;

    @Expose
    public String app_name;

    @Expose
    public String app_link_system;

    @Expose
    public String app_link;

}
