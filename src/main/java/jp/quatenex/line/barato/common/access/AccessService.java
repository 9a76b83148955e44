/*
 * Declares what the app asks of the account and messaging layer on top of AppAccess: account state
 * and logout, app names and ids per AppId, theming, file transfer with ResultCallback, stickers
 * and lifecycle hooks. AccessManager resolves one implementation and forwards to it.
 */
package jp.quatenex.line.barato.common.access;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Pair;

import java.io.File;
import java.util.List;

import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.model.AccountType;

public interface AccessService extends AppAccess {

    /** The context the service works in, handed over when the friend list is shown. */
    void setContext(Context context);

    boolean hasAccount();

    boolean isNoteEnabled();

    AccountType getAccountType();

    void removeKey(String key);

    void logout();

    String getAppName(AppId appId);

    String getAppId(AppId appId);

    void applyTheme(ThemeKey theme);

    String encodeUrl(String s);

    String getPathFor(String key);

    /**
     * The same ResultCallback type serves sending, downloading and cancelling.
     */
    void sendFileAsync(String s, ResultCallback resultCallback);

    void downloadFileAsync(String s, ResultCallback resultCallback);

    void cancelDownload(String s, ResultCallback resultCallback);

    long getTimestamp();

    File getFileFromUri(Uri uri);

    String getLocale();

    StickerDialog createStickerDialog(Context context);

    /** Opens the sticker shop's page of a sticker package. */
    void showStickerDetail(Activity activity, long packageId);

    /**
     * AccessManager.isCached passes a file name here as the mid.
     */
    boolean isBlocked(String mid);

    void onStart();

    void onStop();

}
