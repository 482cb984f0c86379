/*
 * Builds the request body that reports errors on one check: the check id plus one entry per
 * disputed line.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

import java.util.List;

public class CheckErrorRequest {

    @Expose
    public Long check_id;

    @Expose
    public List<CheckErrorRequestItem> items;

    public CheckErrorRequest(Long check_id, List<CheckErrorRequestItem> items) {
        this.check_id = check_id;
        this.items = items;
    }

    public String getAsJSON() {

        // A default Gson ignores @Expose and leaves out null fields. So new CheckErrorRequest(7L,
        // a list holding new CheckErrorRequestItem(5L)) gives
        // {"check_id":7,"items":[{"item_id":5}]}.
        Gson gson = new Gson();
        return gson.toJson(this);

    }
}
