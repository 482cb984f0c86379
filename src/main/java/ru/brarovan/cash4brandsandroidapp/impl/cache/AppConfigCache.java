/*
 * Keeps the app's remote configuration, its version hash, cached section images and localized
 * strings, all reached through static methods backed by one lazily built instance. The config and
 * hash are stored as Gson JSON in the app's SharedPreferences and read back when the instance is
 * first built. Images and locale entries are upserted into Realm and looked up there by primary
 * key. Saving a config replaces the in-memory copy, persists it, then copies the images of a fixed
 * set of sections into Realm so that translate can find them. isHashChanged compares against the
 * stored hash to decide whether fresh data differs.
 */
package ru.brarovan.cash4brandsandroidapp.impl.cache;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.impl.App;
import ru.brarovan.cash4brandsandroidapp.model.config.Config;
import ru.brarovan.cash4brandsandroidapp.model.config.ConfigHash;
import ru.brarovan.cash4brandsandroidapp.model.config.ConfigHashType;
import ru.brarovan.cash4brandsandroidapp.model.config.Image;
import ru.brarovan.cash4brandsandroidapp.model.config.LocaleElement;
import ru.brarovan.cash4brandsandroidapp.model.config.Localizations;
import ru.brarovan.cash4brandsandroidapp.model.config.Section;
import ru.brarovan.cash4brandsandroidapp.model.config.SectionType;

public class AppConfigCache {

    /**
     * Built on first use by getInstance; every public static method goes through it.
     */
    public static AppConfigCache instance;
    /**
     * Null until a saved config is read from preferences or saveConfig runs; while it is null,
     * getSection returns null.
     */
    private Config config;
    private Realm realm;
    /**
     * Last saved hash; while it is null, isHashChanged reports every hash type as changed.
     */
    private ConfigHash hash;

    /**
     * Opens the default Realm once, then restores hash and config from preferences; this runs on
     * the first static call of any kind.
     */
    private AppConfigCache() {
        this.realm = Realm.getDefaultInstance();
        loadHash();
        loadConfig();
    }

    private Config getConfig() {
        return config;
    }

    private void setHash(ConfigHash hash) {
        this.hash = hash;
    }

    /**
     * Double-checked lazy creation: the second null test inside the lock stops two threads that
     * both saw null from each building an instance.
     */
    private static AppConfigCache getInstance() {
        if (instance == null) {
            synchronized (AppConfigCache.class) {
                if (instance == null) {
                    instance = new AppConfigCache();
                }
            }
        }

        return instance;
    }

    /**
     * False when the config or its notifications section is absent; otherwise the bell control's
     * show flag decides.
     */
    public static boolean isNotificationBellEnabled() {
        boolean result = false;
        Section bellSection = getSection(SectionType.NOTIFICATIONS_SECTION);
        if (bellSection != null) {
            result = bellSection.getControls().getCfbBell().getShow();
        }
        return result;
    }

    private void loadConfig() {
        config = loadFromPrefs("APP_CONF_DATA", Config.class);
    }

    private void loadHash() {
        this.hash = loadFromPrefs("APP_HASH_DATA", ConfigHash.class);
    }

