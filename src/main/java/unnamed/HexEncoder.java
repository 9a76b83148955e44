/*
 * Turns each byte into two uppercase hex digits, high nibble first, so n bytes give 2n characters
 * and empty input gives an empty string.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public final class HexEncoder
{
  public static String encode(byte[] data)
  {
    String str = "0123456789ABCDEF";
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    for (int i = 0; i < data.length; i++)
    {
      short s = (short)(data[i] & 0xFF);
      out.write(str.charAt((byte)(s >> 4)));
      out.write(str.charAt((byte)(s & 0xF)));
    }
    return new String(out.toByteArray());
  }
}
