package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the image of one sticker of a message from the sticker CDN into its package folder, and
 * reports the sticker as downloaded once it is there. A failed fetch leaves no partial file.
 */
final class StickerDownloadTask implements Runnable {
    private static final int TIMEOUT_MILLIS = 30000;

    private final long packageId;
    private final long stickerId;

    StickerDownloadTask(long packageId, long stickerId) {
        this.packageId = packageId;
        this.stickerId = stickerId;
    }

    @Override
    public final void run() {
        File target = StickerFiles.getStickerFile(packageId, stickerId);
        try {
            if (fetch(StickerUrlBuilder.getStickerImageUrl(stickerId), target)) {
                StickerMessageManager.getInstance().onStickerDownloaded(stickerId);
            }
        } catch (IOException e) {
            new File(target.getPath() + ".part").delete();
            target.delete();
        }
    }

    private static boolean fetch(String url, File target) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            File dir = target.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File partial = new File(target.getPath() + ".part");
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(partial);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
                in.close();
            }
            if (!partial.renameTo(target)) {
                partial.delete();
                throw new IOException("cannot write " + target);
            }
            return true;
        } finally {
            connection.disconnect();
        }
    }
}
