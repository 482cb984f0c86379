/*
 * Holds a country read from JSON, with an id and a name, and toString returns the name. Two static
 * helpers compare countries by id and find a country by id in a list.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class Country implements Serializable {
    @Expose
    public Long id_country;
    @Expose
    public String name_country;

    public Long getID(){
        return id_country;
    }
    public String getTitle(){
        return name_country;
    }

    @Override
    public String toString() {
        return getTitle();
    }

    /**
     * Static, so either side may be null. Two nulls are equal and one null against a value is not.
     * Otherwise the ids decide, whatever the names are.
     */
    public static boolean equals(Country item1, Country item2){
        // Оба null считаются равными
        if(item1 == null && item2 == null) return true;
        // Если один из значений все еще null то они разные
        if(item1 == null || item2 == null) return false;
        // Сравнение по id
        boolean idEquals = item2.getID().equals(item1.getID());

        return idEquals;
    }

    /**
     * A linear scan that returns the first element with a matching id, or null when no element has
     * this id.
     */
    public static Country findCountryByID(List<Country> countries, Long id){

        for (Country country :countries
             ) {
            if (country.getID().equals(id)) return country;
        }
        return null;
    }
}
