/*
 * Names the two pager pages and thumbnail kinds, with codes 0 and 1 that the pager adapter matches
 * on. fromCode falls back to FRIEND, so fromCode(1) gives GROUP and fromCode(5) gives FRIEND.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

public enum ViewType
{
    FRIEND(0),
    GROUP(1);

    public final int code;

    private ViewType(int v)
    {
        code = v;
    }

    public static final ViewType fromCode(int v)
    {
        ViewType types[] = values();
        int i = types.length;
        for (int j = 0; j < i; j++)
        {
            ViewType type = types[j];
            if (type.code == v)
            {
                return type;
            }
        }

        return FRIEND;
    }
    
}
