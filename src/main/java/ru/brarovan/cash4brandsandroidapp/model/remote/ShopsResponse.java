/*
 * List of Shop models with show_more. Gson can build it through the no-arg constructor, and the
 * two-argument constructor builds one in code.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.model.Shop;

public class ShopsResponse implements Serializable {

    @Expose
    public List<Shop> shops;

    @Expose
    public boolean show_more;

    public ShopsResponse() {
    }

    /**
     * Stores the given list reference as is, without copying.
     */
    public ShopsResponse(List<Shop> shops, boolean show_more) {
        this.shops = shops;
        this.show_more = show_more;
    }
}
