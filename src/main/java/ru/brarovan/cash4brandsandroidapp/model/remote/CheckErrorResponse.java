/*
 * Returns the check errors as a list of items and, from the key bad_check_info, a list of error
 * types; items starts null and stays so when absent.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.model.CheckErrorItem;
import ru.brarovan.cash4brandsandroidapp.model.CheckErrorType;

public class CheckErrorResponse implements Serializable {

    @SerializedName("items")
    @Expose
    public List<CheckErrorItem> items = null;

    @SerializedName("bad_check_info")
    @Expose
    public List<CheckErrorType> ckeckTypeInfos;

}
