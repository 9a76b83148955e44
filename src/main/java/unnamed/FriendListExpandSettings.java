/*
 * Remembers whether each friend list section is expanded, mapping an int index to its
 * PreferenceKey and caching results per index in a SparseArray. Reads default to expanded; writes
 * update the cache only after a successful save.
 */
package unnamed;

import android.util.SparseArray;

import jp.quatenex.line.barato.model.PreferenceKey;

public final class FriendListExpandSettings
{

    public static boolean isExpanded(int index)
    {
        Boolean cached = (Boolean)cache.get(index);
        boolean result;
        if (cached != null)
        {
            result = cached.booleanValue();
        } else
        {
            // An index with no key, such as 9, is treated as expanded and cached; setExpanded
            // returns false for it.
            boolean expanded = true;
            PreferenceKey preferencekey = toSettingKey(index);
            if (preferencekey != null)
            {
                String stored = SettingDao.getInstance().getSetting(preferencekey);
                // Only a stored value other than "true" collapses the section; a missing value
                // keeps it expanded.
                if (stored != null && !Boolean.valueOf(stored).booleanValue())
                    expanded = false;
            }
            cache.put(index, Boolean.valueOf(expanded));
            result = expanded;
        }
        return result;
    }

    public static boolean setExpanded(int index, boolean expanded)
    {
        boolean saved = false;
        PreferenceKey preferencekey = toSettingKey(index);
        if (preferencekey != null && SettingDao.getInstance().saveSetting(null, preferencekey, String.valueOf(expanded)))
        {
            cache.put(index, Boolean.valueOf(expanded));
            saved = true;
        }
        return saved;
    }

    private static PreferenceKey toSettingKey(int index)
    {
        PreferenceKey preferencekey;
        switch (index)
        {
        default:
            preferencekey = null;
            break;

        case 0:
            preferencekey = PreferenceKey.FRIENDLIST_EXPAND_MINE;
            break;

        case 1:
            preferencekey = PreferenceKey.FRIENDLIST_EXPAND_GROUP;
            break;

        case 2:
            preferencekey = PreferenceKey.FRIENDLIST_EXPAND_NEW;
            break;

        case 3:
            preferencekey = PreferenceKey.FRIENDLIST_EXPAND_FAVORITE;
            break;

        // Indices 1 and 4 share the same stored key but have separate cache entries, so setting
        // one does not change the other's cached value.
        case 4:
            preferencekey = PreferenceKey.FRIENDLIST_EXPAND_GROUP;
            break;

        case 5:
            preferencekey = PreferenceKey.FRIENDLIST_EXPAND_FRIEND;
            break;

        case 6:
            preferencekey = PreferenceKey.FRIENDLIST_EXPAND_LOCAL_CONTACT;
            break;
        }
        return preferencekey;
    }

    private static final SparseArray cache = new SparseArray();


}
