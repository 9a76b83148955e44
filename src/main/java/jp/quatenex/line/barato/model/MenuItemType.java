/*
 * Menu entries identified by a group number and an index within that group. Each carries a string
 * resource id, or -1 when none is set. A static two-level SparseArray, keyed first by group and
 * then by index, lets fromGroupAndIndex turn stored numbers back into constants, with UNDEFINED as
 * the fallback.
 */
package jp.quatenex.line.barato.model;

import android.util.SparseArray;

import jp.quatenex.line.barato.R;

public enum MenuItemType {
    UNDEFINED(-1, -1, -1),

    SETTINGS(0, 1, R.string.layer_menu_settings),
    ADD_FRIENDS(0, 2, R.string.setting_title_add_friends),
    NOTIFICATION(0, 3, R.string.layer_menu_notify),
    STICKER_SHOP(0, 4, R.string.shop_sticker),
	OFFICIAL_ACCOUNT(0, 5, R.string.squaredetail_officialaccount_title),
    TIMELINE(0, 6, R.string.friend_homename),
    PROFILE(0, 7, R.string.layer_menu_btn_edit_profile),
    THEME_SHOP(0, 8, R.string.popup_btn_theme_shop),
    CALL(0, 9, R.string.call),

    MY_HOME(1, 1, R.string.layer_menu_edit_my_home_message),

    LINK_APP(2, 0, -1),
    LINK_APP_CAMPAIGN_IF_INSTALLED(2, 1, -1),
    LINK_APP_CAMPAIGN_ALWAYS(2, 2, -1),

    CATEGORY_NORMAL(4, 0, -1),
    CATEGORY_RANKING(4, 1, -1),

    PAY(0, 13, R.string.layer_menu_store_headerview_button_paytitle);

    /**
     * Inner arrays are created lazily per group, so only groups -1, 0, 1, 2 and 4 exist. A
     * repeated group and index pair would keep only the later constant.
     */
    private static final SparseArray<SparseArray<MenuItemType>> byGroup
    	= new SparseArray<SparseArray<MenuItemType>>(values().length);

    static {
        for (MenuItemType type : values()) {
            SparseArray<MenuItemType> values = byGroup.get(type.group);
            if (values == null) {
                values = new SparseArray<MenuItemType>();
                byGroup.put(type.group, values);
            }
            values.put(type.index, type);
        }
    }

    public final int group;
    public final int index;
    /**
     * The value -1 marks entries that have no label string resource.
     */
    public final int resourceId;

    MenuItemType(int group, int index, int resourceId) {
        this.group = group;
        this.index = index;
        this.resourceId = resourceId;
    }

    /**
     * @return UNDEFINED when not available
     */
    public static MenuItemType fromGroupAndIndex(int group, int index) {
        // Falls back to UNDEFINED both for an unknown group and for an unknown index within a
        // known group. For example, (0, 13) gives PAY, while (0, 10) and (3, 0) give UNDEFINED;
        // (-1, -1) also gives UNDEFINED, through its own entry.
        MenuItemType type = null;
        SparseArray<MenuItemType> types = byGroup.get(group);
        if  (types != null) {
            type = types.get(index);
        }
        return type == null ? UNDEFINED : type;
    }

}
