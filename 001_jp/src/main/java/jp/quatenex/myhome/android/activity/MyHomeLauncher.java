package jp.quatenex.myhome.android.activity;

import android.content.Context;

import jp.quatenex.grouphome.android.view.GroupHomeTab;
import jp.quatenex.line.barato.activity.grouphome.GroupHomeActivity;
import jp.quatenex.myhome.android.activity.myhome.MyHomeActivity;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model.MyHomeSourceType;

/**
 * Opens a user's home, or the home of a chat (group or one-to-one).
 */
public final class MyHomeLauncher {

    private MyHomeLauncher() {
    }

    public static void start(Context context, String mid, GroupSourceType sourceType) {
        context.startActivity(MyHomeActivity.createIntent(context, mid, sourceType));
    }

    /** Opens the chat's home on its first tab. */
    public static void startTimeline(Context context, String chatId, boolean isGroup, MyHomeSourceType sourceType) {
        startHome(context, chatId, isGroup, null, sourceType);
    }

    public static void startHome(Context context, String chatId, boolean isGroup, GroupHomeTab tab,
            MyHomeSourceType sourceType) {
        context.startActivity(GroupHomeActivity.createIntent(context, chatId, isGroup, tab, toGroupSource(sourceType)));
    }

    /** The same place under the home screens' names; UNDEFINED where they have none. */
    public static GroupSourceType toGroupSource(MyHomeSourceType sourceType) {
        for (GroupSourceType type : GroupSourceType.values()) {
            if (sourceType != null && type.name().equals(sourceType.name())) {
                return type;
            }
        }
        return GroupSourceType.UNDEFINED;
    }
}
