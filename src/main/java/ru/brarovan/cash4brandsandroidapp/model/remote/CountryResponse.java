/*
 * Wraps the single country_id value of a reply, exposed read-only through its getter; null when
 * absent.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountryResponse {

    @SerializedName("country_id")
    @Expose
    private Integer countryId;


    public Integer getCountryId() {
        return countryId;
    }
}
