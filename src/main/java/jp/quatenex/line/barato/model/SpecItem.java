package jp.quatenex.line.barato.model;

import org.json.JSONObject;

/**
 * One entry of the shop spec's menu items, shown only to client versions in [minVersion, maxVersion].
 */
public final class SpecItem {

    private final long minVersion;
    private final long maxVersion;

    SpecItem(JSONObject json) {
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
