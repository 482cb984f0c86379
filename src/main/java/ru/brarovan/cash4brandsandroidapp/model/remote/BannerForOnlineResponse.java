/*
 * Banner image, deeplink and url; keys missing from the JSON stay empty strings rather than null.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BannerForOnlineResponse implements Serializable {

    @Expose
    public String image = "";

    @Expose
    public String deeplink = "";

    @Expose
    public String url = "";

}
