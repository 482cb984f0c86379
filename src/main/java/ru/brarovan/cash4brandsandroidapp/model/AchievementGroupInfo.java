/*
 * Holds the server's description of an achievement group: its group task, a map of tasks, progress
 * and title. getAlias reads the alias from the group task, and createFragment maps that alias to a
 * fragment class and instantiates it, so group must be set before createFragment is called.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import android.os.Bundle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.brarovan.cash4brandsandroidapp.fragment.achievement.ProtectionAchievementFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.achievement.SocialAchievementFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.achievement.baseAchievementFragment;

public class AchievementGroupInfo extends baseModel implements Serializable {

    @Expose
    @SerializedName("tasks")
    public Map<String, Task> tasks;

    @Expose
    @SerializedName("group")
    public Task group;

    @Expose
    @SerializedName("progress")
    public float progress;

    @Expose
    public String title;

    private String mAlias;

    public Class mFragmentClass;

    public AchievementGroupInfo() {

    }

    /**
     * Maps the group's alias to a screen: account_defender gives the protection fragment,
     * star_social gives the social one, and any other alias gives null. Throws if group or its
     * alias is null.
     */
    private Class getFragmentClass() {
        if (group.getAlias().equals("account_defender"))
            return ProtectionAchievementFragment.class;
        else if (group.getAlias().equals("star_social"))
            return SocialAchievementFragment.class;
        else
            return null;
    }

    /**
     * Prefers the group task's alias and falls back to mAlias only when group is null.
     */
    public String getAlias() {
        return group != null ? group.getAlias() : mAlias;
    }

    public Task getGroup() {
        return group;
    }

    public float getProgress() {
        return progress;
    }

    public Map<String, Task> getTasks() {
        return tasks;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Complete at a progress of 100 or more, as in Achievement.
     */
    public boolean isDone() {
        return progress >= 100;
    }

    public void setGroup(Task group) {
        this.group = group;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setTasks(Map<String, Task> tasks) {
        this.tasks = tasks;
    }

    /**
     * Recomputes mFragmentClass from the alias on each call, overwriting any value set directly,
     * then instantiates it with an empty argument Bundle. Returns null for unmapped aliases or
     * when instantiation throws.
     */
    public baseAchievementFragment createFragment() {

        mFragmentClass = getFragmentClass();

        if (mFragmentClass != null) {
            try {
                baseAchievementFragment fragment = (baseAchievementFragment) mFragmentClass.newInstance();

                Bundle arguments = new Bundle();
                fragment.setArguments(arguments);

                return fragment;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Returns a new, empty, mutable list.
     */
    public static List<AchievementGroupInfo> createList() {

        return new ArrayList<>();
    }

    @Override
    public Long getId() {
        return null;
    }

    /**
     * Task fields as received in JSON; it has cur, comment and the numbered description fields,
     * which Achievement.Task lacks.
     */
    public class Task implements Serializable {
        @Expose
        public String alias;

        @Expose
        public String title;

        @Expose
        public String description;

        @Expose
        public String description_win;

        @Expose
        public String description_help;

        @Expose
        public String image;

        @Expose
        public float payment;

        @Expose
        public int user_count;

        @Expose
        public String cur;

        @Expose
        public String comment;

        @Expose
        public String description_1;

        @Expose
        public String description_2;

        @Expose
        public String description_3;

        @Expose
        public boolean is_win;

        @Expose
        public boolean hide;

        @Expose
        public String group_url;

        public String getAlias() {
            return alias;
        }
    }
}
