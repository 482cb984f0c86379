/*
 * Gson-mapped currency with a name and a tag, plus a static lookup by tag.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote.currency;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class CurrencyData {

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("tag")
    @Expose
    public String tag;

    /**
     * Returns the first entry whose tag equals the argument, scanning in list order; an empty list
     * or no match yields null.
     */
    public static CurrencyData findCurrencyByTag(List<CurrencyData> currencies, String tag) {
        for (CurrencyData data : currencies) {
            if (data.tag.equals(tag)) {
                return data;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return name;
    }
}
