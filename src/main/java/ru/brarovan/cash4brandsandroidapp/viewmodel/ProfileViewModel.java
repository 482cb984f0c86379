/*
 * Serializable holder for the profile screens' data, kept in public fields with no logic of its
 * own. Whoever loads it assigns the fields directly, and each field is null until assigned.
 * Writing the object out needs every assigned field's type to be serializable as well.
 */
package ru.brarovan.cash4brandsandroidapp.viewmodel;

import java.io.Serializable;

import ru.brarovan.cash4brandsandroidapp.model.Achievement;
import ru.brarovan.cash4brandsandroidapp.model.Profile;
import ru.brarovan.cash4brandsandroidapp.model.ProfileBalance;
import ru.brarovan.cash4brandsandroidapp.model.remote.AchievementsResponse;
import ru.brarovan.cash4brandsandroidapp.model.remote.UserBonusStatusResponse;

/**
 * What the profile screens show, loaded together by DataProvider.getProfileViewModel.
 */
public class ProfileViewModel implements Serializable {
    public Profile profile;
    public ProfileBalance balance;
    public UserBonusStatusResponse bonusStatus;
    public AchievementsResponse achievements;
    /**
     * The next achievement the user can earn, or null.
     */
    public Achievement achievementsNext;
}
