/*
 * Maps integer values to more-menu items through a SparseArray built at class load.
 */
package unnamed;

import android.util.SparseArray;

public enum MoreMenuItem {
    NORMAL(0),
    MY_HOME(1),
    ADD_FRIENDS(2),
    TIMELINE(2),
    NOTICE(3),
    STICKER_SHOP(4),
    OFFICIAL_ACCOUNT(5),
    CATEGORY_TOP(6),
    THEME_SHOP(7),
    SETTINGS(8),
    CALL(9);

    private static final SparseArray idToItem;
    public final int value;

    static {
        // ADD_FRIENDS and TIMELINE share the value 2; TIMELINE is put later, so fromValue(2)
        // returns TIMELINE. Unknown values return null.
        idToItem = new SparseArray(values().length);
        for (final MoreMenuItem moreMenuItem : values()) {
            MoreMenuItem.idToItem.put(moreMenuItem.value, (Object) moreMenuItem);
        }
    }

    MoreMenuItem(final int value) {
        this.value = value;
    }

    public static MoreMenuItem fromValue(final int n) {
        return (MoreMenuItem) MoreMenuItem.idToItem.get(n);
    }
}
