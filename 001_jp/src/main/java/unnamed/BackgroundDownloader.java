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
     * failed. A partly written file is removed.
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
        try {
            ObsDownloader.download(url, new FileOutputStream(file), listener, null, true, true, null);
            return file;
        } catch (IOException e) {
            file.delete();
        } catch (jp.quatenex.line.barato.obs.net.CancelledException e) {
            file.delete();
        }
        return null;
    }
}
