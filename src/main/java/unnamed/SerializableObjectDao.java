/*
 * Caches serializable objects as files, one file per entry, each encrypted with AES under a key
 * built from the entry name. putObject only queues entries; a SerializeWorker, started on the
 * first queued entry, takes them through takeNextPendingWrite and stores them with writeEntry.
 * getObject reads synchronously and waits briefly while the key field matches the entry being
 * read. Writes and reads both fall back to plain Java serialization when the encrypted path fails.
 * collectGarbage deletes old files under the "objects" directory, at most once per expiry
 * interval.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedList;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@Deprecated
public final class SerializableObjectDao
{
    /**
     * When this equals the name of an entry being read, readEntry waits on the class lock up to
     * 1.5 s and gives up if it still matches.
     */
    static volatile String key;
    /**
     * Created on the first put, which also starts the single SerializeWorker; guarded by the class
     * lock.
     */
    static LinkedList pendingObjects;
    /**
     * Time of the last garbage-collection run; starting at 0 lets the first collectGarbage call
     * run.
     */
    private static long savedTime;

    public static Object getObject(final String key, final Class clazz) {
        final Object value = readEntry(new SerializableEntry("", key, null));
        // The type check is exact: an object of a subclass of clazz also yields null, as does a
        // missing or unreadable file.
        if (value != null && value.getClass() != clazz) {
            return null;
        }
        return value;
    }

    public static boolean collectGarbage() {
        final long currentTimeMillis = System.currentTimeMillis();
        boolean b = false;
        synchronized ("objects") {
            // Runs only when a full expiry interval has passed since the last run; savedTime is
            // set inside the lock before the slow file walk, so a concurrent caller skips it.
            if (getExpiryMillis() <= currentTimeMillis - SerializableObjectDao.savedTime) {
                b = true;
                SerializableObjectDao.savedTime = currentTimeMillis;
            }
        }
        if (b) {
            MyHomeLogTags.daoLogger.verbose("[SerializableObjectDAO] GC starts");
            try {
                removeExpiredFiles(getStorageDir(AppRuntime2.getApplication()));
                MyHomeLogTags.daoLogger.verbose("[SerializableObjectDAO] GC succeeded");
            }
            catch (Exception ex) {
                MyHomeLogTags.daoLogger.debug("[SerializableObjectDAO] GC failed", ex);
                // Returns false only when the walk throws; a skipped run still reports true.
                return false;
            }
        }
        return true;
    }

    public static File getStorageDir(final Context context) {
        return getStorageDir(context, "");
    }

    private static File getStorageDir(final Context context, final String s) {
        AppConfig2.init();
        final File appDir = AppConfig2.getAppDir(context);
        // An empty name gives the "objects" directory itself, while "abc" gives "objects/abc"
        // under the app dir.
        if (StringUtils.isEmpty(s)) {
            return new File(appDir, "objects");
        }
        return new File(appDir, "objects" + File.separatorChar + s);
    }

    public static long getExpiryMillis() {
        // Values are milliseconds: 600000 is 10 minutes for beta builds, and 864000000 is 10 days
        // otherwise.
        if (AppRuntime2.getBuildPhase() == BuildType.BETA) {
            return 600000L;
        }
        return 864000000L;
    }

    public static void putObject(final String s, final Object o) {
        if (StringUtils.isEmpty(s)) {
            MyHomeLogTags.daoLogger.debug("[SerializableObjectDAO] key is empty.");
            return;
        }
        final SerializableEntry next = new SerializableEntry("", s, o);
        // An entry with a null value is dropped without a log, and an empty key is logged and
        // dropped; nothing is written to disk here.
        if (next.value != null) {
            synchronized (SerializableObjectDao.class) {
                // The list is created and the worker started under the same lock, so this method
                // starts at most one worker; notifyAll then wakes any thread waiting on the class
                // monitor.
                if (SerializableObjectDao.pendingObjects == null) {
                    SerializableObjectDao.pendingObjects = new LinkedList();
                    new SerializeWorker().start();
                }
                SerializableObjectDao.pendingObjects.add(next);
                SerializableObjectDao.class.notifyAll();
            }
        }
    }

    /**
     * Walks the tree depth first, deleting files older than twice the expiry interval and removing
     * directories that are found empty.
     */
    private static void removeExpiredFiles(final File file) {
        if (file != null && file.isDirectory()) {
            final File[] listFiles = file.listFiles();
            if (listFiles != null && listFiles.length != 0) {
                // The cutoff is 20 minutes before now for beta builds and 20 days otherwise; for
                // example, a file last modified 25 days ago is deleted in a non-beta build.
                final long n2 = AppRuntime2.getBuildPhase() == BuildType.BETA
                        ? System.currentTimeMillis() - 1200000L
                        : System.currentTimeMillis() - 1728000000L;
                final File[] array = listFiles;
                for (int length = array.length, i = 0; i < length; ++i) {
                    final File file2 = array[i];
                    if (file2.isDirectory()) {
                        removeExpiredFiles(file2);
                    }
                    else if (file2.isFile()) {
                        if (file2.lastModified() < n2) {
                            file2.delete();
                            MyHomeLogTags.daoLogger.verbose("[SerializableObjectDAO] gc delete : {0}", file2.getAbsolutePath());
                        }
                        // Sleeps 50 ms after every file, deleted or not, so a folder of 100 files
                        // takes at least 5 seconds.
                        try {
                            Thread.sleep(50L);
                        }
                        catch (InterruptedException ex) {}
                    }
                }
            }
            else if (!"objects".equals(file.getName())) {
                file.delete();
                MyHomeLogTags.daoLogger.verbose("[SerializableObjectDAO] gc delete : {0}", file.getAbsolutePath());
            }
        }
    }

    /**
     * Returns null both before the first put and when the queue is empty; poll never blocks.
     */
    static SerializableEntry takeNextPendingWrite() {
        synchronized (SerializableObjectDao.class) {
            if (SerializableObjectDao.pendingObjects == null) {
                return null;
            }
            return (SerializableEntry)SerializableObjectDao.pendingObjects.poll();
        }
    }

    static void writeEntry(final SerializableEntry objectEntry) {
        final File entryFile = getEntryFile(objectEntry);
        FileOutputStream fileOutputStream = null;
        try {
            // Serializing into memory first means a failure in serialization or encryption leaves
            // the file untouched until the plain fallback opens it.
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1024);
            final ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(objectEntry.value);
            objectOutputStream.flush();
            // Mode 1 is Cipher.ENCRYPT_MODE; the entry name selects the key, so the same name is
            // needed to read the entry back.
            final byte[] cryptBytes = cryptBytes(byteArrayOutputStream.toByteArray(), objectEntry.name, 1);
            fileOutputStream = new FileOutputStream(entryFile);
            fileOutputStream.write(cryptBytes);
            fileOutputStream.flush();
        }
        catch (Exception ex) {
            MyHomeLogTags.daoLogger.debug(ex);
            // fall back to writing the object without encryption
            ObjectOutputStream plainOutputStream = null;
            FileOutputStream plainFileStream = null;
            try {
                // The fallback truncates and rewrites the same file with an unencrypted serialized
                // stream, which readObjectFile can later read.
                plainFileStream = new FileOutputStream(entryFile);
                plainOutputStream = new ObjectOutputStream(plainFileStream);
                plainOutputStream.writeObject(objectEntry.value);
                plainOutputStream.flush();
            }
            catch (Exception ex2) {
                MyHomeLogTags.daoLogger.debug(ex2);
            }
            finally {
                IoUtils.closeQuietly(plainOutputStream);
                IoUtils.closeQuietly(plainFileStream);
            }
        }
        finally {
            IoUtils.closeQuietly(fileOutputStream);
        }
    }

    private static File getEntryFile(final SerializableEntry objectEntry) {
        File file;
        // inSubDir entries go under "objects/<key>", created if missing; the others go to the
        // storage base.
        if (objectEntry.inSubDir) {
            file = getStorageDir(AppRuntime2.getApplication(), objectEntry.key);
            if (!file.isDirectory()) {
                file.mkdirs();
            }
        }
        else {
            AppConfig2.init();
            file = AppConfig2.getStorageBase(AppRuntime2.getApplication());
        }
        // The file name is the entry's encoded name plus ".dat", so name "616263" maps to "616263.dat".
        return new File(file, new StringBuilder(objectEntry.name.length() + ".dat".length()).append(objectEntry.name).append(".dat").toString());
    }

    /**
     * Reads and decrypts under the class lock, so reads are serialized with each other and with
     * queue access.
     */
    private static Object readEntry(final SerializableEntry objectEntry) {
        final File entryFile = getEntryFile(objectEntry);
        if (!entryFile.isFile()) {
            return null;
        }
        synchronized (SerializableObjectDao.class) {
            FileInputStream fileInputStream = null;
            try {
                // the same key is being written right now: wait a little for it
                if (objectEntry.name.equals(SerializableObjectDao.key)) {
                    try {
                        // wait releases the class lock, so a notifyAll from putObject can end the
                        // wait early; if the name still matches after at most 1.5 s, the method
                        // returns null.
                        SerializableObjectDao.class.wait(1500L);
                    }
                    catch (InterruptedException ex) {}
                    if (objectEntry.name.equals(SerializableObjectDao.key)) {
                        return null;
                    }
                }
                // The whole file is read into a buffer sized from its length, then decrypted with
                // mode 2, Cipher.DECRYPT_MODE.
                final byte[] array = new byte[(int)entryFile.length()];
                fileInputStream = new FileInputStream(entryFile);
                fileInputStream.read(array);
                IoUtils.closeQuietly(fileInputStream);
                fileInputStream = null;
                return new ObjectInputStream(new ByteArrayInputStream(cryptBytes(array, objectEntry.name, 2))).readObject();
            }
            catch (Exception ex) {
                MyHomeLogTags.daoLogger.debug(ex);
                // the file may have been written without encryption
                return readObjectFile(entryFile);
            }
            finally {
                IoUtils.closeQuietly(fileInputStream);
            }
        }
    }

    /**
     * Returns null on any failure, including a missing file or a stream that is not plain
     * serialized data.
     */
    private static Object readObjectFile(final File file) {
        ObjectInputStream objectInputStream = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            objectInputStream = new ObjectInputStream(fileInputStream);
            return objectInputStream.readObject();
        }
        catch (Exception ex) {
            MyHomeLogTags.daoLogger.debug(ex);
            return null;
        }
        finally {
            IoUtils.closeQuietly(objectInputStream);
            IoUtils.closeQuietly(fileInputStream);
        }
    }

    private static byte[] cryptBytes(final byte[] array, final String s, final int n) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The encoded key bytes serve as both the AES key and the IV; n is the Cipher mode, 1 to
        // encrypt and 2 to decrypt, as passed by writeEntry and readEntry.
        final Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
        final byte[] encoded = new AesKey(s).getEncoded();
        instance.init(n, new SecretKeySpec(encoded, "AES"), new IvParameterSpec(encoded));
        return instance.doFinal(array);
    }
}