    /**
     * Gathers images from a fixed list of section types, skipping sections that are absent or have
     * no image list, and upserts each image in its own transaction. copyToRealmOrUpdate keys on
     * the image's primary key, so an image listed in two sections is written twice but stored
     * once. Images of sections not named here never reach Realm, so translate returns null for
     * their keys.
     */
    private void cacheImages() {
        List<Image> images = new ArrayList<>();

        List<Image> goToShopSectionImages = getSectionImages(SectionType.GOTOSHOP_SECTION);
        if (goToShopSectionImages != null) {
            images.addAll(goToShopSectionImages);
        }

        List<Image> registrationSectionImages = getSectionImages(SectionType.REGISTRATION_SECTION);
        if (registrationSectionImages != null) {
            images.addAll(registrationSectionImages);
        }

        List<Image> offlineSectionImages = getSectionImages(SectionType.OFFLINE_SECTION);
        if (offlineSectionImages != null) {
            images.addAll(offlineSectionImages);
        }

        List<Image> onBoardingSectionImages = getSectionImages(SectionType.ONBOARDING_SECTION);
        if (onBoardingSectionImages != null) {
            images.addAll(onBoardingSectionImages);
        }

        List<Image> startHelpSectionImages = getSectionImages(SectionType.START_HELP_SECTION);
        if (startHelpSectionImages != null) {
            images.addAll(startHelpSectionImages);
        }

        List<Image> onlineHelpSectionImages = getSectionImages(SectionType.ONLINE_HELP_SECTION);
        if (onlineHelpSectionImages != null) {
            images.addAll(onlineHelpSectionImages);
        }

        List<Image> profileHelpSectionImages = getSectionImages(SectionType.PROFILE_HELP_SECTION);
        if (profileHelpSectionImages != null) {
            images.addAll(profileHelpSectionImages);
        }

        List<Image> myCashbackHelpSectionImages = getSectionImages(SectionType.MYCASHBACK_HELP_SECTION);
        if (myCashbackHelpSectionImages != null) {
            images.addAll(myCashbackHelpSectionImages);
        }

        List<Image> offlineIHelpSectionImages = getSectionImages(SectionType.OFFLINE_HOW_IT_WORK_SECTION);
        if (offlineIHelpSectionImages != null) {
            images.addAll(offlineIHelpSectionImages);
        }

        List<Image> howItWorkedSectionImages = getSectionImages(SectionType.HOW_IT_WORK_CASHBACK_SECTION);
        if (howItWorkedSectionImages != null) {
            images.addAll(howItWorkedSectionImages);
        }

        List<Image> loginStartSectionImages = getSectionImages(SectionType.LOGIN_START_SECTION);
        if (loginStartSectionImages != null) {
            images.addAll(loginStartSectionImages);
        }

        List<Image> shareMainSectionImages = getSectionImages(SectionType.SHARE_MAIN_SECTION);
        if (shareMainSectionImages != null) {
            images.addAll(shareMainSectionImages);
        }

        List<Image> myCashbackSectionImages = getSectionImages(SectionType.MY_CASHBACK_SECTION);
        if (myCashbackSectionImages != null) {
            images.addAll(myCashbackSectionImages);
        }

        List<Image> shopSectionImages = getSectionImages(SectionType.SHOP_SECTION);
        if (shopSectionImages != null) {
            images.addAll(shopSectionImages);
        }

        List<Image> helpSectionSectionImages = getSectionImages(SectionType.HELP_SECTION);
        if (helpSectionSectionImages != null) {
            images.addAll(helpSectionSectionImages);
        }

        List<Image> searchOrderSectionImages = getSectionImages(SectionType.SEARCH_ORDER_SECTION);
        if (searchOrderSectionImages != null) {
            images.addAll(searchOrderSectionImages);
        }

        List<Image> bonusStatusSectionImages = getSectionImages(SectionType.BONUS_STATUS_SECTION);
        if (bonusStatusSectionImages != null) {
            images.addAll(bonusStatusSectionImages);
        }

        List<Image> achievementsSectionSectionImages = getSectionImages(SectionType.ACHIEVEMENTS_SECTION);
        if (achievementsSectionSectionImages != null) {
            images.addAll(achievementsSectionSectionImages);
        }

        for (Image i : images) {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(i);
            realm.commitTransaction();
        }
    }

    /**
     * Order matters: cacheImages reads sections through getSection, which uses the in-memory
     * config, so setConfig must run first. A null config is ignored and the previous one stays in
     * place.
     */
    public static void saveConfig(Config config) {
        if (config != null) {
            getInstance().setConfig(config);
            getInstance().saveToPrefs("APP_CONF_DATA", config);
            getInstance().cacheImages();
        }
    }

    private ConfigHash getHash() {
        return hash;
    }

    private void setConfig(Config config) {
        this.config = config;
    }

