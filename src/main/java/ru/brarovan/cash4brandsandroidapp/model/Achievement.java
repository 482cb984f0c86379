/*
 * Models one achievement, and its static helpers decide which achievements are active or still
 * undone. The helpers read the shared DataProvider.instance.achievements list. They drop entries
 * whose hide flag is set, a flag that update copies from the server's AchievementGroupInfo. They
 * then compare aliases against a list of acquired achievements. Each instance opens its screen
 * through createFragment, which needs mFragmentClass set first, as createTestList does for its
 * three built-in entries.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.fragment.achievement.ProtectionAchievementFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.achievement.SocialAchievementFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.achievement.SubscriberAchievementFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.achievement.baseAchievementFragment;
import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class Achievement extends baseModel implements Serializable {

    /**
     * Tasks keyed by string, using the task shape from AchievementGroupInfo rather than the inner
     * Task class below.
     */
    @Expose
    @SerializedName("tasks")
    public Map<String, AchievementGroupInfo.Task> tasks;

    @Expose
    @SerializedName("group")
    public AchievementGroupInfo.Task group;

    /**
     * Percent-style value: isDone treats 100 or more as complete, so 99.5 is not done and 100 is.
     */
    @Expose
    @SerializedName("progress")
    public float progress;

    @Expose
    public String title;

    public String image_off_url;
    public String image_on_url;
    /**
     * Hidden achievements are left out by getActiveList, and so by getNextFor and getUndoneList;
     * update overwrites this flag from the group info.
     */
    public boolean hide = false;
    public AchievementGroupInfo achievementGroupInfo;

    /**
     * Read by find through getAlias, which calls contentEquals on it, so every achievement in a
     * searched list needs a non-null alias; within this class only createTestList assigns it.
     */
    private String mAlias;

    /**
     * Must name a baseAchievementFragment subclass with an accessible no-argument constructor,
     * otherwise createFragment returns null or fails the cast.
     */
    public Class mFragmentClass;

    public static final String ALIAS_THUMBS_UP = "thumbs_up";

    /**
     * Linear scan that returns the first item whose alias equals the given one, or null when none
     * match or the list is empty; the alias argument must not be null.
     */
    public static Achievement find(List<Achievement> achievements, String alias) {
        for (Achievement item : achievements) {
            if (item.getAlias().contentEquals(alias))
                return item;
        }
        return null;
    }

    // The given list is not used: the active list is always built from the loaded achievements
    public static List<Achievement> getActiveList(List<Achievement> list) {
        List<Achievement> result = new ArrayList<>();
        List<Achievement> achievements = DataProvider.instance.achievements;
        for (Achievement item : achievements) {
            if (!item.hide)
                result.add(item);
        }
        return result;
    }

    /**
     * Returns the first active achievement, in the shared list's order, whose alias is not among
     * the acquired ones, or null when all are acquired.
     */
    public static Achievement getNextFor(List<Achievement> acquired) {
        List<Achievement> achievements = DataProvider.instance.achievements;
        for (Achievement item : getActiveList(achievements)) {
            if (!isAliasInList(acquired, item.getAlias()))
                return item;
        }
        return null;
    }

    /**
     * Builds at most two entries: the next unacquired achievement, then the thumbs-up one if it is
     * active and unacquired. For example, with active aliases account_defender, star_social and
     * thumbs_up and only account_defender acquired, the result is star_social then thumbs_up. The
     * thumbs-up check on the first step keeps that entry from being added twice when it is itself
     * the next one.
     */
    public static List<Achievement> getUndoneList(List<Achievement> acquired) {
        List<Achievement> result = new ArrayList<>();

        Achievement item = getNextFor(acquired);
        if (item != null && !item.getAlias().contentEquals(ALIAS_THUMBS_UP))
            result.add(item);

        List<Achievement> achievements = DataProvider.instance.achievements;
        item = find(getActiveList(achievements), ALIAS_THUMBS_UP);
        if (item != null && !item.hide) {
            if (!isAliasInList(acquired, ALIAS_THUMBS_UP))
                result.add(item);
        }

        return result;
    }

    public static int getUndoneVisibleCount(List<Achievement> acquired) {
        return getUndoneList(acquired).size();
    }

    public static boolean isAliasInList(List<Achievement> achievements, String alias) {
        return (find(achievements, alias) != null);
    }

    public String getAlias() {
        return mAlias;
    }

    public AchievementGroupInfo.Task getGroup() {
        return group;
    }

    public String getImage_off_url() {
        return image_off_url;
    }

    public String getImage_on_url() {
        return image_on_url;
    }

    public float getProgress() {
        return progress;
    }

    public Map<String, AchievementGroupInfo.Task> getTasks() {
        return tasks;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDone() {
        return progress >= 100;
    }

    public void setGroup(AchievementGroupInfo.Task group) {
        this.group = group;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setTasks(Map<String, AchievementGroupInfo.Task> tasks) {
        this.tasks = tasks;
    }

    /**
     * Instantiates mFragmentClass by reflection and attaches an empty Bundle so the fragment has
     * arguments to read. Returns null when the class is unset or when instantiation throws.
     */
    public baseAchievementFragment createFragment() {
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
     * When the info or its group is null, hide keeps its previous value; otherwise the group's
     * hide flag decides whether this achievement is in the active list.
     */
    public void update(AchievementGroupInfo achievementGroupInfo) {
        this.achievementGroupInfo = achievementGroupInfo;
        if (this.achievementGroupInfo != null && this.achievementGroupInfo.group != null)
            this.hide = this.achievementGroupInfo.group.hide;
    }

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
        public boolean is_win;

        @Expose
        public boolean hide;

        @Expose
        public String group_url;

        public String getAlias() {
            return alias;
        }
    }

    /**
     * Builds three fixed achievements, each with a config-formatted title, a fragment class, and
     * off and on image URLs resolved through App from string resources. The first two aliases are
     * the ones AchievementGroupInfo maps to fragment classes.
     */
    public static List<Achievement> createTestList() {

        App app = App.instance;
        Context applicationContext = app;

        List<Achievement> test = new ArrayList<>();

        Achievement item = new Achievement();
        item.title = AppConfigCache.toFormatString("cfb_achievements_text_9");
        item.mFragmentClass = ProtectionAchievementFragment.class;
        item.image_off_url = App.instance.getImageUrl(applicationContext.getString(R.string.url_ach_protect_off));
        item.image_on_url = App.instance.getImageUrl(applicationContext.getString(R.string.url_ach_protect_on));
        item.mAlias = "account_defender";
        test.add(item);

        item = new Achievement();
        item.title = AppConfigCache.toFormatString("cfb_achievements_text_10");
        item.mFragmentClass = SocialAchievementFragment.class;
        item.image_off_url = App.instance.getImageUrl(applicationContext.getString(R.string.url_ach_social_off));
        item.image_on_url = App.instance.getImageUrl(applicationContext.getString(R.string.url_ach_social_on));
        item.mAlias = "star_social";
        test.add(item);

        item = new Achievement();
        item.title = AppConfigCache.toFormatString("cfb_app_protect_text_1");
        item.mFragmentClass = SubscriberAchievementFragment.class;
        item.image_off_url = App.instance.getImageUrl(applicationContext.getString(R.string.url_ach_subscriber_off));
        item.image_on_url = App.instance.getImageUrl(applicationContext.getString(R.string.url_ach_subscriber_on));
        item.mAlias = "steep_subscriber";
        test.add(item);

        return test;
    }

    /**
     * This model has no identifier, so the baseModel id is always null.
     */
    @Override
    public Long getId() {
        return null;
    }
}
