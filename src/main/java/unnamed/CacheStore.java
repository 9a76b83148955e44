package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Objects kept on disk between runs, one directory for each CacheType and one file for each key.
 * An entry older than its type's maximum age reads as missing; gc deletes such files.
 */
public final class CacheStore {
    /** How long entries of a type without its own maximum age are kept. */
    private static final long DEFAULT_MAX_AGE = 864000000L;

    private CacheStore() {
    }

    private static File file(CacheType type, String key) {
        return new File(type.directory, key);
    }

    /** Keeps value under key; a null value drops the entry. */
    public static synchronized void put(CacheType type, String key, Object value) {
        File file = file(type, key);
        if (value == null) {
            file.delete();
            return;
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream fileOut = new FileOutputStream(file); ObjectOutputStream out = new ObjectOutputStream(fileOut)) {
            out.writeObject(value);
        } catch (Exception e) {
            file.delete();
        }
    }

    /** The entry, or null when there is none, it expired or it cannot be read. */
    public static synchronized Object get(CacheType type, String key) {
        File file = file(type, key);
        if (!file.isFile() || isExpired(type, file)) {
            return null;
        }
        try (FileInputStream fileIn = new FileInputStream(file); ObjectInputStream in = new ObjectInputStream(fileIn)) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public static synchronized void clearAll() {
        for (CacheType type : CacheType.values()) {
            File[] files = new File(type.directory).listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                files[i].delete();
            }
        }
    }

    /** Deletes the expired entries of every type. */
    public static synchronized void gc() {
        for (CacheType type : CacheType.values()) {
            File[] files = new File(type.directory).listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                if (isExpired(type, files[i])) {
                    files[i].delete();
                }
            }
        }
    }

    private static boolean isExpired(CacheType type, File file) {
        long maxAge = type.maxAge > 0L ? type.maxAge : DEFAULT_MAX_AGE;
        return file.lastModified() + maxAge < System.currentTimeMillis();
    }
}
