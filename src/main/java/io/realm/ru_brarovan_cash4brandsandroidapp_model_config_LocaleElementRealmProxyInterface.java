/*
 * Declares the two String reads, cfbAlias and cfbText, taken from a stored locale element.
 */
package io.realm;

/**
 * Getters the LocaleElement proxy implements, one per stored column.
 */
public interface ru_brarovan_cash4brandsandroidapp_model_config_LocaleElementRealmProxyInterface {
    public String realmGet$cfbAlias();
    public String realmGet$cfbText();
}
