/*
 * Pairs a menu action type with the string resource of its title.
 */
package jp.quatenex.myhome.android.activity.postend;

final class PostMenuItem
{
    final int type;
    final int titleResId;

    public PostMenuItem(int type, int titleResId)
    {
        this.type = type;
        this.titleResId = titleResId;
    }
}
