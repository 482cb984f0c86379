/*
 * Tells whether to show a country selection, with its text, button text and the list of country
 * codes to offer; show is a Boolean and may be null.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.brarovan.cash4brandsandroidapp.model.CountryCode;

public class CountrySelectionResponse {

    @SerializedName("show")
    @Expose
    public Boolean show;

    @SerializedName("text")
    @Expose
    public String text;

    @SerializedName("text_button")
    @Expose
    public String textButton;

    @SerializedName("countries")
    @Expose
    public List<CountryCode> countries;

}
