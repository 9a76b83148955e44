package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a rich message's image and decodes it off the main thread; the holder gets it only
 * while it still shows the same message, and shows its retry view when the fetch failed.
 */
final class RichImageDownloadTask extends AsyncTask<String, Void, Bitmap> {
    final RichMessageHolder holder;
    final long localId;

    RichImageDownloadTask(RichMessageHolder holder, long localId) {
        this.holder = holder;
        this.localId = localId;
    }

    @Override
    protected final Bitmap doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected final void onPostExecute(Bitmap bitmap) {
        if (isCancelled() || holder.localId != localId) {
            return;
        }
        if (bitmap != null) {
            holder.applyBitmap(bitmap);
        } else {
            holder.showRetryView();
        }
    }
}
