/*
 * Holds a help article read from JSON, linked to its section by section_id, with an expanded flag.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class HelpArticle implements Serializable {

    @Expose
    public Long article_id;

    @Expose
    public String article_title;

    @Expose
    public String article_content;

    @Expose
    public Long section_id;

    public boolean expanded = false;
}
