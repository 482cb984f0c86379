/*
 * Wraps the JSON array under "translate" as LocaleElement entries. The list is null when the key
 * is absent.
 */
package ru.brarovan.cash4brandsandroidapp.model.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Localizations {
    public List<LocaleElement> getTranslate() {
        return translate;
    }

    @Expose
    @SerializedName("translate")
    private List<LocaleElement> translate;
}
