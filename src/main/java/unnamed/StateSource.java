package unnamed;

import java.util.List;

/**
 * Builds a chat's state for opening it from a list that already knows its members, so that the
 * chat screen needs not read them again.
 */
public final class StateSource {

    private StateSource() {
    }

    /**
     * The stored chat with the given members; the chat's own members when none are given, and
     * null when the chat is not stored.
     */
    public static ChatRoomSettings2 resolveMembers(String chatId, List members) {
        ChatRoomSettings2 chat = chatId == null ? null : ChatDao.getChat(chatId);
        if (chat != null && members != null) {
            chat.setItems(members);
        }
        return chat;
    }
}
