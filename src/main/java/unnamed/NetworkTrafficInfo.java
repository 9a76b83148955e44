/*
 * Immutable snapshot of one uid's received and sent TCP byte totals. Its text forms scale by 1000,
 * so 999 prints as 999 B and 1,500,000 as 1.5 MB.
 */
package unnamed;

public final class NetworkTrafficInfo
{
  public final int uid;
  public final long rxBytes;
  public final long txBytes;

  public NetworkTrafficInfo(int uid, long rxBytes, long txBytes)
  {
    this.uid = uid;
    this.rxBytes = rxBytes;
    this.txBytes = txBytes;
  }

  public final String getRxText()
  {
    return formatBytes(this.rxBytes);
  }

  public final String getTxText()
  {
    return formatBytes(this.txBytes);
  }

  private static String formatBytes(long bytes)
  {
    if (bytes < 1000L)
      return bytes + " B";
    // The base-1000 logarithm picks the prefix index: 1,500,000 gives 2, hence M.
    int i = (int)(Math.log(bytes) / Math.log(1000.0D));
    String prefix = "" + "kMGTPE".charAt(i - 1);
    Object[] args = new Object[2];
    args[0] = Double.valueOf(bytes / Math.pow(1000.0D, i));
    args[1] = prefix;
    return String.format("%.1f %sB", args);
  }
}
