/*
 * Opens its activity with the first path segment as the "subName" extra and reads the rest of the
 * path as string extras.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.content.Context;
import android.content.Intent;

final class PathSubNameSchemeAction extends ActivitySchemeAction
{
    public PathSubNameSchemeAction(String keyword, Class<?> activityClass)
    {
        super(keyword, activityClass);
    }

    @Override
    public final Intent resolveIntent(Context context, String path)
    {
        Intent intent = new Intent(context, activityClass);
        if (path.startsWith("/"))
        {
            path = path.substring(1);
        }
        String params = "";
        int lastIndex = path.indexOf('/');
        if (lastIndex >= 0)
        {
            String subName = path.substring(0, lastIndex);
            // For example, "/coupon/a=1&b=2" gives subName "coupon" with extras a="1" and b="2".
            // With no second slash, as in "/coupon", the whole remainder is the subName and no
            // pairs are read.
            params = path.substring(subName.length() + 1);
            path = subName;
        }
        intent.putExtra("subName", path);
        // remaining path is read as key=value pairs joined by '&'
        if (params.length() > 0)
        {
            for (String p : params.split("&"))
            {
                String[] keyValue = p.split("=");
                // Items that do not split into exactly two parts, such as "a", "a=" or "a=b=c",
                // are skipped. Values are not URL-decoded, and a key named "subName" overwrites
                // the extra set above.
                if (keyValue.length == 2)
                {
                    intent.putExtra(keyValue[0], keyValue[1]);
                }
            }
        }
        return intent;
    }
}
