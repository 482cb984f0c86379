/*
 * Holds the favourite shops list read from the JSON key fav_shops; null when absent.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.model.Shop;

public class FavShopsResponse implements Serializable {
    @Expose
    public List<Shop> fav_shops;
}
