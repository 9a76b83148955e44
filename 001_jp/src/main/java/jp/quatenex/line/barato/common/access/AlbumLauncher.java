package jp.quatenex.line.barato.common.access;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import jp.quatenex.grouphome.android.view.GroupHomeTab;
import jp.quatenex.myhome.android.activity.MyHomeLauncher;
import jp.quatenex.myhome.android.model.GroupSourceType;

/**
 * Opens a chat's home and albums; the app registers its implementation in the service locator.
 */
public interface AlbumLauncher {

    void openHome(Context context, String chatId, int chatType);

    Intent createShareIntent(Context context, String chatId, ArrayList items, int chatType, boolean select);

    void startAlbumListForResult(Activity activity, String chatId, int chatType, int requestCode);

    /** Opens the chat's home on its album tab. */
    static void open(Context context, String chatId, boolean isGroup, GroupSourceType sourceType) {
        MyHomeLauncher.startHome(context, chatId, isGroup, GroupHomeTab.TAB_ALBUM, sourceType);
    }
}
