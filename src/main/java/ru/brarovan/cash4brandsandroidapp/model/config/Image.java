/*
 * Image record parsed by Gson and stored by Realm. Each alias identifies one stored image with its
 * big, small and standard strings and a nullable preload flag.
 */
package ru.brarovan.cash4brandsandroidapp.model.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Image extends RealmObject {
    public String getImageAlias() {
        return imageAlias;
    }

    public String getBig() {
        return big;
    }

    public String getSmall() {
        return small;
    }

    public String getStandard() {
        return standard;
    }

    public Boolean getPreload() {
        return preload;
    }

    /**
     * Returns the Java field name of the primary key for Realm queries by name, so it must be
     * changed together with imageAlias.
     */
    public static String primaryKeyString() {
        return "imageAlias";
    }

    @PrimaryKey
    @Expose
    @SerializedName("image_alias")
    private String imageAlias;
    @Expose
    @SerializedName("big")
    private String big;
    @Expose
    @SerializedName("small")
    private String small;
    @Expose
    @SerializedName("standard")
    private String standard;
    @Expose
    @SerializedName("preload")
    private Boolean preload;
}
