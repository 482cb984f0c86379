package ru.brarovan.cash4brandsandroidapp.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class City implements Serializable {
    @Expose
    public Long id;
    @Expose
    public String name;
    @Expose
    public String region_name;

    public String getTitle(){
        return name;
    }

    @Override
    public String toString() {
        return getTitle();
    }

    /**
     * Static, so either argument may be null. Only id is compared; name and region_name are
     * ignored. This does not override Object.equals.
     */
    public static boolean equals(City item1, City item2){
        // Оба null считаются равными
        if(item1 == null && item2 == null) return true;
        // Если один из значений все еще null то они разные
        if(item1 == null || item2 == null) return false;
        // Сравнение по id
        boolean idEquals = item2.id.equals(item1.id);

        return idEquals;
    }


}
