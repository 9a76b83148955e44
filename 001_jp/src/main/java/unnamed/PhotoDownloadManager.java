package unnamed;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.quatenex.line.barato.obs.net.CancelledException;
import jp.quatenex.line.barato.obs.net.ObsDownloader;

/**
 * The full-size photos of a group's albums on the device: each photo is kept as "<oid>.jpg" in the
 * group's folder under the pictures folder, so a photo that was fetched once is saved on the
 * device.
 */
public final class PhotoDownloadManager {

    private final File dir;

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
}
