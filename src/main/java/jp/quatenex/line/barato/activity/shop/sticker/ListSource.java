package jp.quatenex.line.barato.activity.shop.sticker;

/**
 * Which list a sticker row is shown in; the row's layout and buttons follow it. The shop's four
 * tabs come first, so their index is the tab's index.
 */
public enum ListSource {
    SHOP_POPULAR,
    SHOP_NEW,
    SHOP_EVENT,
    SHOP_CATEGORY,
    CATEGORY_LIST,
    MY_STICKER,
    MY_STICKER_EDIT,
    PRESENT_BOX_RECEIVE,
    PRESENT_BOX_SEND,
    PURCHASE_HISTORY,
    SEARCH_RESULT,
    AUTHORS_STICKER;

    public final int getIndex() {
        return ordinal();
    }

    /** The list's name in lower case, e.g. "shop_new", which tells where a banner shows. */
    public final String getCode() {
        return name().toLowerCase(java.util.Locale.US);
    }
}
