package unnamed;

import android.media.MediaMetadataRetriever;

import java.io.File;

/**
 * Tells a snap movie, the short clip that SnapMovieLauncher records for a post, from other videos:
 * a readable video file no longer than SnapMovieLauncher.SNAP_SECONDS.
 */
public final class MediaFileChecker {

    private MediaFileChecker() {
    }

    public static boolean isSnapMovie(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration != null && Long.parseLong(duration) <= SnapMovieLauncher.SNAP_SECONDS * 1000L;
        } catch (RuntimeException e) {
            // not a video the platform can read
            return false;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // already released
            }
        }
    }
}
