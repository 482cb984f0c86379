package io.realm;

/**
 * Getters the LocaleElement proxy implements, one per stored column.
 */
public interface w {
    public String realmGet$cfbAlias();
    public String realmGet$cfbText();
}
