package unnamed;

/**
 * What the server tells about one channel of a more-menu category: the chat of a friend who uses
 * it, whose name becomes the item's description, and the item's layout (negative when unchanged).
 */
public final class CategoryUpdate {
    public String channelId;
    public String chatId;
    public int layoutType = -1;
}
