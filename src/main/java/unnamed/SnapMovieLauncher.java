package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

import jp.quatenex.line.barato.common.access.LineAccessHelper;
import jp.quatenex.line.barato.common.passlock.PassLockManager;

/**
 * Records a snap movie, a short clip, with the device's video recorder; the clip comes back to the
 * activity under requestCode. A post's clip is kept to SNAP_SECONDS.
 */
public final class SnapMovieLauncher {
    static final int SNAP_SECONDS = 15;

    private SnapMovieLauncher() {
    }

    /** False when the user is not signed in or no recorder is installed. */
    public static boolean launch(Activity activity, int requestCode, LineAccessHelper access, boolean forPost) {
        if (!access.isAvailable()) {
            return false;
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (forPost) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, SNAP_SECONDS);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
            PassLockManager.getInstance().skipNextLock();
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
