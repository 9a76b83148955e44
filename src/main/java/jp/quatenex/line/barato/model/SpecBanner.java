package jp.quatenex.line.barato.model;

import org.json.JSONObject;

/**
 * The shop spec's banner, shown to client versions from minVersion on.
 */
public final class SpecBanner {

    private final long minVersion;

    SpecBanner(JSONObject json) {
        minVersion = json.optLong("minVersion", 0L);
    }

    public final long getMinVersion() {
        return minVersion;
    }
}
