package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;

public final class IconBitmapLoader
{
    private static final SparseArray bitmapCache = new SparseArray();

    /**
     * A null type is treated as UNDEFINED. The themed thumbnail is tried first, and any failure,
     * including a drawable that isn't a BitmapDrawable, falls through to the default icons.
     */
    public static Bitmap loadBitmap(IconType2 paramIconType, String paramString)
    {
        if (paramIconType == null)
            paramIconType = IconType2.UNDEFINED;
        Bitmap localBitmap;
        try
        {
            localBitmap = ((BitmapDrawable)ThemeManager.getThemeDrawable(ThemeKey.PROFILE_THUMBNAIL, getDefaultIconResId(paramIconType, 0))).getBitmap();
            if (localBitmap != null)
                return localBitmap;
        }
        catch (Exception localException)
        {
        }
        // The last character of the name picks one of four default icon variants
        int i = getDefaultIconResId(paramIconType, StringUtils.isNotEmpty(paramString) ? paramString.charAt(-1 + paramString.length()) % 4 : 0);
        synchronized (bitmapCache)
        {
            localBitmap = (Bitmap)bitmapCache.get(i);
        }
        if (localBitmap == null)
        {
            // Decoding happens outside the lock, so two threads may both decode the same icon.
            Bitmap localBitmap2 = BitmapFactory.decodeResource(ApplicationHolder.getApplication().getResources(), i);
            if (localBitmap2 != null)
            {
                synchronized (bitmapCache)
                {
                    localBitmap = (Bitmap)bitmapCache.get(i);
                    // The first bitmap cached for an id wins. A thread that loses the race
                    // recycles its own copy and returns the cached one.
                    if (localBitmap == null)
                        bitmapCache.put(i, localBitmap2);
                }
                if (localBitmap != null)
                {
                    localBitmap2.recycle();
                    return localBitmap;
                }
            }
            // A failed decode returns null and leaves nothing in the cache.
            localBitmap = localBitmap2;
        }
        return localBitmap;
    }

    private static int getDefaultIconResId(IconType2 paramIconType, int paramInt)
    {
        // Only the three profile groups depend on paramInt. Any value outside 1 to 3 picks the
        // first variant.
        switch (paramIconType)
        {
        case GROUP:
        case GROUP_TALK_LIST:
        case ROOM:
            return 2130838401;
        case LARGE_GROUP:
        case DASHBOARD_GROUP:
            return 2130838400;
        case PROFILE:
        case PROFILE_TALK_LIST:
        case TALK_CONTACT:
            switch (paramInt)
            {
            case 1:
                return 2130840245;
            case 2:
                return 2130840246;
            case 3:
                return 2130840247;
            default:
                return 2130840244;
            }
        case LARGE_PROFILE:
        case DASHBOARD_PROFILE:
            switch (paramInt)
            {
            case 1:
                return 2130840241;
            case 2:
                return 2130840242;
            case 3:
                return 2130840243;
            default:
                return 2130840240;
            }
        default:
            return 2130838999;
        }
    }
}
