/*
 * Kinds of purchasable item, with a name lookup that defaults to CHANNEL_ITEM.
 */
package jp.quatenex.line.barato.activity.coin;

enum ItemType {
    CHANNEL_ITEM,
    STICKER_ITEM;
    public static final ItemType fromName(final String str) {
        if (str != null) {
            for (final ItemType type : values()) {
                if (str.equals(type.name())) {
                    return type;
                }
            }
        }
        // A null or unmatched name, e.g. "sticker_item" (the match is case-sensitive), falls back
        // to CHANNEL_ITEM rather than failing.
        return CHANNEL_ITEM;
    }
}
