/*
 * Holds the two hashes from the server so a freshly fetched copy can be compared with a stored
 * one, to tell whether the configuration or the localization has changed.
 */
package ru.brarovan.cash4brandsandroidapp.model.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigHash {
    @Expose
    @SerializedName("config_hash")
    private String configHash;
    @Expose
    @SerializedName("location_hash")
    private String locationHash;

    private String getConfigHash() {
        return configHash;
    }

    private String getLocationHash() {
        return locationHash;
    }

    /**
     * Returns true when the other copy is null or when the chosen hash differs, for example a
     * stored "a" against a fetched "b". Any other type value gives false.
     */
    public boolean isHashDifferent(ConfigHash anotherConfig, ConfigHashType configHashType) {
        if (anotherConfig == null) return true;
        switch (configHashType) {
            case CONFIGURATION_HASH_TYPE: {
                return !(this.configHash.equals(anotherConfig.getConfigHash()));
            }
            case LOCALIZATION_HASH_TYPE: {
                return !(this.locationHash.equals(anotherConfig.getLocationHash()));
            }
        }
        return false;
    }
}
