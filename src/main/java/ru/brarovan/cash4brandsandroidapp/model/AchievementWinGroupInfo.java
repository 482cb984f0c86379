/*
 * Carries the image, title, winning description and progress that Gson fills for a won achievement
 * group.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AchievementWinGroupInfo implements Serializable {

    @Expose
    public String image;

    @Expose
    public String title;

    @Expose
    public String description_win;

    @Expose
    public float progress;
}
