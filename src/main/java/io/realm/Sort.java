/*
 * Two sort directions, each holding the fixed boolean that getValue hands to callers.
 */
package io.realm;

public enum Sort {
    /**
     * Each constant carries the boolean getValue returns: true for ASCENDING.
     */
    ASCENDING(true),
    DESCENDING(false);

    private final boolean value;

    Sort(boolean value)
    {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
