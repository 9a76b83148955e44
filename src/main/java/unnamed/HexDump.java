/*
 * Formats a byte array as a labelled block of uppercase hex pairs that wraps at about 80 columns.
 * Continuation lines are indented with tabs so they line up under the first byte.
 */
package unnamed;

public final class HexDump
{
  private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

  public static String dump(String description, byte[] data)
  {
    int i = data.length;
    StringBuffer buffer = new StringBuffer();
    buffer.append(i + "b");
    if (description != null) {
      buffer.append(new StringBuffer(" (").append(description).append(")").toString());
    }
    buffer.append(':');
    // indentation of the header, rounded up to the next tab stop
    int j = -8 & 8 + buffer.toString().length();
    buffer.append('\t');
    // Each byte takes three columns. A 4-character header such as "16b:" gives j = 8, so each line
    // holds 24 bytes, and a line always holds at least one byte.
    int k = Math.max(1, (80 - j) / 3);
    for (int m = 0; m < i; m++)
    {
      if ((m != 0) && (m % k == 0))
      {
        buffer.append('\n');
        for (int n = 0; n < j / 8; n++) {
          buffer.append('\t');
        }
      }
      int value = 0xFF & data[(m + 0)];
      buffer.append(HEX_DIGITS[(value >> 4)]);
      buffer.append(HEX_DIGITS[(value & 0xF)]);
      buffer.append(' ');
    }
    buffer.append('\n');
    return buffer.toString();
  }
}
