/*
 * Dialog button handler that opens AppConfig.UPDATE_URL through an ACTION_VIEW intent and then
 * finishes the activity it was given.
 */
package jp.quatenex.line.barato.channel.plugin;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import jp.quatenex.line.barato.AppConfig;

final class UpdateClickListener implements DialogInterface.OnClickListener {
    final UpdateDialogRunnable parent;
    final Activity activity;

    UpdateClickListener(final UpdateDialogRunnable parent, final Activity activity) {
        this.parent = parent;
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri
                .parse(AppConfig.UPDATE_URL)));
        // Finishing right after startActivity closes the current screen while the viewer for the
        // update address opens.
        this.activity.finish();
    }
}
