package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import jp.quatenex.line.barato.obs.net.CancelCheck;
import jp.quatenex.line.barato.obs.net.OBSUploader;
import jp.quatenex.line.barato.obs.net.ObsRequest;
import jp.quatenex.line.barato.obs.service.ObsUrlBuilder;

/**
 * Uploads one picked and cropped photo to object storage under "service/sid/objectId", sending
 * the home's channel token, on a background thread. The listener hears on the main thread whether
 * the photo arrived; a failed or closed upload counts as cancelled.
 */
public final class PhotoUploader implements CancelCheck {

    /** Told how an upload ended. */
    public interface Listener {
        void onUploadSucceeded();

        void onUploadCancelled();
    }

    private final Activity activity;
    private final Listener listener;
    private volatile boolean closed;
    private AsyncTask<Void, Void, Boolean> task;

    public PhotoUploader(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public final void upload(final Uri photo, final String service, final String sid, final String objectId,
            final String channelToken) {
        task = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("X-Line-ChannelToken", channelToken);
                    String url = ObsUrlBuilder.buildUrl(service + "/" + sid, objectId);
                    int status = OBSUploader.uploadFileWithHeaders(url, 0L, new File(photo.getPath()),
                            new ObsRequest().setOid(objectId), null, PhotoUploader.this, headers);
                    return status >= 200 && status < 300;
                } catch (Exception e) {
                    return Boolean.FALSE;
                }
            }

            @Override
            protected void onPostExecute(Boolean uploaded) {
                if (uploaded && !closed && !activity.isFinishing()) {
                    listener.onUploadSucceeded();
                } else {
                    listener.onUploadCancelled();
                }
            }
        };
        task.execute();
    }

    /** Stops an upload that is still running; the listener is not told again. */
    public final void close() {
        closed = true;
        if (task != null) {
            task.cancel(true);
        }
    }

    @Override
    public final boolean isCancelled() {
        return closed;
    }

    @Override
    public final String getCancelReason() {
        return closed ? "closed" : null;
    }
}
