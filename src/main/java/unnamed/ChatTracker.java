package unnamed;

import jp.quatenex.line.barato.model.ChatUtils;

/**
 * Counts an opened chat room in the analytics log, by the kind of chat.
 */
public final class ChatTracker {

    private ChatTracker() {
    }

    public static void track(String chatId) {
        String kind = ChatUtils.isGroupChat(chatId) ? "group"
                : ChatUtils.isRoomId(chatId) ? "room" : "single";
        AnalyticsTracker.getInstance().trackScreen("chatroom_" + kind);
    }
}
