/*
 * Keeps per-platform SNS ids and last-sync times in SettingDao, and starts asynchronous SNS
 * requests on the account services. Each fetch method registers the caller's SnsCallback under a
 * fresh id and passes that id and callback to a ResultCallback5 wrapper such as SnsFriendsCallback
 * or SnsStatusCallback. On completion, the wrapper posts the outcome through getHandler(). The id
 * is returned at once, before any result arrives, and can be passed to removeCallback.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.model.PreferenceKey;



/**
 * A singleton. The static helpers read and write settings in SettingDao. The instance
 * keeps the pending callbacks, keyed by ids it hands out.
 */
public final class SnsSettings
{
    private static final SnsSettings instance = new SnsSettings();
    /**
     * Created lazily by getHandler() on the main looper, and then reused by every wrapper
     * callback.
     */
    private SnsCallbackHandler handler;
    /**
     * Starts at 0, so the first id handed out is 1. It is only incremented inside the synchronized
     * registerCallback.
     */
    private int counter;
    /**
     * Maps boxed integer ids to callbacks. It is read and written only in the two synchronized
     * methods.
     */
    private Map pendingCallbacks = new HashMap();

    public static SnsSettings getInstance()
    {
        return instance;
    }

    public static boolean isFacebookFriendSendAllowed()
    {
        return SettingDao.getInstance().getBooleanSetting(PreferenceKey.SNS_ALLOW_SEND_FACEBOOK_FRIENDS, false);
    }

    public static void setFacebookFriendSendAllowed(boolean paramBoolean)
    {
        SettingDao.getInstance().saveBooleanSetting(PreferenceKey.SNS_ALLOW_SEND_FACEBOOK_FRIENDS, paramBoolean);
    }

    /**
     * Returns null for a platform that snsIdKey does not map to a key.
     */
    public static String getSnsId(SnsPlatform paramSnsType)
    {
        PreferenceKey localSettingKey = snsIdKey(paramSnsType);
        String snsId = null;
        if (localSettingKey != null)
            snsId = SettingDao.getInstance().getSetting(localSettingKey);
        return snsId;
    }

    /**
     * When the id is empty by StringUtils.isEmpty, the platform's friend rows are deleted, and the
     * value is still saved afterwards. The Facebook-connected flag is set only for a non-empty
     * FACEBOOK id and is never cleared here.
     */
    public static void setSnsId(SnsPlatform paramSnsType, String paramString)
    {
        boolean cleared = StringUtils.isEmpty(paramString);
        if (cleared)
            FriendDao.deleteFriend(DatabaseManager.getWritable(DbType.MAIN), paramSnsType);
        PreferenceKey str = snsIdKey(paramSnsType);
        if (str != null)
            SettingDao.getInstance().saveSetting(null, str, paramString);
        if ((paramSnsType.equals(SnsPlatform.FACEBOOK)) && (!cleared))
            SettingDao.getInstance().saveBooleanSetting(PreferenceKey.SNS_FACEBOOK_CONNECTED, true);
    }

    /**
     * Checks FEIXIN, RENREN and SINA only, not FACEBOOK. It stops at the first non-empty id and
     * returns true. Every miss sets bool to false, so when all three ids are empty the result is
     * false.
     */
    public static boolean hasAnySnsConnected()
    {
        boolean bool = true;
        SnsPlatform[] arrayOfSnsType = new SnsPlatform[3];
        arrayOfSnsType[0] = SnsPlatform.FEIXIN;
        arrayOfSnsType[1] = SnsPlatform.RENREN;
        arrayOfSnsType[2] = SnsPlatform.SINA;
        for (int i = 0; i < 3; i++) {
            if (StringUtils.isNotEmpty(getSnsId(arrayOfSnsType[i]))) {
                bool = true;
                break;
            }
            bool = false;
        }
        return bool;
    }

    /**
     * Returns 0 when the platform has no key or when no time has been stored.
     */
    public static long getLastSyncedTime(SnsPlatform paramSnsType)
    {
        PreferenceKey localSettingKey = lastSyncedTimeKey(paramSnsType);
        long lastSyncedTime = 0L;
        if (localSettingKey != null)
            lastSyncedTime = SettingDao.getInstance().getLongSetting(localSettingKey, 0L);
        return lastSyncedTime;
    }

    public static void setLastSyncedTime(SnsPlatform paramSnsType, long paramLong)
    {
        PreferenceKey localSettingKey = lastSyncedTimeKey(paramSnsType);
        if (localSettingKey != null)
            SettingDao.getInstance().saveLongSetting(localSettingKey, paramLong);
    }
    /**
     * The switch has no default, so any other enum value returns null.
     */
    private static PreferenceKey snsIdKey(SnsPlatform paramSnsType){
        PreferenceKey key = null;
        switch(paramSnsType){
            case FACEBOOK:
                key = PreferenceKey.SNS_ID_FACEBOOK;
                break;
            case SINA:
                key = PreferenceKey.SNS_ID_SINA;
                break;
            case RENREN:
                key = PreferenceKey.SNS_ID_RENREN;
                break;
            case FEIXIN:
                key = PreferenceKey.SNS_ID_FEIXIN;
                break;
        }
        return key;
    }

