/*
 * Gives TYPING case 1 by TypingStatus ordinal, and gives SINGLE and ROOM cases 1 and 2 by ChatType
 * ordinal.
 */
package jp.quatenex.line.barato.activity.chathistory;

import unnamed.ChatType;
import unnamed.TypingStatus;

// Ordinal lookup tables for switches over TypingStatus and ChatType.
final class TypingSwitchMap {
    static final int[] mapping;
    static final int[] chatTypeMapping;

    static {
        mapping = new int[TypingStatus.values().length];
        try {
            mapping[TypingStatus.TYPING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // GROUP is not listed, so its slot stays 0, like that of any constant missing at run time.
        chatTypeMapping = new int[ChatType.values().length];
        try {
            chatTypeMapping[ChatType.SINGLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            chatTypeMapping[ChatType.ROOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
