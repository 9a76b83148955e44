package jp.quatenex.line.barato.obs.net;

import android.util.Log;

/**
 * Hooks of the object storage's downloads that go through the image download configs. The
 * request needs nothing added here (the access headers are added when the HTTP request is built),
 * so setupRequest hands it on; the start of each download goes to the log.
 */
public final class ObsConnectionHelper {

    private ObsConnectionHelper() {
    }

    public static <T> T setupRequest(String url, T request, ObjectType type, boolean strictMode, boolean image) {
        return request;
    }

    public static void onDownloadStarted(String url) {
        Log.d(ObsDownloadHelper.TAG, "download started: " + url);
    }
}
