/*
 * Carries a message and an image path; without SerializedName the JSON keys match the field names
 * msg and img_path.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AvatarResponse implements Serializable {

    @Expose
    public String msg;

    @Expose
    public String img_path;
}
