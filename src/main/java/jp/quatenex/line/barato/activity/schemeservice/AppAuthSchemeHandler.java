/*
 * Passes the scheme path to AppAuthActivity.launchFromUri and returns its result as the handled
 * flag; the fromPush flag is not used.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.content.Context;

import jp.quatenex.line.barato.activity.channel.app2app.AppAuthActivity;

public final class AppAuthSchemeHandler implements SchemeHandler
{
    @Override
    public final boolean handle(Context context, String path, boolean fromPush)
    {
        return AppAuthActivity.launchFromUri(context, path);
    }
}
