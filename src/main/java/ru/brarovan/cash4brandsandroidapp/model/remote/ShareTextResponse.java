/*
 * Four strings read by field name: the user's promocode, a url, share text and promocode info.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;

public class ShareTextResponse {

    @Expose
    public String user_promocode;
    @Expose
    public String url;
    @Expose
    public String share_text;
    @Expose
    public String promocode_info;
}
