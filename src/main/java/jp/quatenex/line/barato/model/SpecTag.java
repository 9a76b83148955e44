package jp.quatenex.line.barato.model;

import org.json.JSONObject;

/**
 * The shop spec's tag, shown to client versions from minVersion on.
 */
public final class SpecTag {

    private final long minVersion;

    SpecTag(JSONObject json) {
        minVersion = json.optLong("minVersion", 0L);
    }

    public final long getMinVersion() {
        return minVersion;
    }
}
