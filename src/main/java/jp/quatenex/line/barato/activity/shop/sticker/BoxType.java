package jp.quatenex.line.barato.activity.shop.sticker;

/**
 * The sticker shop's lists: the four tabs of the shop, one category's packages, the presents
 * received and sent, and the purchase history. Screens pass a list in an intent by its ordinal.
 */
public enum BoxType {
    SHOP_POPULAR,
    SHOP_NEW,
    SHOP_EVENT,
    SHOP_CATEGORY,
    CATEGORY_LIST,
    PRESENT_RECEIVE,
    PRESENT_SEND,
    PURCHASE_HISTORY
}
