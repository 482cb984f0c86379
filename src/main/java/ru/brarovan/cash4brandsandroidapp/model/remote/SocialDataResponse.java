/*
 * Carries only social_list, the same string list that ProfileSocialInfo holds.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class SocialDataResponse implements Serializable {

    @Expose
    public List<String> social_list;
}
