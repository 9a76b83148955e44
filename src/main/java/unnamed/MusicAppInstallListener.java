package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;

import jp.quatenex.line.barato.util.AppLauncher;

/**
 * Button of the "music app not installed" dialog: opens the store page of the music app.
 */
final class MusicAppInstallListener implements DialogInterface.OnClickListener {
    private final Context context;

    MusicAppInstallListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            context.startActivity(AppLauncher.getMarketIntent(MusicManager.getSourceId()));
        } catch (ActivityNotFoundException e) {
            // No store app on this device.
        }
    }
}
