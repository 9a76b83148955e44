package unnamed;

import android.content.Context;

/**
 * How an ImageDownloader shows a picture: at most targetSize pixels on its longer side (a third of
 * the screen's width, the size of a grid cell), and with flags (0 for none) for the caller.
 */
public final class DownloadOptions {

    final int flags;
    final int targetSize;

    public DownloadOptions(int flags, Context context) {
        this.flags = flags;
        this.targetSize = Math.max(1, context.getResources().getDisplayMetrics().widthPixels / 3);
    }
}
