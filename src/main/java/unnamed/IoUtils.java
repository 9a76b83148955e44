package unnamed;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import jp.quatenex.line.barato.ApplicationHolder;

/** Stream and folder helpers; folders are kept under the app's files folder on external storage. */
public final class IoUtils {

    private IoUtils() {
    }

    /** The app's files folder on external storage, or its internal one while none is mounted. */
    public static String getRootPath() {
        Context context = ApplicationHolder.getContext();
        File root = context.getExternalFilesDir(null);
        return (root != null ? root : context.getFilesDir()).getAbsolutePath();
    }

    /** The folder name (relative to the root, unless absolute), made when missing; IOException when it cannot be. */
    public static File getDirectory(String name) throws IOException {
        File dir = resolve(name);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return dir;
    }

    private static File resolve(String name) {
        File dir = new File(name);
        return dir.isAbsolute() ? dir : new File(getRootPath(), name);
    }

    /** The folder's path, made when missing; the path is returned even when it cannot be made. */
    public static String getDirectoryPath(String name) {
        File dir = resolve(name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Deletes the folder with everything in it. */
    public static boolean deleteDirectory(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectory(child);
                } else {
                    child.delete();
                }
            }
        }
        return dir.delete();
    }

    /** Copies in to its end into out, and flushes out when asked. */
    public static long copy(InputStream in, OutputStream out, boolean flush) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            total += read;
        }
        if (flush) {
            out.flush();
        }
        return total;
    }

    /** Closes c, ignoring null and any failure. */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // Nothing more can be done with a stream that fails to close.
            }
        }
    }
}
