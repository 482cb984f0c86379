/*
 * Holds a phone country code entry with an id, a title and a dial prefix. Its identity is the id
 * alone, both in equals and in the list lookup.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class CountryCode {
    @Expose
    public Long id;
    @Expose
    public String title;
    @Expose
    public String phonecode;

    public boolean isDefault(){
        // Unboxes id and compares it with 1, so an entry counts as the default by its id value
        // only.
        return id == 1;
    }

    @Override
    public String toString() {
        // With title A and phonecode +1, this yields A (+1).
        return String.format("%s (%s)",title, phonecode);
    }

    public static CountryCode findCountryById(List<CountryCode> countryCodes, Long id){

        // Returns the first entry whose id equals the argument, or null when none does.
        for (CountryCode code : countryCodes) {
                if (code.id.equals(id)) {
                    return code;
                }
            }
            return null;

    }
    @Override
    public boolean equals(Object obj) {
        // Any CountryCode with an equal id is equal, whatever its title or phonecode. Objects of
        // other types fall back to Object's identity comparison.
        if (obj instanceof CountryCode){
            return ((CountryCode) obj).id.equals(this.id);
        } else {
        return super.equals(obj);}
    }
}
