package jp.quatenex.line.barato.model;

import org.json.JSONObject;

/**
 * One group of the shop spec's menu, shown only to client versions in [minVersion, maxVersion].
 */
public final class SpecGroup {

    private final long minVersion;
    private final long maxVersion;

    SpecGroup(JSONObject json) {
        minVersion = json.optLong("minVersion", 0L);
        maxVersion = json.optLong("maxVersion", Long.MAX_VALUE);
    }

    public final long getMinVersion() {
        return minVersion;
    }

    public final long getMaxVersion() {
        return maxVersion;
    }
}
