/*
 * Serializes objects to files under the CacheType directories, encrypted with AES/CBC when the
 * type asks for it. As an instance it is also a small in-memory map trimmed to maxSize. save
 * queues an {info, key, object} triple in the static pending list and starts a CacheWriter on the
 * background executor when none is running. load looks in pending first, newest entry first, so a
 * value just saved is returned before it reaches disk. Both reading and writing fall back to plain
 * Java serialization when the cipher path fails, and deleteAll and removeExpired clear whole
 * directories or files older than each type's maxAge.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.LinkedList;
import java.util.ListIterator;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.logging.Logger;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.BackgroundExecutor;

public final class ObjectCache implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * Compared with entries.size() after each put; with maxSize 0 every put leaves the map empty.
   */
  private final long maxSize;
  private final java.util.LinkedHashMap<String, Object> entries = new java.util.LinkedHashMap<String, Object>();

  /** A map of at most maxSize entries that is stored as one object; the oldest entry goes first. */
  public ObjectCache(final long maxSize)
  {
    this.maxSize = maxSize;
  }

  public synchronized Object get(final String key)
  {
    return entries.get(key);
  }

  public synchronized void put(final String key, final Object value)
  {
    // Removing first moves an existing key to the end of the insertion order, so a re-put entry
    // becomes the newest.
    entries.remove(key);
    entries.put(key, value);
    while (entries.size() > maxSize) {
      // The first key in iteration order is the oldest put; with maxSize 2, puts of a, b, c leave
      // b and c.
      entries.remove(entries.keySet().iterator().next());
    }
  }

  /**
   * FIFO of Object[]{CacheType, String key, Object value}, guarded by its own monitor and shared
   * with CacheWriter.
   */
  static final LinkedList pending = new LinkedList();

  /**
   * Set by save when it starts a worker and cleared by the worker when the queue runs empty; null
   * means no writer is running.
   */
  static volatile CacheWriter writer = null;

  public static void deleteAll()
  {
    CacheType[] values = CacheType.values();
    int i = 0; for (int len = values.length; i < len; i++) {
      CacheType info = values[i];
      try {
        File file = getDirectory(info);
        // Errors are caught per type so one failing directory does not stop the others from being
        // deleted.
        if (file.isDirectory())
          IoUtils.deleteDirectory(file);
      }
      catch (Exception ignore) {
      }
    }
  }

  public static Object load(CacheType info, String key) {
    Object result = null;
    if ((info == null) || (StringUtils.isEmpty(key))) {
      Logger.error("[ObjectSerializeDAO] d() illegal args = info:{0}, key:{1}", new Object[] { info, key });
    }
    else {
      Object[] data = findPending(info, key);
      if (data != null)
      {
        // A pending entry wins even when its value is null, so a queued delete makes load return
        // null without reading the file.
        result = data[2];
      }
      else
      {
        File file = getFile(info, key);
        if ((file != null) && (file.isFile())) {
          if (info.encrypted) {
            Cipher cipher = createCipher();
            if (cipher != null) {
              FileInputStream fileIn = null;
              try
              {
                // The buffer is sized from file.length() and filled with a single read.
                byte[] rawData = new byte[(int)file.length()];
                fileIn = new FileInputStream(file);
                fileIn.read(rawData);
                IoUtils.closeQuietly(fileIn);
                fileIn = null;
                // Mode 2 is Cipher.DECRYPT_MODE; if decryption or deserialization throws, control
                // falls through to the plain read below, which handles files that CacheWriter
                // wrote through its unencrypted fallback.
                result = new ObjectInputStream(new ByteArrayInputStream(crypt(cipher, 2, key, rawData))).readObject();
                return result;
              }
              catch (Exception ignore)
              {
              }
              finally {
                IoUtils.closeQuietly(fileIn);
              }
            }
          }
          ObjectInputStream objIn = null;
          FileInputStream plainIn = null;
          try
          {
            plainIn = new FileInputStream(file);
            objIn = new ObjectInputStream(plainIn);
            return objIn.readObject();
          }
          catch (Exception ignore) {
          }
          finally {
            IoUtils.closeQuietly(objIn);
            IoUtils.closeQuietly(plainIn);
          }
        }
      }
    }return result;
  }

  public static void removeExpired() {
    CacheType[] values = CacheType.values();
    int i = 0; for (int len = values.length; i < len; i++) {
      CacheType info = values[i];
      // Types with maxAge 0 keep their files indefinitely.
      if (info.maxAge > 0L) {
        File file = getDirectory(info);
        if (file.isDirectory()) {
          // Cutoff time: with a seven-day maxAge, files last modified more than 604800000 ms ago
          // are deleted.
          long time = System.currentTimeMillis() - info.maxAge;
          File[] files; int count = (files = file.listFiles()).length; for (int fileIndex = 0; fileIndex < count; fileIndex++) { File cacheFile = files[fileIndex];
            if (cacheFile.lastModified() < time)
              cacheFile.delete();
          }
        }
      }
    }
  }

  public static void save(CacheType info, String key, Object data) {
    if ((info == null) || (StringUtils.isEmpty(key))) {
      Logger.error("[ObjectSerializeDAO] s() illegal args = info:{0}, key:{1}", new Object[] { info, key });
    }
    else if (getFile(info, key) != null) {
      Object[] pair = { info, key, data };
      synchronized (pending) {
        pending.add(pair);
        pending.notifyAll();
      }
      // Checked again under the CacheWriter.class lock so two concurrent saves start only one
      // worker.
      if (writer == null)
        synchronized (CacheWriter.class) {
          if (writer == null) {
            writer = new CacheWriter();
            ExecutorType activityType = ExecutorType.BASEACTIVITY;
            BackgroundExecutor.getExecutor().execute(writer);
          }
        }
    }
  }

  static Cipher createCipher()
  {
    try {
      // A new Cipher on each call; Cipher instances are not thread safe, so load and the writer
      // each work with their own.
      return Cipher.getInstance("AES/CBC/PKCS5Padding");
    } catch (Exception ignore) {
    }
    return null;
  }

  private static File getDirectory(CacheType info)
  {
    return info.inAppDir ? ApplicationHolder.getContext().getDir(info.directory, 0) : new File(info.directory);
  }

  static File getFile(CacheType info, String key) {
    File file = getDirectory(info);
    // mkdirs also creates missing parent directories; a null result tells callers to skip the
    // entry.
    if ((!file.isDirectory()) && (!file.mkdirs()))
    {
      Logger.error("[ObjectSerializeDAO] mkdirs is failed : {0}", new Object[] { file.getAbsolutePath() });
      return null;
    }
    // file name: sum of the key's chars, '_', key hash
    int sum = 0; int i = 0; for (int len = key.length(); i < len; i++) {
      sum += key.charAt(i);
    }
    StringBuilder sb = StringBuilderPool.getInstance().acquire();
    String fileName = sb.append(sum).append('_').append(key.hashCode()).toString();
    // The builder goes back to the pool only after toString has produced the name.
    StringBuilderPool.getInstance().release(sb);

    return new File(file, fileName);
  }

  private static Object[] findPending(CacheType info, String key) {
    synchronized (pending) {
      if (!pending.isEmpty()) {
        // Walks from the end, so the most recently queued value for the key is returned, which
        // matches what will be on disk once the writer finishes.
        ListIterator i = pending.listIterator(pending.size());
        while (i.hasPrevious()) {
          Object[] data = (Object[])i.previous();
          // CacheType is compared by identity, which holds for enum constants.
          if ((info == data[0]) && (key.equals(data[1])))
          {
            return data;
          }
        }
      }
    }
    return null;
  }

  // key and IV are both derived from the cache key's hash code
  static byte[] crypt(Cipher cipher, int mode, String key, byte[] value)
    throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException
  {
    // Decimal text of key.hashCode() as bytes in the default charset is at most 11 characters (as
    // in "-2147483648"). It is zero-padded to 16 bytes for an AES-128 key, and the same 16 bytes
    // serve as the IV.
    byte[] rawKey = String.valueOf(key.hashCode()).getBytes();
    if (rawKey.length != 16) {
      byte[] tmp = rawKey;
      rawKey = new byte[16];
      for (int i = 0; (i < tmp.length) && (i < 16); i++) {
        rawKey[i] = tmp[i];
      }
    }

    cipher.init(mode, new SecretKeySpec(rawKey, "AES"), new IvParameterSpec(rawKey));
    return cipher.doFinal(value);
  }
}
