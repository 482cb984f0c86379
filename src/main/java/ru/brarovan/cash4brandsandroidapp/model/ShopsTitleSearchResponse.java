/*
 * Gson holder for a reply with a string list under success and a length count.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ShopsTitleSearchResponse {

    @Expose
    public List<String> success;

    @Expose
    public Integer length;

}
