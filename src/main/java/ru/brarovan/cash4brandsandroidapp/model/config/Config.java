/*
 * Deserialized with Gson from the configuration JSON, it holds one Section per top-level key and
 * hands them out by SectionType. getSectionForType maps each listed constant to exactly one field,
 * so callers reach the sections only through it. A section whose key was absent from the JSON
 * stays null, and so does the result for it.
 */
package ru.brarovan.cash4brandsandroidapp.model.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Config {

    /**
     * Returns the section whose JSON key matches the constant. For example, SHOP_SECTION yields
     * the object parsed from "shop", and HOW_IT_WORK_CASHBACK_SECTION yields the one parsed from
     * "how_it_work_casback". A null argument throws NullPointerException from the switch before
     * any case is tested.
     */
    public Section getSectionForType(SectionType sectionType) {
        switch (sectionType) {
            case WITHDRAW_FUNDS: return withdrawFunds;
            case REGISTRATION_SECTION: return registration;
            case OFFLINE_SECTION: return offline;
            case NOTIFICATIONS_SECTION: return notifications;
            case ONBOARDING_SECTION: return onboarding;
            case START_HELP_SECTION: return startHelp;
            case ONLINE_HELP_SECTION: return onlineHelp;
            case PROFILE_HELP_SECTION: return profileHelp;
            case MYCASHBACK_HELP_SECTION: return myCashbackHelp;
            case OFFLINE_HOW_IT_WORK_SECTION: return offlineHowItWork;
            case HOW_IT_WORK_CASHBACK_SECTION: return howItWorkCasback;
            case LOGIN_START_SECTION: return loginStart;
            case SHARE_MAIN_SECTION: return shareMain;
            case MY_CASHBACK_SECTION: return myCashback;
            case SHOP_SECTION: return shop;
            case HELP_SECTION: return help;
            case SEARCH_ORDER_SECTION: return searchOrder;
            case BONUS_STATUS_SECTION: return bonusStatus;
            case ACHIEVEMENTS_SECTION: return achievements;
            case SOCIAL_GROUP_SECTION: return socialGroups;
            case MAINTOPTABS_SECTION:  return mainTopTabs;
            case GOTOSHOP_SECTION:     return gotoshop;
        }
        // Reached for any SectionType constant not listed above, so callers must handle null here
        // as well as for sections absent from the JSON.
        return null;
    }

    @Expose
    @SerializedName("main_top_tabs")
    private Section mainTopTabs;
    @Expose
    @SerializedName("withdraw_funds")
    private Section withdrawFunds;
    @Expose
    @SerializedName("registration")
    private Section registration;
    @Expose
    @SerializedName("offline")
    private Section offline;
    @Expose
    @SerializedName("notifications")
    private Section notifications;
    @Expose
    @SerializedName("onboarding")
    private Section onboarding;
    @Expose
    @SerializedName("start_help")
    private Section startHelp;
    @Expose
    @SerializedName("online_help")
    private Section onlineHelp;
    @Expose
    @SerializedName("profile_help")
    private Section profileHelp;
    @Expose
    @SerializedName("my_cashback_help")
    private Section myCashbackHelp;
    @Expose
    @SerializedName("offline_how_it_work")
    private Section offlineHowItWork;
    @Expose
    @SerializedName("how_it_work_casback")
    private Section howItWorkCasback;
    @Expose
    @SerializedName("login_start")
    private Section loginStart;
    @Expose
    @SerializedName("share_main")
    private Section shareMain;
    @Expose
    @SerializedName("my_cashback")
    private Section myCashback;
    @Expose
    @SerializedName("shop")
    private Section shop;
    @Expose
    @SerializedName("help")
    private Section help;
    @Expose
    @SerializedName("search_order")
    private Section searchOrder;
    @Expose
    @SerializedName("bonus_status")
    private Section bonusStatus;
    @Expose
    @SerializedName("social_groups")
    private Section socialGroups;
    @Expose
    @SerializedName("gotoshop")
    private Section gotoshop;
    @Expose
    @SerializedName("achievements")
    private Section achievements;
}
