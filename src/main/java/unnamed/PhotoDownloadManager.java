package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jp.quatenex.line.barato.obs.net.CancelledException;
import jp.quatenex.line.barato.obs.net.ObsDownloader;

/**
 * The full-size photos of a group's albums on the device: each photo is kept as "<oid>.jpg" in the
 * group's folder under the pictures folder, so a photo that was fetched once is saved on the
 * device. load shows a photo in a view, fetching it first when needed.
 */
public final class PhotoDownloadManager {

    private final File dir;
    private final Map<String, AsyncTask> loads = new HashMap<String, AsyncTask>();

    public PhotoDownloadManager(String groupId) {
        dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "album/" + groupId);
    }

    /** The file of the photo at url (an album download address); it may not exist yet. */
    File fileFor(String url) {
        String oid = Uri.parse(url).getQueryParameter("oid");
        return new File(dir, (TextUtils.isEmpty(oid) ? Integer.toHexString(url.hashCode()) : oid) + ".jpg");
    }

    /** The photo at url when it is on the device, else null. */
    public File getCachedFile(String url) {
        File file = fileFor(url);
        return file.exists() ? file : null;
    }

    public boolean isCached(String url) {
        return getCachedFile(url) != null;
    }

    /**
     * Fetches the photo at url of album albumId onto the device, telling listener how far it got;
     * null when the fetch failed (a partly written file is removed).
     */
    public File download(String albumId, String url, final ProgressListener listener) {
        File file = fileFor(url);
        dir.mkdirs();
        try {
            ObsDownloader.download(url, new FileOutputStream(file), new jp.quatenex.line.barato.obs.net.ProgressListener() {
                @Override
                public void onProgress(final long transferred, final long total) {
                    if (listener != null) {
                        listener.onProgress(new DownloadProgress() {
                            @Override
                            public long getTotal() {
                                return total;
                            }

                            @Override
                            public long getDownloaded() {
                                return transferred;
                            }
                        });
                    }
                }
            }, null, true, true, null);
            return file;
        } catch (IOException e) {
            file.delete();
        } catch (CancelledException e) {
            file.delete();
        }
        return null;
    }

    /**
     * Shows the photo at url in view, scaled down to the screen, fetching it first when it is not
     * on the device. progress hears the fetch and, at the end, the whole size; onError (may be
     * null) runs when the photo cannot be had.
     */
    public synchronized void load(final ImageView view, final String url, final String albumId, String groupId,
            final ProgressListener progress, final Runnable onError) {
        cancel(url);
        AsyncTask<Void, Void, Bitmap> task = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                File file = getCachedFile(url);
                if (file == null) {
                    file = download(albumId, url, progress);
                }
                if (file == null || isCancelled()) {
                    return null;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                int screen = Math.max(view.getResources().getDisplayMetrics().widthPixels,
                        view.getResources().getDisplayMetrics().heightPixels);
                int sample = 1;
                while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= screen) {
                    sample *= 2;
                }
                options = new BitmapFactory.Options();
                options.inSampleSize = sample;
                return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                forget(url, this);
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                    if (progress != null) {
                        progress.onProgress(new DownloadProgress() {
                            @Override
                            public long getTotal() {
                                return 1L;
                            }

                            @Override
                            public long getDownloaded() {
                                return 1L;
                            }
                        });
                    }
                } else if (onError != null) {
                    onError.run();
                }
            }
        };
        loads.put(url, task);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private synchronized void forget(String url, AsyncTask task) {
        if (loads.get(url) == task) {
            loads.remove(url);
        }
    }

    /** Stops showing the photo at url, if it is still being loaded. */
    public synchronized void cancel(String url) {
        AsyncTask task = loads.remove(url);
        if (task != null) {
            task.cancel(true);
        }
    }

    /** Stops every load, e.g. when the viewer closes. */
    public synchronized void release() {
        for (AsyncTask task : loads.values()) {
            task.cancel(true);
        }
        loads.clear();
    }
}
