/*
 * Video quality levels with integer codes 0 to 2; fromValue maps a code back through a map filled
 * in the static block.
 */
package jp.quatenex.line.barato.activity.chathistory;

import java.util.HashMap;
import java.util.Map;

enum QualityLevel {
    LOW(0), MEDIUM(1), HIGH(2);
    final int value;
    private QualityLevel(int value) {
        this.value = value;
    }

    private static final Map<Integer, QualityLevel> lookup = new HashMap<Integer, QualityLevel>();

    static {
        for (QualityLevel vt : QualityLevel.values()) {
            lookup.put(vt.value, vt);
        }
    }

    /**
     * Codes outside 0 to 2 return null; for example, fromValue(3) is null.
     */
    static final QualityLevel fromValue(int value) {
        return lookup.containsKey(value) ? lookup.get(value) : null;
    }
}
