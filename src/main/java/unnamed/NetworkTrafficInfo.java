package unnamed;

/**
 * Snapshot of the TCP byte counters for one uid.
 */
public final class NetworkTrafficInfo
{
  public final int uid;
  public final long rxBytes;
  public final long txBytes;

  public NetworkTrafficInfo(int paramInt, long paramLong1, long paramLong2)
  {
    this.uid = paramInt;
    this.rxBytes = paramLong1;
    this.txBytes = paramLong2;
  }

  public final String getRxText()
  {
    return formatBytes(this.rxBytes);
  }

  public final String getTxText()
  {
    return formatBytes(this.txBytes);
  }

  /**
   * Uses decimal units: 999 gives "999 B"; 1,500,000 gives "1.5 MB" (log base 1000 is 2, so prefix
   * index 1).
   */
  private static String formatBytes(long paramLong)
  {
    if (paramLong < 1000L)
      return paramLong + " B";
    int i = (int)(Math.log(paramLong) / Math.log(1000.0D));
    String str1 = "" + "kMGTPE".charAt(i - 1);
    Object[] arrayOfObject = new Object[2];
    arrayOfObject[0] = Double.valueOf(paramLong / Math.pow(1000.0D, i));
    arrayOfObject[1] = str1;
    String str2 = String.format("%.1f %sB", arrayOfObject);
    return str2;
  }
}
