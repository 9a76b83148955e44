package unnamed;

import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * File and directory helpers. Failures are logged and reported through the return value; only
 * getStorageDir throws a checked exception.
 */
public final class FileUtils {

    private static final String TAG = "FileUtils";

    private static final String ASSET_PREFIX = "file:///android_asset/";

    private FileUtils() {
    }

    /** Deletes a file, or an empty directory. */
    public static boolean delete(final File file) {
        return file != null && file.exists() && file.delete();
    }

    public static boolean deleteFile(final File file) {
        return delete(file);
    }

    /** Deletes file; a directory loses its contents first when recursive is set. */
    public static boolean delete(final File file, final boolean recursive) {
        return delete(file, null, recursive);
    }

    /**
     * Deletes target. For a directory, only the children that filter accepts (all of them for a
     * null filter) go, recursively when recursive is set; the directory itself goes once it is
     * empty.
     */
    public static boolean delete(final File target, final FileFilter filter, final boolean recursive) {
        if (target == null || !target.exists()) {
            return false;
        }
        if (target.isDirectory()) {
            File[] children = filter == null ? target.listFiles() : target.listFiles(filter);
            if (children != null) {
                for (File child : children) {
                    if (child.isDirectory()) {
                        if (recursive) {
                            delete(child, filter, true);
                        }
                    } else if (!child.delete()) {
                        Log.w(TAG, "cannot delete " + child);
                    }
                }
            }
            String[] left = target.list();
            if (left != null && left.length > 0) {
                return false;
            }
        }
        return target.delete();
    }

    public static boolean deleteRecursive(final File target, final FileFilter filter, final boolean recursive) {
        return delete(target, filter, recursive);
    }

    /** Deletes the children of dir that filter accepts; dir itself stays. */
    public static void deleteFiles(final File dir, final FileFilter filter, final boolean recursive) {
        clearDirectory(dir, filter, recursive);
    }

    public static void clearDirectory(final File dir, final FileFilter filter, final boolean recursive) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = filter == null ? dir.listFiles() : dir.listFiles(filter);
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                if (recursive) {
                    delete(child, filter, true);
                }
            } else {
                child.delete();
            }
        }
    }

    /** Deletes every child of root except the listed files, recursively when recursive is set. */
    public static void deleteExcept(final File root, final File[] keep, final boolean recursive) {
        final List<File> kept = keep == null ? new ArrayList<File>() : Arrays.asList(keep);
        clearDirectory(root, new FileFilter() {
            @Override
            public boolean accept(File file) {
                return !kept.contains(file);
            }
        }, recursive);
    }

    /** Creates dir with its parents; with clear set, the files that filter accepts are removed. */
    public static void prepareDirectory(final File dir, final FileFilter filter, final boolean clear) {
        createDir(dir, true);
        if (clear) {
            clearDirectory(dir, filter, true);
        }
    }

    public static boolean createDir(final File dir, final boolean withParents) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory()) {
            return true;
        }
        return withParents ? dir.mkdirs() : dir.mkdir();
    }

    /** Copies a file; returns false when it fails. */
    public static boolean copy(final File from, final File to) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            Log.w(TAG, "copy failed: " + from + " -> " + to, e);
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    public static boolean copyFile(final String fromPath, final String toPath) {
        return copy(new File(fromPath), new File(toPath));
    }

    /** The files under dir, descending into subdirectories when recursive is set. */
    public static List<File> listFiles(final File dir, final boolean recursive) {
        List<File> result = new ArrayList<File>();
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    if (recursive) {
                        result.addAll(listFiles(child, true));
                    }
                } else {
                    result.add(child);
                }
            }
        }
        return result;
    }

    /** Reads one serialized object from the file at path; null when it cannot be read. */
    public static Object readObject(final String path) {
        ObjectInputStream in = null;
        FileInputStream fileIn = null;
        try {
            fileIn = new FileInputStream(path);
            in = new ObjectInputStream(fileIn);
            return in.readObject();
        } catch (Exception e) {
            Log.w(TAG, "readObject failed: " + path, e);
            return null;
        } finally {
            close(in);
            close(fileIn);
        }
    }

    /** False for a null file. */
    public static boolean exists(final File file) {
        return file != null && file.exists();
    }

    /** The file that the uri names; IOException for a uri that names no file. */
    public static File fromUri(final Uri uri) throws IOException {
        if (uri.getPath() == null) {
            throw new IOException("no file for " + uri);
        }
        return new File(uri.getPath());
    }

    /** The size of a file, or the total size of a directory's files. */
    public static long getSize(final File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0L;
        for (File child : listFiles(file, true)) {
            size += child.length();
        }
        return size;
    }

    public static long getSize(final String path) {
        return path == null ? 0L : getSize(new File(path));
    }

    /** The path below the asset root for a file:///android_asset/ URL, else null. */
    public static String toAssetPath(final String url) {
        if (url == null || !url.startsWith(ASSET_PREFIX)) {
            return null;
        }
        return url.substring(ASSET_PREFIX.length());
    }

    /** The part after the last dot of name, lower case; "" when there is none. */
    public static String getExtension(final String name) {
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        return dot < 0 || dot == name.length() - 1 ? "" : name.substring(dot + 1).toLowerCase();
    }

    /** Free bytes on the file system that holds path; 0 when it cannot be read. */
    public static long getFreeSpace(final String path, final boolean onlyAvailable) {
        if (path == null || path.length() == 0) {
            return 0L;
        }
        try {
            StatFs stat = new StatFs(path);
            long blocks = onlyAvailable ? stat.getAvailableBlocksLong() : stat.getFreeBlocksLong();
            return blocks * stat.getBlockSizeLong();
        } catch (IllegalArgumentException e) {
            return 0L;
        }
    }

    public static long getAvailableSpace(final String path, final boolean includeReserved) {
        return getFreeSpace(path, !includeReserved);
    }

    /** The app's media folder on external storage, created when missing; ImageFileException when it cannot be. */
    public static File getStorageDir() throws ImageFileException {
        File dir = new File(Environment.getExternalStorageDirectory(),
                ApplicationHolder.getApplication().getPackageName());
        if (!createDir(dir, true)) {
            throw new ImageFileException("cannot create " + dir);
        }
        return dir;
    }

    private static void close(final java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
