/*
 * Holds a help section read from JSON. Its expanded flag is transient, so Java serialization and
 * default Gson both skip it.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class HelpSection implements Serializable {

    @Expose
    public Long section_id;

    @Expose
    public String section_title;

    public transient boolean expanded;
}
