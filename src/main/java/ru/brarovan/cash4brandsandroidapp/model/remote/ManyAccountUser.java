/*
 * One account entry: an email and its list of network names.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;

import java.util.List;

import ru.brarovan.cash4brandsandroidapp.model.baseModel;

public class ManyAccountUser extends baseModel {

    @Expose
    public String email;

    @Expose
    public List<String> network_list;

    /**
     * Returns 0 for every instance, so all entries share one id.
     */
    @Override
    public Long getId() {
        return 0L;
    }
}
