/*
 * Gson model of a start-screen block: a show flag plus header, image, text, link text and button
 * text.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StartInfo implements Serializable {

    @Expose
    @SerializedName("show")
    public boolean show;

    @Expose
    private String header;

    @Expose
    private String image;

    @Expose
    private String text;

    @Expose
    @SerializedName("text_link")
    private String textLink;

    @Expose
    @SerializedName("text_button")
    private String textButton;

    /**
     * Only Gson fills the fields; apart from show, code reads them through getters and nothing
     * here changes them after parsing.
     */
    public StartInfo(){

    }

    public String getHeader() {
        return header;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public String getTextLink() {
        return textLink;
    }

    public String getTextButton() {
        return textButton;
    }
}
