/*
 * Opens a profile directly by mid when the path contains "/mid=".
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.content.Context;
import android.content.Intent;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDirectActivity;

final class ProfileMidSchemeAction extends BaseSchemeAction
{
    private final String keyword;

    public ProfileMidSchemeAction(String keyword)
    {
        this.keyword = keyword;
    }

    @Override
    public final String getKeyword()
    {
        return this.keyword;
    }

    @Override
    public final Intent resolveIntent(Context context, String path)
    {
        if ((path != null) && (path.contains("/mid=")))
        {
            // Every "mid=" and every "/" is removed, so "/mid=u123" yields "u123". Any text around
            // the marker is kept, with its slashes removed.
            String mid = path.replace("mid=", "").replace("/", "");
            if (mid != null)
            {
                Intent intent = ProfileDirectActivity.createIntent(context, mid);
                return intent;
            }
        }
        return null;
    }
}
