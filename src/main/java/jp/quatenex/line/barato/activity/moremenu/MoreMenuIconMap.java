/*
 * Fixed lookup from theme icon keys to bundled more-menu drawables, filled once in the
 * constructor; MoreMenuAdapter keeps one static instance and uses it only for items whose menu
 * type has no fixed icon.
 */
package jp.quatenex.line.barato.activity.moremenu;

import java.util.HashMap;

import jp.quatenex.line.barato.R;

final class MoreMenuIconMap extends HashMap {
    /**
     * Keys are matched exactly, case included, against BadgeInfo.getThemeIconKey.
     */
    MoreMenuIconMap() {
        put("lineapp", Integer.valueOf(R.drawable.moremenu_line_app_http));
        put("games", Integer.valueOf(R.drawable.moremenu_cp_games));
        put("freecoin", Integer.valueOf(R.drawable.moremenu_free_coin));
        put("music", Integer.valueOf(R.drawable.moremenu_music));
        put("themeshop", Integer.valueOf(R.drawable.moremenu_theme_shop));
        put("call", Integer.valueOf(R.drawable.moremenu_call));
        put("alumni", Integer.valueOf(R.drawable.moremenu_alumni));
        put("friendstore", Integer.valueOf(R.drawable.moremenu_friend_store));
        put("giftshop", Integer.valueOf(R.drawable.moremenu_gift_shop));
        put("pay", Integer.valueOf(R.drawable.moremenu_line_pay_w));
    }
}
