package jp.quatenex.line.barato.common.access;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Opens a chat's home and albums; the app registers its implementation in the service locator.
 */
public interface AlbumLauncher {

    void openHome(Context context, String chatId, int chatType);

    Intent createShareIntent(Context context, String chatId, ArrayList items, int chatType, boolean select);

    void startAlbumListForResult(Activity activity, String chatId, int chatType, int requestCode);
}
