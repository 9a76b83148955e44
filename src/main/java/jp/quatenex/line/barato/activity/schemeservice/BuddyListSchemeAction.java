/*
 * Opens the buddy list for its keyword and passes on whether the request came from a push; the
 * path is ignored.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.content.Context;

import jp.quatenex.line.barato.activity.helper.BuddyListLauncher;

final class BuddyListSchemeAction implements SchemeAction
{
    private final String keyword;

    public BuddyListSchemeAction(String keyword)
    {
        this.keyword = keyword;
    }

    @Override
    public final String getKeyword()
    {
        return this.keyword;
    }

    @Override
    public final boolean handle(Context context, String path, boolean fromPush)
    {
        try
        {
            BuddyListLauncher.launchBuddyList(context, fromPush);
            return true;
        }
        catch (Exception e)
        {
        }
        // Any exception from the launcher is swallowed and reported only as a false result.
        return false;
    }
}
