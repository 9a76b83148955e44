package unnamed;

/**
 * Which sticker shop request a result answers: a page of a shop list, a category's packages, the
 * user's stickers, the presents, the purchase history, a search, or a purchase.
 */
public enum ShopRequestType {
    SHOP_LIST,
    CATEGORY_LIST,
    MY_LIST,
    PRESENT_LIST,
    PURCHASE_HISTORY,
    SEARCH,
    PURCHASE
}
