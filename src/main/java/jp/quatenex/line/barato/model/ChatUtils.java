package jp.quatenex.line.barato.model;

import unnamed.StringUtils;

/**
 * What a chat id tells. Room ids start with "r" and group ids with "c"; other ids name a user.
 * The private chat with a user, encrypted with the user's key, is the user's id with the
 * ChatSummary.SUFFIX; its content stays out of previews and notifications.
 */
public final class ChatUtils {

    private ChatUtils() {
    }

    public static boolean isRoomId(String chatId) {
        return chatId != null && chatId.startsWith("r");
    }

    public static boolean isGroupChat(String chatId) {
        return chatId != null && chatId.startsWith("c");
    }

    public static boolean isOneToOne(String chatId) {
        return StringUtils.isNotEmpty(chatId) && !isRoomId(chatId) && !isGroupChat(chatId);
    }

    public static boolean isPrivateChat(String chatId) {
        return ChatSummary.isPrivate(chatId);
    }

    /** Only the chats that the chat list shows change the main tabs' badges. */
    public static boolean affectsMainTabs(String chatId) {
        return StringUtils.isNotEmpty(chatId) && !isPrivateChat(chatId);
    }

    /** The user of a private chat, whose key it uses; any other id as it is. */
    public static String toMid(String chatId) {
        return isPrivateChat(chatId) ? ChatSummary.removePrivateSuffix(chatId) : chatId;
    }

    /** The private chat with the user. */
    public static String toPrivateChatId(String mid) {
        return isPrivateChat(mid) ? mid : ChatSummary.addPrivateSuffix(mid);
    }
}
