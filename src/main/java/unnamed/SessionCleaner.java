/*
 * Logs the user out and wipes local state. logout marks a login as in progress and sends the
 * request; LoginCallback then calls clearAllUserData and resets the flag when the reply arrives.
 * clearAllUserData runs a fixed series of steps, each in its own try block that swallows any
 * Throwable, so a failure in one store does not stop the later ones. Only the final notice
 * disposal can throw to the caller.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.LineNoticeHelper;
import jp.quatenex.line.barato.channel.plugin.DatabaseHelper;
import jp.quatenex.line.barato.obs.net.NetworkSetup;
import jp.quatenex.line.barato.service.push.PushManager;

public final class SessionCleaner {
    public static void logout(ResultCallback5 callback) {
        ApplicationHolder.getApplication().setLoginInProgress(true);
        // The flag set above stays true until LoginCallback's onSuccess or onError resets it.
        ConnectionManager.getConnection().logout(new LoginCallback(callback));
    }

    /**
     * 該当アプリ上で管理しているユーザーデータを全て消すためのメソッド
     */
    public static void clearAllUserData(Context context) {
        try {
            StickerMessageManager.getInstance().reset();
        } catch (Throwable ignore) {
        }
        try {
            PaymentManager.getInstance().clearPaymentInfo();
        } catch (Throwable ignore) {
        }

        // WebView cookies and social account tokens
        try {
            // Cookie removal and the token clears share one try block, so an exception here leaves
            // the social account tokens in place.
            CookieSyncManager.createInstance(context);
            CookieManager.getInstance().removeAllCookie();

            AccessTokenStore2.clearAccessToken(context, SnsPlatform.FACEBOOK);
            AccessTokenStore2.clearAccessToken(context, SnsPlatform.FEIXIN);
            AccessTokenStore2.clearAccessToken(context, SnsPlatform.RENREN);
            AccessTokenStore2.clearAccessToken(context, SnsPlatform.SINA);
            FacebookAuth.logoutFacebook();
        } catch (Throwable ignore) {
        }

        // Folders && Files
        try {
            ImageFileManager.clearAppExternalData(context);
        } catch (Exception e) {
        } catch (Throwable ignore) {
        }

        try {
            MoreMenuManager.getInstance().deleteMoreMenuInfo();
        } catch (Throwable ignore) {
        }

        // Database and Caches
        try {
            DbType[] tables = DbType.values();
            // A failure partway skips the remaining tables and the operation queue, network and
            // chat-event resets in this block.
            for (DbType table : tables) DatabaseManager.deleteDb(table);
            OperationQueueManager.getInstance().clear(context);
            NetworkSetup.reset();
            ChatEventNotifier.getInstance().reset();
        } catch (Throwable ignore) {
        }

        try {
            PushManager.initialize();
            PushManager.unregister(context);
        } catch (Throwable ignore) {
        }

        try {
            CacheStore.clearAll();
        } catch (Throwable ignore) {
        }

        try {
            RecordStore.clearAll();
            ChannelCache.getInstance().reset();
        } catch (Throwable ignore) {
        }

        try {
            AlbumShareHelper.getInstance();
            AlbumShareHelper.clearAllCache();
        } catch (Throwable ignore) {
        }

        try {
            ObjectCache.deleteAll();
        } catch (Throwable ignore) {
        }

        try {
            DatabaseHelper.clearDatabase(context);
            // Cookies are removed a second time here, so they are cleared even if the earlier
            // cookie block failed before its removal.
            CookieManager.getInstance().removeAllCookie();
        } catch (Throwable ignore) {
        }

        try {
            // If clearAccount throws, skins and the sticker image cache are left in place.
            AccountManager.clearAccount();
            SkinManager.clearSkins(context);
            ImageCache.clearMemory();
        } catch (Throwable ignore) {
        }

        try {
            PrefFile[] prefFiles = PrefFile.values();
            int length = prefFiles.length;
            for (int i = 0; i < length; i++) {
                PrefFile prefFile = prefFiles[i];
                // Each preference file has its own try, so one failing file does not stop the
                // rest. commit writes synchronously before the loop moves on.
                try {
                    PrefsRegistry.openSharedPreferences(prefFile).edit().clear().commit();
                } catch (Exception ignore) {
                }
            }
            // Runs only if the loop itself did not throw; per-file failures are already caught
            // inside it.
            PreferenceManager.getDefaultSharedPreferences(ApplicationHolder.getApplication()).edit().clear().commit();
        } catch (Throwable ignore) {
        }

        // Call History DB
        try {
            // The call preferences are cleared before the call history database, so if clearing
            // them throws, the database rows are kept.
            SharedPreferences pref = context.getSharedPreferences("jp.quatenex.voip.call", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefEditor = pref.edit();
            prefEditor.clear();
            prefEditor.commit();

            CallHistoryDatabase callHistoryDatabase = CallHistoryDatabase.getInstance(context);
            callHistoryDatabase.deleteAllCurrencyRates();
            callHistoryDatabase.deleteAllCallHistory();
        } catch (Throwable ignore) {
        }

        try {
            PrefStore.clear();
        } catch (Throwable ignore) {
        }

        try {
            AnalyticsTracker.getInstance().clear();
        } catch (Throwable ignore) {
        }

        // This call sits outside any try block, so an exception here reaches the caller. In
        // LoginCallback.onSuccess the result callback is then skipped, but the finally still
        // resets the login flag.
        LineNoticeHelper.dispose();
    }
}
