/*
 * One linked social account: a link and the network name that ProfileSocialInfo compares against.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ProfileSocialUserInfo implements Serializable {

    @Expose
    public String link;
    @Expose
    public String name;
}
