package unnamed;

import jp.quatenex.line.barato.model.PreferenceKey;

/**
 * The sticker shop's "new" mark in the more menu: it is on while the latest known release date is
 * later than the one the user last checked, and clearing it marks that release as checked.
 */
public final class JavaVM
{
    private static final JavaVM INSTANCE = new JavaVM();

    public static JavaVM getInstance()
    {
        return INSTANCE;
    }

    public static boolean hasNewSticker()
    {
        SettingDao settings = SettingDao.getInstance();
        return settings.getLongSetting(PreferenceKey.STICKER_SHOP_RECENT_NEW_RELEASE_DATE, 0L)
                > settings.getLongSetting(PreferenceKey.STICKER_SHOP_CHECKED_NEW_RELEASE_DATE, 0L);
    }

    public void clearNewSticker()
    {
        SettingDao settings = SettingDao.getInstance();
        long recent = settings.getLongSetting(PreferenceKey.STICKER_SHOP_RECENT_NEW_RELEASE_DATE, 0L);
        settings.saveSetting(null, PreferenceKey.STICKER_SHOP_CHECKED_NEW_RELEASE_DATE, String.valueOf(recent));
        settings.saveSetting(null, PreferenceKey.STICKER_SHOP_NEW_BUTTON_BADGE, Boolean.toString(false));
    }
}
