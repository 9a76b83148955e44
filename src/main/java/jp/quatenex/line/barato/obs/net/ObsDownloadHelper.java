package jp.quatenex.line.barato.obs.net;

import android.util.Log;

/**
 * Hooks of the object storage's downloads that go through the cache listeners. The object
 * storage's reply needs no rewriting, so filterResponse hands the result on; the end of each
 * download goes to the log.
 */
public final class ObsDownloadHelper {

    static final String TAG = "obs";

    private ObsDownloadHelper() {
    }

    public static <T> T filterResponse(String url, T result, ObjectType type, boolean forceReload, boolean image) {
        return result;
    }

    public static void onDownloaded(String url) {
        Log.d(TAG, "downloaded: " + url);
    }
}
