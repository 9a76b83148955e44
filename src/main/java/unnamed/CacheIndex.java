package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The HTTP cache data (expiry, ETag, Last-Modified) of the cached files, kept in memory and in an
 * info file beside each cache file, so that it survives a restart.
 */
final class CacheIndex {
    private final Map infos = new HashMap();

    static String getInfoFilePath(String filePath) {
        return filePath + ".info";
    }

    /**
     * The entry of the file, or null when none was saved or its info file can't be read.
     */
    final synchronized CacheInfo get(String filePath) {
        CacheInfo info = (CacheInfo) this.infos.get(filePath);
        if (info == null) {
            info = read(new File(getInfoFilePath(filePath)));
            if (info != null) {
                this.infos.put(filePath, info);
            }
        }
        return info;
    }

    final synchronized void put(String filePath, long expiresAt, String etag, String lastModified) {
        CacheInfo info = new CacheInfo();
        synchronized (info) {
            info.expiresAt = expiresAt;
            info.etag = etag;
            info.lastModified = lastModified;
        }
        this.infos.put(filePath, info);
        DataOutputStream out = null;
        try {
            out = new DataOutputStream(new FileOutputStream(getInfoFilePath(filePath)));
            out.writeLong(expiresAt);
            writeString(out, etag);
            writeString(out, lastModified);
        } catch (IOException e) {
            // Only the memory entry remains; the file is fetched again after a restart.
        } finally {
            IoUtils.closeQuietly(out);
        }
    }

    private static CacheInfo read(File file) {
        if (!file.isFile()) {
            return null;
        }
        DataInputStream in = null;
        try {
            in = new DataInputStream(new FileInputStream(file));
            CacheInfo info = new CacheInfo();
            synchronized (info) {
                info.expiresAt = in.readLong();
                info.etag = readString(in);
                info.lastModified = readString(in);
            }
            return info;
        } catch (IOException e) {
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    private static void writeString(DataOutputStream out, String value) throws IOException {
        out.writeBoolean(value != null);
        if (value != null) {
            out.writeUTF(value);
        }
    }

    private static String readString(DataInputStream in) throws IOException {
        return in.readBoolean() ? in.readUTF() : null;
    }
}
