/*
 * Country picker data grouped by first letter: each Item pairs a letter with the countries under
 * it, and all_countrys lists those items in reply order.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.model.Country;

public class CountryPickerFullResponse implements Serializable {

    public class Item implements Serializable {

        @Expose
        public String letter;

        @Expose
        public List<Country> countrys_one_letter;
    }

    @Expose
    public List<Item> all_countrys;
}
