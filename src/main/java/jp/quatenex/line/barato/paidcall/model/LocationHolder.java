/*
 * Keeps one shared LocationState for the process, creating it on first request. clear drops it, so
 * the next getState call starts again from the defaults.
 */
package jp.quatenex.line.barato.paidcall.model;

public final class LocationHolder {
    private static volatile LocationHolder instance;

    private LocationState state;

    public static final LocationHolder getInstance() {
        if (instance == null) {
            instance = new LocationHolder();
        }
        return instance;
    }

    public final void clear() {
        state = null;
    }

    public final LocationState getState() {
        if (state == null) {
            state = new LocationState();
        }
        return state;
    }
}
