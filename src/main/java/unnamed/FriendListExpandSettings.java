package unnamed;

import android.util.SparseArray;

import jp.quatenex.line.barato.model.PreferenceKey;

public final class FriendListExpandSettings
{

    /**
     * Sections default to expanded; only a stored value other than "true" collapses one. The
     * result is cached per index, and an index with no key always caches true.
     */
    public static boolean isExpanded(int i)
    {
        Boolean cached = (Boolean)cache.get(i);
        boolean flag;
        if (cached != null)
        {
            flag = cached.booleanValue();
        } else
        {
            boolean expanded = true;
            PreferenceKey preferencekey = toSettingKey(i);
            if (preferencekey != null)
            {
                String s = SettingDao.getInstance().getSetting(preferencekey);
                if (s != null && !Boolean.valueOf(s).booleanValue())
                    expanded = false;
            }
            cache.put(i, Boolean.valueOf(expanded));
            flag = expanded;
        }
        return flag;
    }

    /**
     * An unknown index returns false and caches nothing. The cache changes only after a successful
     * save.
     */
    public static boolean setExpanded(int i, boolean flag)
    {
        boolean saved = false;
        PreferenceKey preferencekey = toSettingKey(i);
        if (preferencekey != null && SettingDao.getInstance().saveSetting(null, preferencekey, String.valueOf(flag)))
        {
            cache.put(i, Boolean.valueOf(flag));
            saved = true;
        }
        return saved;
    }

    /**
     * Indexes 1 and 4 share FRIENDLIST_EXPAND_GROUP in storage. The cache is keyed by index, so
     * setting one does not update a cached value for the other.
     */
    private static PreferenceKey toSettingKey(int i)
    {
        PreferenceKey preferencekey;
        switch (i)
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