    /** Starts the Facebook SDK before its session is read. */
    public static void init()
    {
        com.facebook.FacebookSdk.sdkInitialize(ApplicationHolder.getApplication());
    }

    public static boolean isFacebookConnected()
    {
        return SettingDao.getInstance().getBooleanSetting(PreferenceKey.SNS_FACEBOOK_CONNECTED, false);
    }

    /**
     * Same mapping as snsIdKey, but for sync-time keys, with an explicit null default.
     */
    private static PreferenceKey lastSyncedTimeKey(SnsPlatform paramSnsType)
    {
        PreferenceKey localSettingKey;
        switch (paramSnsType)
        {
            default:
                localSettingKey = null;
                break;
            case FACEBOOK:
                localSettingKey = PreferenceKey.SNS_LAST_SYNCED_TIME_FACEBOOK;
                break;
            case SINA:
                localSettingKey = PreferenceKey.SNS_LAST_SYNCED_TIME_SINA;
                break;
            case RENREN:
                localSettingKey = PreferenceKey.SNS_LAST_SYNCED_TIME_RENREN;
                break;
            case FEIXIN:
                localSettingKey = PreferenceKey.SNS_LAST_SYNCED_TIME_FEIXIN;
        }
        return localSettingKey;
    }

    /**
     * Returns true only while the id is still registered, so a second removal of the same id
     * returns false.
     */
    public final synchronized boolean removeCallback(int paramInt)
    {
        return pendingCallbacks.remove(Integer.valueOf(paramInt)) != null;
    }

    /**
     * Incrementing the counter and storing the callback happen under the same lock, so concurrent
     * calls get distinct ids.
     */
    private synchronized int registerCallback(SnsCallback paramSnsCallback)
    {
        this.counter += 1;
        pendingCallbacks.put(counter, paramSnsCallback);
        return counter;
    }

    /**
     * The app info string from DeviceInfo is sent together with the two strings to
     * findSnsIdUserStatus, and the reply goes to SnsFriendsCallback.
     */
    public final int fetchSnsFriendsWithToken(SnsPlatform paramSnsType, String paramString1,
                                              String paramString2, SnsCallback paramSnsCallback){

        int callbackcode = registerCallback(paramSnsCallback);
        String appInfo=DeviceInfo.getAppInfo(ApplicationHolder.getInstance().getApplicationContext());
        AccountManager.getDefaultService().findSnsIdUserStatus(paramSnsType, paramString1,appInfo, paramString2,
                new SnsFriendsCallback(this,callbackcode, paramSnsCallback));
        return callbackcode;
    }

    public final int fetchSnsProfile(SnsPlatform paramSnsType, String paramString, SnsCallback paramSnsCallback)
    {
        int callbackId = registerCallback(paramSnsCallback);
        AccountManager.getDefaultService().addSnsId(paramSnsType, paramString, new SnsProfileCallback(this,callbackId, paramSnsCallback));
        return callbackId;
    }

    /**
     * Sends removeSnsId for the platform; the reply goes to SnsFriendListCallback under the new
     * id.
     */
    public final int fetchSnsFriendList(SnsPlatform paramSnsType, SnsCallback paramSnsCallback)
    {
        int callbackId = registerCallback(paramSnsCallback);
        AccountManager.getDefaultService().removeSnsId(paramSnsType, new SnsFriendListCallback(this,callbackId, paramSnsCallback));
        return callbackId;
    }

    /**
     * Uses the SNS service's requestAsync, not the default service, and routes the reply through
     * SnsStatusCallback.
     */
    public final int fetchSnsStatus(SnsPlatform paramSnsType, String paramString, SnsCallback paramSnsCallback)
    {
        int callbackId = registerCallback(paramSnsCallback);
        AccountManager.getSnsService().requestAsync(paramSnsType, paramString, new SnsStatusCallback(this,callbackId, paramSnsCallback));
        return callbackId;
    }

    /**
     * Looks up a string resource per platform. Platforms not listed get an empty name.
     */
    public static String getSnsDisplayName(Context paramContext, SnsPlatform paramSnsType)
    {
        String displayName;

        switch (paramSnsType)
        {
            default:
                displayName = "";
                break;
            case FACEBOOK:
                displayName = paramContext.getString(2131167467);
                break;
            case SINA:
                displayName = paramContext.getString(2131167471);
                break;
            case RENREN:
                displayName = paramContext.getString(2131167469);
                break;
            case FEIXIN:
                displayName = paramContext.getString(2131167468);
        }
        return displayName;
    }

    /**
     * Not synchronized, so the first calls from different threads could each construct a handler.
     */
    final SnsCallbackHandler getHandler()
    {
        if (handler == null)
            handler = new SnsCallbackHandler(Looper.getMainLooper());
        return handler;
    }
}
