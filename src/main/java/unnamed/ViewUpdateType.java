package unnamed;

/**
 * Which list a view-update event asks to redraw.
 */
public enum ViewUpdateType {
    CHAT_LIST,
    FRIEND_LIST
}
