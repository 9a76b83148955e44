/*
 * Update button listener that opens a fixed market URI for this package with a VIEW intent, then
 * finishes the notice activity.
 */
package jp.quatenex.line.barato.activity.exception;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class MarketLaunchClickListener
    implements android.view.View.OnClickListener
{
    final VersionUpNoticeActivity activity;

    MarketLaunchClickListener(VersionUpNoticeActivity versionupnoticeactivity)
    {
        activity = versionupnoticeactivity;
    }

    @Override
    public final void onClick(View view)
    {
        Uri uri = Uri.parse("market://details?id=jp.quatenex.line.barato");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // If no app can handle the URI, startActivity throws ActivityNotFoundException and finish
        // is not reached.
        activity.startActivity(intent);
        activity.finish();
    }
}
