/*
 * Declares String reads for imageAlias, small, standard and big, plus a boxed Boolean preload that
 * can be null.
 */
package io.realm;

/**
 * Getters the Image proxy implements, one per stored column.
 */
public interface ru_brarovan_cash4brandsandroidapp_model_config_ImageRealmProxyInterface {
    public String realmGet$imageAlias();
    public String realmGet$small();
    public String realmGet$standard();
    public String realmGet$big();
    public Boolean realmGet$preload();
}
