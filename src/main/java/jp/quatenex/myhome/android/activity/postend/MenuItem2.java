package jp.quatenex.myhome.android.activity.postend;

/**
 * Menu entry: type selects the action, titleResId is the label's string resource.
 */
final class MenuItem2
{
    final int type;
    final int titleResId;

    public MenuItem2(int type, int titleResId)
    {
        this.type = type;
        this.titleResId = titleResId;
    }
}
