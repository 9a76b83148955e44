/*
 * Gives ROOM, GROUP and SINGLE the case numbers 1, 2 and 3 by ordinal, an order that differs from
 * ChatTypeOrderMap.
 */
package jp.quatenex.line.barato.activity.chathistory;

import unnamed.ChatType;

// Ordinal lookup table for switches over ChatType.
final class ChatTypeSwitchMap {
    static final int[] mapping;

    static {
        // The slot of any constant that is not set here, or is missing at run time, stays 0.
        mapping = new int[ChatType.values().length];
        try {
            mapping[ChatType.ROOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ChatType.GROUP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ChatType.SINGLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
