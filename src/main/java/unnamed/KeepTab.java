package unnamed;

import jp.quatenex.line.barato.R;

/**
 * The tabs of the Keep screen, in pager order: everything, photos and videos, text, and other
 * files. Each names its menu and title and the content types it lists.
 */
public enum KeepTab {
    ALL(0, 0, R.string.keep_gnb_tab_all),
    MEDIA(1, 1, R.string.keep_gnb_tab_photos, KeepContentType.IMAGE, KeepContentType.VIDEO),
    TEXT(2, 2, R.string.keep_gnb_tab_text, KeepContentType.TEXT),
    FILE(3, 3, R.string.keep_gnb_tab_files, KeepContentType.AUDIO, KeepContentType.FILE, KeepContentType.UNDEFINED);

    public final int position;

    public final int id;

    public final int menuResId = R.menu.keep_menu_main;

    public final int titleResId;

    private final KeepContentType[] types;

    KeepTab(int position, int id, int titleResId, KeepContentType... types) {
        this.position = position;
        this.id = id;
        this.titleResId = titleResId;
        this.types = types;
    }

    /** ALL lists every type. */
    public final boolean contains(KeepContentType type) {
        if (types.length == 0) {
            return true;
        }
        for (KeepContentType t : types) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }

    /** ALL for an unknown position. */
    public static KeepTab fromPosition(int position) {
        for (KeepTab tab : values()) {
            if (tab.position == position) {
                return tab;
            }
        }
        return ALL;
    }

    /** ALL for an unknown id. */
    public static KeepTab fromId(int id) {
        for (KeepTab tab : values()) {
            if (tab.id == id) {
                return tab;
            }
        }
        return ALL;
    }
}
