package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import jp.quatenex.line.barato.obs.net.ObsDownloader;
import jp.quatenex.line.barato.obs.net.ProgressListener;

/**
 * Downloads gallery images (chat images from the object storage) into the files their request
 * names, off the main thread of its caller.
 */
public class BackgroundDownloader {

    /**
     * Downloads url into the file that options name under "cacheFilePath"; null when the download
     * failed. The bytes go to a side file that takes the name only when complete, so a reader
     * never finds a partly written file; a partly written side file is removed.
     */
    public File download(String url, Map options, final DownloadProgressCallback callback) {
        Object path = options == null ? null : options.get("cacheFilePath");
        if (url == null || path == null) {
            return null;
        }
        File file = new File(path.toString());
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        ProgressListener listener = callback == null ? null : new ProgressListener() {
            @Override
            public void onProgress(final long transferred, final long total) {
                callback.onProgress(new DownloadProgress() {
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
        };
        // a side file of its own: another page may be fetching the same photo at the same time
        File part = new File(file.getPath() + "." + Thread.currentThread().getId() + ".part");
        try {
            ObsDownloader.download(url, new FileOutputStream(part), listener, null, true, true, null);
            if (part.renameTo(file)) {
                return file;
            }
        } catch (IOException e) {
            // reported as a failed download below
        } catch (jp.quatenex.line.barato.obs.net.CancelledException e) {
            // reported as a failed download below
        }
        part.delete();
        return null;
    }
}
