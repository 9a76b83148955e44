package jp.quatenex.myhome.android.activity;

import android.content.Context;

import jp.quatenex.grouphome.android.view.GroupHomeTab;
import jp.quatenex.line.barato.activity.grouphome.GroupHomeActivity;
import jp.quatenex.myhome.android.activity.myhome.MyHomeActivity;
import jp.quatenex.myhome.android.model.GroupSourceType;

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
    public static void startTimeline(Context context, String chatId, boolean isGroup, GroupSourceType sourceType) {
        startHome(context, chatId, isGroup, null, sourceType);
    }

    public static void startHome(Context context, String chatId, boolean isGroup, GroupHomeTab tab,
            GroupSourceType sourceType) {
        context.startActivity(GroupHomeActivity.createIntent(context, chatId, isGroup, tab, sourceType));
    }
}
