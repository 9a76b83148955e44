package unnamed;

/**
 * Where the user entered the pay screens from.
 */
public enum EntrySource {
    UNKNOWN,
    MORE_TAB,
    CHAT_ROOM_PLUS_MENU,
    TRANSFER,
    PAYMENT
}
