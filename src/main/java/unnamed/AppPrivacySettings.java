/*
 * Caches the user's privacy and consent choices from SettingDao in static fields and writes each
 * change straight back to storage. Most getters read storage only on first use and then return the
 * cached value. Setters update the cache and mark it loaded before saving, so a later read returns
 * the set value without reading storage again. The send-contact flag uses a class lock with atomic
 * fields; the other cached values use volatile fields without a lock. Secondary-device login and
 * the paid-call agreement are not cached and are read from storage on every call.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.model.PreferenceKey;

public final class AppPrivacySettings
{

    /**
     * The class lock lets only the first caller read storage, and only once; others wait for it.
     * setAllowSendContact also marks it checked, so a later read never replaces a value that was set.
     */
    public static boolean isAllowSendContact()
    {
        if (!sendContactChecked.get())
        {
            synchronized (AppPrivacySettings.class)
            {
                if (!sendContactChecked.get())
                {
                    allowSendContact.set(SettingDao.getInstance().getBooleanSetting(PreferenceKey.APP_ALLOW_SEND_CONTACT, false));
                    sendContactChecked.set(true);
                }
            }
        }
        return allowSendContact.get();
    }

    public static void setAllowSendContact(boolean flag)
    {
        synchronized (AppPrivacySettings.class)
        {
            allowSendContact.set(flag);
            sendContactChecked.set(true);
        }
        // The saveSetting result is not checked, so the cached flag stays updated whatever the
        // storage call returns; the buddy sync manager is told after saving.
        SettingDao.getInstance().saveSetting(null, PreferenceKey.APP_ALLOW_SEND_CONTACT, String.valueOf(flag));
        BuddySyncManager.getInstance().setAllowSendContact(flag);
    }

    public static boolean isConfirmedSendContact()
    {
        // No lock here: two first calls at the same time may both read storage, which only repeats
        // the same load.
        if (!sendContactLoaded)
        {
            confirmedSendContact = SettingDao.getInstance().getBooleanSetting(PreferenceKey.APP_CONFIRMED_SEND_CONTACT, false);
            sendContactLoaded = true;
        }
        return confirmedSendContact;
    }

    /**
     * The confirmation only ever moves to true; no method in this class sets it back to false.
     */
    public static void confirmSendContact()
    {
        confirmedSendContact = true;
        sendContactLoaded = true;
        SettingDao.getInstance().saveSetting(null, PreferenceKey.APP_CONFIRMED_SEND_CONTACT, "true");
    }

    public static boolean isAllowAddMe()
    {
        if (!addMeLoaded)
        {
            allowAddMe = SettingDao.getInstance().getBooleanSetting(PreferenceKey.APP_ALLOW_ADD_ME, false);
            addMeLoaded = true;
        }
        return allowAddMe;
    }

    public static void setAllowAddMe(boolean flag)
    {
        allowAddMe = flag;
        addMeLoaded = true;
        SettingDao.getInstance().saveSetting(null, PreferenceKey.APP_ALLOW_ADD_ME, String.valueOf(flag));
    }

    public static boolean isConfirmedAddMe()
    {
        if (!confirmedAddMeLoaded)
        {
            confirmedAddMe = SettingDao.getInstance().getBooleanSetting(PreferenceKey.APP_CONFIRMED_ADD_ME, false);
            confirmedAddMeLoaded = true;
        }
        return confirmedAddMe;
    }

    public static void confirmAddMe()
    {
        confirmedAddMe = true;
        confirmedAddMeLoaded = true;
        SettingDao.getInstance().saveSetting(null, PreferenceKey.APP_CONFIRMED_ADD_ME, "true");
    }

    public static long getLastSyncedTime()
    {
        if (!lastSyncedLoaded)
        {
            // Nothing stored yields 0, which is then cached like any other value.
            lastSyncedTime = SettingDao.getInstance().getLongSetting(PreferenceKey.APP_LAST_SYNCED_TIME, 0L);
            lastSyncedLoaded = true;
        }
        return lastSyncedTime;
    }

    public static void setLastSyncedTime(long l)
    {
        lastSyncedTime = l;
        lastSyncedLoaded = true;
        SettingDao.getInstance().saveLongSetting(PreferenceKey.APP_LAST_SYNCED_TIME, l);
    }

    /**
     * Unlike the other flags, this one defaults to true when nothing is stored, and it is read
     * from storage on every call.
     */
    public static boolean isAllowSecondaryDeviceLogin()
    {
        return SettingDao.getInstance().getBooleanSetting(PreferenceKey.APP_ALLOW_SECONDARY_DEVICE_LOGIN, true);
    }

    public static void setAllowSecondaryDeviceLogin(boolean flag)
    {
        SettingDao.getInstance().saveSetting(null, PreferenceKey.APP_ALLOW_SECONDARY_DEVICE_LOGIN, String.valueOf(flag));
    }

    public static boolean isAllowProfileImagePostHome()
    {
        // A null Boolean means not yet loaded, so the field needs no separate loaded flag.
        if (allowProfileImagePostHome == null)
            allowProfileImagePostHome = Boolean.valueOf(SettingDao.getInstance().getBooleanSetting(PreferenceKey.APP_ALLOW_PROFILE_IMAGE_POST_HOME, false));
        return allowProfileImagePostHome.booleanValue();
    }

    public static void setAllowProfileImagePostHome(boolean flag)
    {
        allowProfileImagePostHome = Boolean.valueOf(flag);
        SettingDao.getInstance().saveSetting(null, PreferenceKey.APP_ALLOW_PROFILE_IMAGE_POST_HOME, String.valueOf(flag));
    }

    public static boolean isProfileImagePostHomeLocalChecked()
    {
        if (profileImagePostHomeLocalChecked == null)
            profileImagePostHomeLocalChecked = Boolean.valueOf(SettingDao.getInstance().getBooleanSetting(PreferenceKey.APP_ALLOW_PROFILE_IMAGE_POST_HOME_LOCAL_CHECK, false));
        return profileImagePostHomeLocalChecked.booleanValue();
    }

    public static void markProfileImagePostHomeLocalChecked()
    {
        // Saves only when the cached value is not already true, so repeat calls skip the write; a
        // null cache still writes, even if storage already holds true.
        if (profileImagePostHomeLocalChecked == null || !profileImagePostHomeLocalChecked.booleanValue())
        {
            profileImagePostHomeLocalChecked = Boolean.valueOf(true);
            SettingDao.getInstance().saveSetting(null, PreferenceKey.APP_ALLOW_PROFILE_IMAGE_POST_HOME_LOCAL_CHECK, "true");
        }
    }

    public static boolean isAllowPaidCallWithLinecoin()
    {
        if (allowPaidCallWithLinecoin == null)
            allowPaidCallWithLinecoin = Boolean.valueOf(SettingDao.getInstance().getBooleanSetting(PreferenceKey.AGREE_USE_LINECOIN_TO_PAIDCALL, false));
        return allowPaidCallWithLinecoin.booleanValue();
    }

    public static void setAllowPaidCallWithLinecoin(boolean flag)
    {
        allowPaidCallWithLinecoin = Boolean.valueOf(flag);
        SettingDao.getInstance().saveSetting(null, PreferenceKey.AGREE_USE_LINECOIN_TO_PAIDCALL, String.valueOf(flag));
    }

    public static boolean isAllowPaidCall()
    {
        // Read on every call with a default of false; setAllowPaidCall writes this key directly.
        return SettingDao.getInstance().getBooleanSetting(PreferenceKey.AGREE_USE_PAIDCALL, false);
    }

    /**
     * Stored first, then applied to the paid-call agreement (CallerIdPrefs).
     */
    public static void setAllowPaidCall(boolean flag)
    {
        SettingDao.getInstance().saveSetting(null, PreferenceKey.AGREE_USE_PAIDCALL, String.valueOf(flag));
        CallerIdPrefs.setTermsAgreed(ApplicationHolder.getApplication(), flag);
    }

    /**
     * Each *Loaded flag pairs with the value after it and tells whether that value came from
     * storage or a setter yet.
     */
    private static volatile boolean sendContactLoaded;
    private static volatile boolean confirmedSendContact;
    private static volatile boolean addMeLoaded;
    private static volatile boolean allowAddMe;
    private static volatile boolean confirmedAddMeLoaded;
    private static volatile boolean confirmedAddMe;
    private static volatile boolean lastSyncedLoaded;
    private static volatile long lastSyncedTime;
    /**
     * Guards allowSendContact: once true, isAllowSendContact never reads storage again.
     */
    private static AtomicBoolean sendContactChecked = new AtomicBoolean(false);
    private static AtomicBoolean allowSendContact = new AtomicBoolean(false);
    private static volatile Boolean allowProfileImagePostHome = null;
    private static volatile Boolean profileImagePostHomeLocalChecked = null;
    private static volatile Boolean allowPaidCallWithLinecoin = null;

}
