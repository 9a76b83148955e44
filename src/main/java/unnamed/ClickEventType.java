package unnamed;

/**
 * The clicks in the chat room that the analytics log counts.
 */
public enum ClickEventType {
    CHATS_CLICK_TOP_TITLE_IN_CHATROOM,
    CHATS_CLICK_RIGHT_TOP_OPTION_IN_CHATROOM,
    CHATS_CLICK_NOTE_IN_CHATROOM
}
