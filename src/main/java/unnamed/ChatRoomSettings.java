/*
 * Caches chat room preferences (font size, enter-to-send, orientation, sticker preview) in static
 * fields backed by SettingDao. Getters load from storage once and then use the cache. Setters save
 * the value as a string and update the cache only when saveSetting returns true, so a failed save
 * leaves the old cached value in place. Auto-resend and prefetch type are never cached, and
 * prefetch type also depends on a server setting. The fields are plain statics with no locking.
 */
package unnamed;

import jp.quatenex.line.barato.model.PreferenceKey;

public final class ChatRoomSettings
{

    public static FontSize getFontSize()
    {
        if (fontSize == null)
        {
            String value = SettingDao.getInstance().getSetting(PreferenceKey.CHATROOM_FONT_SIZE);
            if (value != null)
            {
                // A stored number outside 0–3, for example "7", makes fromValue return null, so
                // this call returns null and the next call reads storage again.
                fontSize = FontSize.fromValue(Integer.valueOf(NumberParser.parseInt(value, 0)));
            } else
            {
                // Nothing stored means MEDIUM; this default is cached but not saved.
                fontSize = FontSize.MEDIUM;
            }
        }
        return fontSize;
    }

    public static boolean setFontSize(int i)
    {
        boolean saved;
        if (saveIntSetting(PreferenceKey.CHATROOM_FONT_SIZE, i))
        {
            // An out-of-range i such as 5 is saved but leaves fontSize null, so later reads reload
            // "5" and still return null.
            fontSize = FontSize.fromValue(Integer.valueOf(i));
            saved = true;
        } else
        {
            saved = false;
        }
        return saved;
    }

    public static boolean isEnterSend()
    {
        if (!enterSendLoaded)
        {
            // Set before the read, so even a missing value is loaded only once.
            enterSendLoaded = true;
            String value = SettingDao.getInstance().getSetting(PreferenceKey.CHATROOM_ENTER_SEND);
            // Only a stored text that Boolean.valueOf accepts as true (any case of "true") enables
            // it; missing or other text gives false.
            if (value == null || !Boolean.valueOf(value).booleanValue())
            {
                enterSend = false;
            } else
            {
                enterSend = true;
            }
        }
        return enterSend;
    }

    public static boolean setEnterSend(boolean flag)
    {
        boolean saved;
        if (saveBooleanSetting(PreferenceKey.CHATROOM_ENTER_SEND, flag))
        {
            enterSendLoaded = true;
            enterSend = flag;
            saved = true;
        } else
        {
            saved = false;
        }
        return saved;
    }

    public static Boolean getAutoResend()
    {
        Boolean autoResend;
        // Read on every call; null tells the caller nothing was ever saved, separate from a saved
        // false.
        String value = SettingDao.getInstance().getSetting(PreferenceKey.CHATROOM_AUTO_RESEND);
        if (value != null)
        {
            autoResend = Boolean.valueOf(value);
        } else
        {
            autoResend = null;
        }
        return autoResend;
    }

    public static boolean setAutoResend(boolean flag)
    {
        return saveBooleanSetting(PreferenceKey.CHATROOM_AUTO_RESEND, flag);
    }

    public static ScreenOrientation getOrientation()
    {
        if (orientation == null)
        {
            // fromString gives AUTO for a missing or non-numeric value but null for an unknown
            // number, in which case the next call reads storage again.
            orientation = ScreenOrientation.fromString(SettingDao.getInstance().getSetting(PreferenceKey.CHATROOM_ORIENTATION_FIXED));
        }
        return orientation;
    }

    public static boolean setOrientation(int i)
    {
        String value;
        boolean saved;
        value = String.valueOf(i);
        if (SettingDao.getInstance().saveSetting(null, PreferenceKey.CHATROOM_ORIENTATION_FIXED, value))
        {
            // Parses the same string that was just saved, so the cache matches what a fresh load
            // would produce.
            orientation = ScreenOrientation.fromString(value);
            saved = true;
        } else
        {
            saved = false;
        }
        return saved;
    }

    public static boolean isStickerPreview()
    {
        if (!stickerPreviewLoaded)
        {
            stickerPreviewLoaded = true;
            String value = SettingDao.getInstance().getSetting(PreferenceKey.CHATROOM_STICKER_PREVIEW);
            // The opposite default from enter-to-send: missing means true, and any stored text
            // other than "true" means false.
            if (value != null && !Boolean.valueOf(value).booleanValue())
            {
                stickerPreview = false;
            } else
            {
                stickerPreview = true;
            }
        }
        return stickerPreview;
    }

    public static boolean setStickerPreview(boolean flag)
    {
        boolean saved;
        if (saveBooleanSetting(PreferenceKey.CHATROOM_STICKER_PREVIEW, flag))
        {
            stickerPreviewLoaded = true;
            stickerPreview = flag;
            saved = true;
        } else
        {
            saved = false;
        }
        return saved;
    }

    public static int getPrefetchType()
    {
        int i = 0;
        // Only server values 1 or 2 enable prefetch; any other server value returns 0 whatever the
        // user stored. With server 1: nothing stored (-1) returns 1, stored 2 returns 2, stored 0
        // returns 1.
        int j = ServerManager.getInstance().serverSettings.bgPrefetch;
        if (j == 2 || j == 1)
        {
            i = SettingDao.getInstance().getIntSetting(PreferenceKey.CHATROOM_PREFETCH_TYPE, -1);
            if (i >= 0)
            {
                if (i == 2)
                {
                    i = 2;
                } else
                {
                    i = 1;
                }
            } else
            {
                i = j;
            }
        }
        return i;
    }

    public static boolean setPrefetchType(int i)
    {
        // Not cached; getPrefetchType reads the stored value on every call.
        return saveIntSetting(PreferenceKey.CHATROOM_PREFETCH_TYPE, i);
    }

    private static boolean saveBooleanSetting(PreferenceKey preferencekey, boolean flag)
    {
        return SettingDao.getInstance().saveSetting(null, preferencekey, String.valueOf(flag));
    }

    private static boolean saveIntSetting(PreferenceKey preferencekey, int i)
    {
        return SettingDao.getInstance().saveSetting(null, preferencekey, String.valueOf(i));
    }

    private static FontSize fontSize;
    private static boolean enterSendLoaded;
    private static boolean enterSend;
    private static boolean stickerPreviewLoaded;
    private static boolean stickerPreview;
    private static ScreenOrientation orientation = null;
}
