/*
 * Selects which of the two hashes ConfigHash.isHashDifferent compares.
 */
package ru.brarovan.cash4brandsandroidapp.model.config;

public enum ConfigHashType {
    CONFIGURATION_HASH_TYPE, LOCALIZATION_HASH_TYPE;
}
