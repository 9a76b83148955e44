/*
 * Starts a server logout and wipes the account's local data once it ends. logout raises the
 * application's logging-out flag before the async request. LogoutCallback lowers the flag and
 * calls clearAllData when the logout succeeds or the session is already invalid. clearAllData
 * resets process-wide singletons and the given Context's stores in a fixed order.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.channel.plugin.ChannelPluginHelper;
import jp.quatenex.line.barato.obs.service.ObsUploadQueue;
import jp.quatenex.line.barato.service.push.PushManager;

public final class LogoutHelper
{
  public static void logout(ResultCallback5 paramResultCallback)
  {
    // The flag is raised before the request, so it stays up while the network call is pending.
    ApplicationHolder.getInstance().setLoggingOut(true);
    AccountManager.getInstance().logout(new LogoutCallback(paramResultCallback));
  }

  /**
   * Each step has its own catch, so one failing store does not stop the rest. BackgroundRunner.reset
   * runs last outside any try, making it the only step whose exception propagates.
   */
  public static void clearAllData(Context paramContext)
  {
    try
    {
      StickerMessageManager.getInstance().reset();
    }
    catch (Throwable localThrowable)
    {
    }
    try
    {
      PurchaseManager.getInstance().clearBalance();
    }
    catch (Throwable localThrowable)
    {
    }
    try
    {
      // The four SNS access tokens share this try with cookie removal, so an exception while
      // removing cookies skips clearing the tokens.
      CookieSyncManager.createInstance(paramContext);
      CookieManager.getInstance().removeAllCookie();
      AccessTokenStore.clearAccessToken(paramContext, SnsPlatform.FACEBOOK);
      AccessTokenStore.clearAccessToken(paramContext, SnsPlatform.FEIXIN);
      AccessTokenStore.clearAccessToken(paramContext, SnsPlatform.RENREN);
      AccessTokenStore.clearAccessToken(paramContext, SnsPlatform.SINA);
    }
    catch (Throwable localThrowable)
    {
    }
    try
    {
      ImageFileManager.clearAppExternalData(paramContext);
    }
    catch (Exception localException)
    {
    }
    catch (Throwable localThrowable)
    {
    }
    try
    {
      ProfileManager.getInstance().clear();
    }
    catch (Throwable localThrowable)
    {
    }
    try
    {
      // Every database type is deleted before the operation queue, upload queue and chat notifier
      // are reset. An exception in one deleteDb skips the remaining databases and the later resets
      // in this block.
      DbType[] arrayOfDatabaseType = DbType.values();
      for (DbType localDatabaseType : arrayOfDatabaseType)
        DatabaseManager.deleteDb(localDatabaseType);
      OperationQueueManager.getInstance().clear(paramContext);
      ObsUploadQueue.reset();
      ChatEventNotifier.getInstance().reset();
    }
    catch (Throwable localThrowable)
    {
    }
    try
    {
      PushManager.getInstance();
      PushManager.unregister(paramContext);
    }
    catch (Throwable localThrowable)
    {
    }
    try
    {
      ObjectCache.deleteAll();
    }
    catch (Throwable localThrowable)
    {
    }
    try
    {
      RecordStore.clearAll();
      ChannelCache.getInstance().reset();
    }
    catch (Throwable localThrowable)
    {
    }
    try
    {
      AlbumShareHelper.getInstance();
      AlbumShareHelper.clearAllCache();
    }
    catch (Throwable localThrowable)
    {
    }
    try
    {
      CacheStore.clearAll();
    }
    catch (Throwable localThrowable)
    {
    }
    try
    {
      ChannelPluginHelper.clearData(paramContext);
      // Cookies are removed a second time after the channel plugin data is cleared, so cookies set
      // between the two removals are dropped as well.
      CookieManager.getInstance().removeAllCookie();
    }
    catch (Throwable localThrowable)
    {
    }
    try
    {
      // Drops the cached profile, so the next ProfileStore.getProfile reloads from storage, which
      // is cleared by the later steps.
      ProfileStore.resetProfile();
      PrefStore.clear();
      AccessTokenProvider.clear();
    }
    catch (Throwable localThrowable)
    {
    }
    try
    {
      PrefFile[] arrayOfPrefGroup = PrefFile.values();
      int k = arrayOfPrefGroup.length;
      for (int m = 0; m < k; m++)
      {
        PrefFile localPrefGroup = arrayOfPrefGroup[m];
        // The inner catch keeps one failing preference file from skipping the rest. The default
        // shared preferences after the loop are still guarded only by the outer try.
        try
        {
          PrefStore.getPreferences(localPrefGroup).edit().clear().commit();
        }
        catch (Exception localException)
        {
        }
      }
      PreferenceManager.getDefaultSharedPreferences(ApplicationHolder.getInstance()).edit().clear().commit();
    }
    catch (Throwable localThrowable)
    {
    }
    try
    {
      // commit writes the cleared call preferences synchronously before the call history
      // database's rates and history are deleted.
      SharedPreferences.Editor localEditor = paramContext.getSharedPreferences("jp.quatenex.voip.call", Context.MODE_PRIVATE).edit();
      localEditor.clear();
      localEditor.commit();
      CallHistoryDatabase localCallHistoryDatabase = CallHistoryDatabase.getInstance(paramContext);
      localCallHistoryDatabase.deleteAllCurrencyRates();
      localCallHistoryDatabase.deleteAllCallHistory();
    }
    catch (Throwable localThrowable)
    {
    }
    try
    {
      PrefStore.clear();
    }
    catch (Throwable localThrowable)
    {
    }
    try
    {
      AnalyticsTracker.getInstance().reset();
    }
    catch (Throwable localThrowable)
    {
    }
    BackgroundRunner.reset();
  }
}
