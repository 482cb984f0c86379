/*
 * One translated string stored by Realm and keyed by its alias. getCfbText returns the text for
 * that alias.
 */
package ru.brarovan.cash4brandsandroidapp.model.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class LocaleElement extends RealmObject {
    public String getCfbText() {
        return cfbText;
    }

    /**
     * Field name of the key, for Realm lookups by name.
     */
    public static String primaryKeyString() {
        return "cfbAlias";
    }

    @PrimaryKey
    @Expose
    @SerializedName("cfb_alias")
    private String cfbAlias;
    @Expose
    @SerializedName("cfb_text")
    private String cfbText;
}
