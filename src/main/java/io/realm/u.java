package io.realm;

public enum u {
    /**
     * Each constant carries the boolean getValue returns: true for ASCENDING.
     */
    ASCENDING(true),
    DESCENDING(false);

    private final boolean value;

    u(boolean value)
    {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
