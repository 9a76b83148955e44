package jp.quatenex.line.barato.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;

import jp.quatenex.line.barato.util.AppLauncher;

/**
 * The "no camera app" dialog's positive button: opens the store page of the camera app.
 */
final class OverlayClickListener implements DialogInterface.OnClickListener {
    final PhotoActivity activity;

    OverlayClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            activity.startActivity(AppLauncher.getMarketIntent("jp.quatenex.linecamera.android"));
        } catch (ActivityNotFoundException e) {
            // no store on the device
        }
    }
}
