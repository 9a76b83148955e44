package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

import jp.quatenex.myhome.android.activity.photoviewer.ThumbnailCallback;

/** Downloads the thumbnail at the given address and hands it to the callback; null on failure. */
public final class ThumbnailDownloadTask extends AsyncTask<String, Void, Bitmap> {
    private final ThumbnailCallback callback;

    public ThumbnailDownloadTask(ThumbnailCallback callback) {
        this.callback = callback;
    }

    @Override
    protected final Bitmap doInBackground(String... urls) {
        InputStream in = null;
        try {
            in = new URL(urls[0]).openStream();
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    @Override
    protected final void onPostExecute(Bitmap thumbnail) {
        callback.onThumbnailLoaded(thumbnail);
    }
}
