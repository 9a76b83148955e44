/*
 * Builds a NetworkTrafficInfo for a uid from its tcp_rcv and tcp_snd counters under
 * /proc/uid_stat. A file that is missing, unreadable or fails to read counts as 0.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class NetworkTrafficReader
{
  /**
   * Shared by every read. readValue is synchronized on the class so two reads cannot fill it at
   * the same time.
   */
  private static final byte[] buffer = new byte[16];

  public static NetworkTrafficInfo readTraffic(int uid)
  {
    long rxBytes = readCounter("/proc/uid_stat/" + uid + "/tcp_rcv");
    long txBytes = readCounter("/proc/uid_stat/" + uid + "/tcp_snd");
    return new NetworkTrafficInfo(uid, rxBytes, txBytes);
  }

  private static long readCounter(String path)
  {
    RandomAccessFile statFile = openStatFile(path);
    if (statFile == null)
      return 0L;
    return readValue(statFile, path);
  }

  private static synchronized long readValue(RandomAccessFile statFile, String path)
  {
    long l = 0L;
    try
    {
      // A single read of up to 16 bytes; any longer text is cut off.
      statFile.read(buffer);
      statFile.close();
    }
    catch (IOException localIOException1)
    {
      Log.w("NetworkTrafficInfo", "Exception getting TCP bytes from " + path, localIOException1);
      return l;
    }
    finally
    {
      if (statFile != null)
      {
        try
        {
          statFile.close();
        }
        catch (IOException localIOException2)
        {
          Log.w("NetworkTrafficInfo", "Exception closing " + path, localIOException2);
        }
      }
    }
    // parse the leading ASCII digits of the counter
    for (int i = 0; (i < buffer.length) && (buffer[i] >= 48) && (buffer[i] <= 57); i++)
      l = buffer[i] - 48 + l * 10L;
    // Parsing stops at the first non-digit, such as a trailing newline, so "12345" followed by a
    // newline gives 12345.
    return l;
  }

  private static RandomAccessFile openStatFile(String path)
  {
    RandomAccessFile statFile = null;
    File localFile = new File(path);
    // canRead screens out missing or unreadable files; openStatFile then returns null and
    // readCounter yields 0.
    if (localFile.canRead())
    {
      try
      {
        statFile = new RandomAccessFile(localFile, "r");
      }
      catch (IOException localIOException)
      {
        Log.w("NetworkTrafficInfo", "Exception opening TCP statistics file " + path, localIOException);
      }
    }
    return statFile;
  }
}
