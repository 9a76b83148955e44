/*
 * Worker that drains ObjectCache.pending, a queue of {CacheType, key, object} triples, and writes
 * each object to its cache file or deletes the file when the object is null. The head is read
 * under the lock and removed only after the write, so ObjectCache.load keeps finding the pending
 * value while it is being written. When the queue is empty the worker clears ObjectCache.writer
 * and exits, and the next save starts a new one.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

import javax.crypto.Cipher;

final class CacheWriter
  implements Runnable
{
  @Override
  public final void run()
  {
    // The cipher is created once per run and reused for every entry; cipherChecked keeps a failed
    // creation from being retried for each entry.
    Cipher cipher = null; boolean cipherChecked = false;
    while (true)
    {
      Object[] data = null;
      synchronized (ObjectCache.pending) {
        if (ObjectCache.pending.isEmpty()) {
          // Cleared inside the same lock that save uses to add entries, so a save that adds
          // afterwards sees writer null and starts a new worker.
          ObjectCache.writer = null;
          return;
        }
        data = (Object[])ObjectCache.pending.getFirst();
      }
      CacheType info = (CacheType)data[0];
      String key = (String)data[1];
      Object object = data[2];

      File file = ObjectCache.getFile(info, key);
      if (file != null)
      {
        if (object != null) {
          if (info.encrypted) {
            if (!cipherChecked) {
              cipher = ObjectCache.createCipher();
              cipherChecked = true;
            }
            if (cipher != null) {
              FileOutputStream fileOut = null;
              try {
                ByteArrayOutputStream buf = new ByteArrayOutputStream(1024);
                ObjectOutputStream objectOut = new ObjectOutputStream(buf);
                objectOut.writeObject(object);
                objectOut.flush();

                byte[] rawData = buf.toByteArray();
                // Mode 1 is Cipher.ENCRYPT_MODE; the key and IV come from the cache key.
                rawData = ObjectCache.crypt(cipher, 1, key, rawData);
                fileOut = new FileOutputStream(file);
                fileOut.write(rawData);
                // Setting file to null marks success and skips the plain fallback below; on any
                // exception file stays set and the object is written unencrypted instead.
                file = null;
              }
              catch (Exception ignore)
              {
              }
              finally {
                IoUtils.closeQuietly(fileOut);
              }
            }
          }
          // falls back to plain serialization when encrypted writing was not done
          if (file != null) {
            ObjectOutputStream objectOut = null;
            FileOutputStream plainOut = null;
            try {
              plainOut = new FileOutputStream(file);
              objectOut = new ObjectOutputStream(plainOut);
              objectOut.writeObject(object);
            }
            catch (Exception ignore)
            {
            }
            finally {
              IoUtils.closeQuietly(objectOut);
              IoUtils.closeQuietly(plainOut);
            }
          } } else if (file.isFile()) {
          file.delete();
        }
      }

      synchronized (ObjectCache.pending) {
        // Removed only now, after the file is written, so findPending returns this entry until the
        // disk copy is current.
        ObjectCache.pending.removeFirst();
      }
    }
  }
}
