/*
 * Encodes bytes as standard base-64 text with '=' padding. Each 3-byte group becomes four 6-bit
 * indexes into a 65-character table whose last entry is the pad. encodeWrapped builds on encode to
 * break the result into prefixed lines.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public final class Base64Encoder
{
  public static String encode(byte[] data)
  {
    String str = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=";
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Loops ceil(length / 3) times; empty input returns an empty string.
    for (int i = 0; i < (2 + data.length) / 3; i++)
    {
      short[] input = new short[3];
      short[] output = new short[4];
      for (int j = 0; j < 3; j++) {
        if (i * 3 + j < data.length) {
          input[j] = ((short)(data[(i * 3 + j)] & 0xFF));
        } else {
          // -1 marks a position past the end of the data, and the branches below use it to decide
          // how many digits are real.
          input[j] = -1;
        }
      }
      output[0] = ((short)(input[0] >> 2));
      if (input[1] == -1) {
        output[1] = ((short)((input[0] & 0x3) << 4));
      } else {
        output[1] = ((short)(((input[0] & 0x3) << 4) + (input[1] >> 4)));
      }
      // Index 64 selects '='. One leftover byte yields two digits and two pads; two leftover bytes
      // yield three digits and one pad.
      if (input[1] == -1)
      {
        output[2] = 64;
        output[3] = 64;
      }
      else if (input[2] == -1)
      {
        output[2] = ((short)((input[1] & 0xF) << 2));
        output[3] = 64;
      }
      else
      {
        output[2] = ((short)(((input[1] & 0xF) << 2) + (input[2] >> 6)));
        output[3] = ((short)(input[2] & 0x3F));
      }
      for (int k = 0; k < 4; k++) {
        out.write(str.charAt(output[k]));
      }
    }
    return new String(out.toByteArray());
  }

  // Splits the encoded text into 64-character lines, each starting with the prefix.
  public static String encodeWrapped(byte[] data, String prefix, boolean addClose)
  {
    String str = encode(data);
    StringBuffer buffer = new StringBuffer();
    for (int i = 0; i < str.length(); i += 64)
    {
      buffer.append(prefix);
      // The final chunk gets no newline, including a chunk of exactly 64 characters. Empty data
      // appends nothing, not even the prefix or the close.
      if (i + 64 >= str.length())
      {
        buffer.append(str.substring(i));
        if (addClose) {
          buffer.append(" )");
        }
      }
      else
      {
        buffer.append(str.substring(i, i + 64));
        buffer.append("\n");
      }
    }
    return buffer.toString();
  }
}
