/*
 * Holds one video string, bound to the JSON key video.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoInstruction {


    @Expose
    @SerializedName("video")
    public String video;

}
