package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Shows small copies of pictures (content:, file: or http: addresses) in image views, reading
 * them off the main thread. A view that was handed another address meanwhile keeps that one.
 */
public final class ImageDownloader {

    public void displayImage(final String uri, final ImageView view, final DownloadOptions options) {
        view.setTag(uri);
        view.setImageDrawable(null);
        if (uri == null) {
            return;
        }
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                try {
                    BitmapFactory.Options bounds = new BitmapFactory.Options();
                    bounds.inJustDecodeBounds = true;
                    decode(view, uri, bounds);
                    BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                    decodeOptions.inSampleSize = 1;
                    while (Math.max(bounds.outWidth, bounds.outHeight) / (decodeOptions.inSampleSize * 2) >= options.targetSize) {
                        decodeOptions.inSampleSize *= 2;
                    }
                    return decode(view, uri, decodeOptions);
                } catch (IOException e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (uri.equals(view.getTag())) {
                    view.setImageBitmap(bitmap);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    static Bitmap decode(ImageView view, String uri, BitmapFactory.Options options) throws IOException {
        InputStream in = uri.startsWith("http")
                ? new URL(uri).openStream()
                : view.getContext().getContentResolver().openInputStream(Uri.parse(uri));
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
