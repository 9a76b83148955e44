package jp.quatenex.grouphome.android.view;

/**
 * The tabs of a group home: its notes, its albums and its members.
 */
public enum GroupHomeTab
{
    TAB_NOTE,
    TAB_ALBUM,
    TAB_MEMBER
}
