/*
 * Describes the reply for adding a new shop: a title, a footer and a list of advantages, each
 * advantage a title and text pair read from the advantages array.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AddNewShopResponse implements Serializable {
    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("advantages")
    @Expose
    public List<Advantage> advantages;

    @SerializedName("footer")
    @Expose
    public String footer;

    public class Advantage {
        @SerializedName("title")
        @Expose
        public String title;

        @SerializedName("text")
        @Expose
        public String text;
    }
}
