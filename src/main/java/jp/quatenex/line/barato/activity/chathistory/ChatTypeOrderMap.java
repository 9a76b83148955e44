/*
 * Gives SINGLE, ROOM and GROUP the case numbers 1, 2 and 3 by ordinal.
 */
package jp.quatenex.line.barato.activity.chathistory;

import unnamed.ChatType;

// Ordinal lookup table for switches over ChatType.
final class ChatTypeOrderMap {
    static final int[] mapping;

    static {
        // A constant missing at run time throws NoSuchFieldError, which is caught so its slot
        // stays 0, like any unlisted constant.
        mapping = new int[ChatType.values().length];
        try {
            mapping[ChatType.SINGLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ChatType.ROOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ChatType.GROUP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
