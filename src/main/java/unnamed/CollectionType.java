package unnamed;

/**
 * The kinds of search results, each listed in its own collection. The order is sent in intents as
 * the ordinal.
 */
public enum CollectionType {
    FRIEND,
    GROUP,
    INVITED_GROUP,
    CHAT_ROOM,
    MESSAGE,
    OFFICIAL_ACCOUNT,
    SERVICE,
    STICKER,
    YELLOW_PAGE,
    FUNCTION;
}