    /**
     * Returns the stored text for key, or key itself when Realm is missing or has no matching
     * entry, so untranslated keys show through unchanged.
     */
    private String lookupLocale(String key) {

        if (realm == null) {
            return key;
        }

        RealmQuery<LocaleElement> query = realm.where(LocaleElement.class);
        query.equalTo(LocaleElement.primaryKeyString(), key);
        LocaleElement element = query.findFirst();
        if (element != null) {
            return element.getCfbText();
        }

        return key;
    }

    /**
     * Returns null, not an empty list, when the section is absent; cacheImages checks for that.
     */
    private static List<Image> getSectionImages(SectionType sectionType) {
        Section section = AppConfigCache.getSection(sectionType);
        return section == null ? null : section.getImages();
    }

    public static Section getSection(SectionType sectionType) {
        if (getInstance().getConfig() != null) {
            return getInstance().getConfig().getSectionForType(sectionType);
        }
        return null;
    }

    /**
     * Resolves key against cached Image entries, not locale entries, and returns the image URL, or
     * null when no image with that key was cached.
     */
    public static String translate(String key) {
        return getInstance().findImageUrl(key);
    }

    /**
     * Turns stored text into a String.format pattern: literal backslash-n pairs become newlines,
     * every % is doubled, then each {} becomes %s. Doubling first matters, since doing it
     * afterwards would also double the % of the new %s. Example: 'Save {}%' becomes 'Save %s%%',
     * and formatting that with 10 gives 'Save 10%'. Any exception yields the raw key.
     */
    public static String toFormatString(String key) {
        try {
            String s = getInstance().lookupLocale(key);
            s = s.replace("\\n", "\n").replace("%", "%%").replace("{}", "%s");

            return s;
        } catch (Exception e) {
            return key;
        }
    }

    public static String getString(String key) {
        return getInstance().lookupLocale(key);
    }

    /**
     * True when no hash is stored yet, so the first download of any type counts as a change.
     */
    public static boolean isHashChanged(ConfigHash newHash, ConfigHashType hashType) {
        if (getInstance().getHash() != null) {
            return getInstance().getHash().isHashDifferent(newHash, hashType);
        }

        return true;
    }


    /**
     * A null or empty translate list leaves Realm untouched; each entry is upserted by primary key
     * in its own transaction, and lookupLocale reads it back.
     */
    private void cacheLocalizations(Localizations localizations) {
        List<LocaleElement> translate = localizations.getTranslate();
        if (translate == null || translate.isEmpty()) {
            return;
        }

        for (LocaleElement e : translate) {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(e);
            realm.commitTransaction();
        }
    }

    /**
     * A null hash is ignored, keeping the previous one both in memory and in preferences.
     */
    public static void saveHash(ConfigHash hash) {
        if (hash != null) {
            getInstance().setHash(hash);
            getInstance().saveToPrefs("APP_HASH_DATA", hash);
        }
    }

    public static void saveLocalizations(Localizations localizations) {
        if (localizations != null) {
            getInstance().cacheLocalizations(localizations);
        }
    }

    /**
     * Matches key against the Image primary key and passes the image's standard value through
     * App.getImageUrl; returns null when Realm is absent or nothing matches.
     */
    private String findImageUrl(String key) {
        if (realm == null) {
            return null;
        }

        RealmQuery<Image> query = realm.where(Image.class);
        query.equalTo(Image.primaryKeyString(), key);
        Image image = query.findFirst();
        if (image != null) {
            return App.instance.getImageUrl(image.getStandard());
        }

        return null;
    }

    /**
     * Serializes the object with Gson under id; apply writes to disk in the background but updates
     * the in-memory preferences at once, so a following loadFromPrefs sees the new value.
     */
    private void saveToPrefs(String id, Object config) {
        SharedPreferences.Editor e = App.instance.getAppPreferences().edit();
        e.putString(id, new Gson().toJson(config));
        e.apply();
    }

    /**
     * Returns null when id was never saved; otherwise Gson parses the stored JSON into the given
     * class.
     */
    private <T> T loadFromPrefs(String id, Class<T> classname) {
        SharedPreferences preferences = App.instance.getAppPreferences();
        if (preferences.contains(id)) {
            return new Gson().fromJson(preferences.getString(id, ""), classname);
        }

        return null;
    }

}
