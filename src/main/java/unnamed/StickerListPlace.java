package unnamed;

/**
 * Which sticker list a load belongs to. A screen keeps the place it shows and drops results that
 * come back for another one, so a late reply to an earlier tab cannot fill the current list.
 */
public enum StickerListPlace {
    POPULAR,
    NEW,
    EVENT,
    CATEGORY,
    SEARCH,
    MINE,
    PRESENT_RECEIVED,
    PRESENT_SEND,
    PURCHASE_HISTORY
}
