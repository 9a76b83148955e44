/*
 * Returns a bitmap for an icon type. It first tries the current theme's profile thumbnail
 * drawable, keyed by the type's first default icon. Otherwise it uses a default resource chosen
 * from the type and the id, decoded once and kept in a static cache by resource id.
 */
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
    /**
     * Maps resource id to decoded Bitmap. Every access holds its monitor, and entries are never
     * removed here.
     */
    private static final SparseArray bitmapCache = new SparseArray();

    public static Bitmap loadBitmap(IconType2 type, String id)
    {
        // A switch on a null enum would throw, so null is mapped to UNDEFINED, which gets the
        // fallback resource.
        if (type == null)
            type = IconType2.UNDEFINED;
        Bitmap localBitmap;
        try
        {
            // A theme drawable that isn't a BitmapDrawable, or any other exception, falls through
            // to the default icon. A themed bitmap is returned without being cached.
            localBitmap = ((BitmapDrawable)ThemeManager.getThemeDrawable(ThemeKey.PROFILE_THUMBNAIL, getDefaultIconResId(type, 0))).getBitmap();
            if (localBitmap != null)
                return localBitmap;
        }
        catch (Exception localException)
        {
        }
        // The last character of the id picks one of four default icon variants
        int resId = getDefaultIconResId(type, StringUtils.isNotEmpty(id) ? id.charAt(-1 + id.length()) % 4 : 0);
        synchronized (bitmapCache)
        {
            localBitmap = (Bitmap)bitmapCache.get(resId);
        }
        if (localBitmap == null)
        {
            Bitmap decoded = BitmapFactory.decodeResource(ApplicationHolder.getApplication().getResources(), resId);
            if (decoded != null)
            {
                // Decoding happens outside the lock. If another thread cached this resource
                // meanwhile, its bitmap wins and the fresh copy is recycled, so one instance stays
                // in use.
                synchronized (bitmapCache)
                {
                    localBitmap = (Bitmap)bitmapCache.get(resId);
                    if (localBitmap == null)
                        bitmapCache.put(resId, decoded);
                }
                if (localBitmap != null)
                {
                    decoded.recycle();
                    return localBitmap;
                }
            }
            // A failed decode returns null and caches nothing, so the next call tries again.
            localBitmap = decoded;
        }
        return localBitmap;
    }

    /**
     * The variant comes from the id's last char code modulo 4. For id "ab", 'b' is 98 and 98 % 4 =
     * 2, so a PROFILE icon takes the case 2 resource. An empty id gives 0, the default case. Group
     * types ignore the variant.
     */
    private static int getDefaultIconResId(IconType2 type, int variant)
    {
        // Only the three profile groups depend on variant. Any value outside 1 to 3 picks the
        // first variant.
        switch (type)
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
            switch (variant)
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
            switch (variant)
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
        // Reached only by UNDEFINED, which includes a null type mapped in loadBitmap.
        default:
            return 2130838999;
        }
    }
}
