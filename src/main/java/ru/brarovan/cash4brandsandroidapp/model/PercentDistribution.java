/*
 * Holds one percent-distribution entry: an ObjectBox entity with an assignable id and the "pc" and
 * "title" strings that Gson maps from JSON.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class PercentDistribution extends baseModel {

    @Expose
    @Id(assignable = true)
    public Long id;


    @Expose
    @SerializedName("pc")
    public String pc;

    @Expose
    @SerializedName("title")
    public String title;

    @Override
    public Long getId() {
        return null;
    }

}
