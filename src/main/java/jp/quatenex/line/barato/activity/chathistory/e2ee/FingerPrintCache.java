package jp.quatenex.line.barato.activity.chathistory.e2ee;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The key fingerprints shown on the fingerprint screen, by user mid, in load order.
 */
final class FingerPrintCache {

    private static final Map<String, String> fingerprints = new LinkedHashMap<String, String>();

    private FingerPrintCache() {
    }

    static synchronized void clear() {
        fingerprints.clear();
    }

    static synchronized void put(String mid, String fingerprint) {
        fingerprints.put(mid, fingerprint);
    }

    static synchronized Map<String, String> getAll() {
        return new LinkedHashMap<String, String>(fingerprints);
    }
}
