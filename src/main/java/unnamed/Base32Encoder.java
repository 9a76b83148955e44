/*
 * Encodes bytes as base-32 text using a caller-supplied alphabet of at least 32 characters. Input
 * is cut into 5-byte blocks, and each block's 40 bits are split into eight 5-bit indexes into the
 * alphabet. A short final block emits only the digits its bits fill, followed by optional '='
 * padding, and the output can optionally be lower-cased.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public final class Base32Encoder
{
  private String alphabet;
  private boolean padding;
  private boolean lowercase;

  public Base32Encoder(String alphabet)
  {
    this.alphabet = alphabet;
    this.padding = false;
    this.lowercase = false;
  }

  public final String encode(byte[] data)
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // (4 + length) / 5 rounds up, so 7 bytes give two blocks; empty input gives no blocks and an
    // empty string.
    for (int i = 0; i < (4 + data.length) / 5; i++)
    {
      short[] block = new short[5];
      int[] digits = new int[8];
      // Counts the bytes actually present in this block; missing ones are zero-filled so the
      // shifts below read zeros.
      int j = 5;
      for (int k = 0; k < 5; k++) {
        if (i * 5 + k < data.length)
        {
          block[k] = ((short)(data[(i * 5 + k)] & 0xFF));
        }
        else
        {
          block[k] = 0;
          j--;
        }
      }
      // number of trailing digits left out for a partial block
      int m;
      // The number of bytes present decides how many digits are kept: 2 bytes are 16 bits, which
      // fill four digits, so the other four are dropped.
      switch (j)
      {
      default:
        m = -1;
        break;
      case 1:
        m = 6;
        break;
      case 2:
        m = 4;
        break;
      case 3:
        m = 3;
        break;
      case 4:
        m = 1;
        break;
      case 5:
        m = 0;
      }
      digits[0] = ((byte)(0x1F & block[0] >> 3));
      digits[1] = ((byte)((block[0] & 0x7) << 2 | block[1] >> 6 & 0x3));
      digits[2] = ((byte)(0x1F & block[1] >> 1));
      digits[3] = ((byte)((block[1] & 0x1) << 4 | block[2] >> 4 & 0xF));
      digits[4] = ((byte)((block[2] & 0xF) << 1 | block[3] >> 7 & 0x1));
      digits[5] = ((byte)(0x1F & block[3] >> 2));
      digits[6] = ((byte)((block[3] & 0x3) << 3 | block[4] >> 5 & 0x7));
      digits[7] = ((byte)(0x1F & block[4]));
      for (int n = 0; n < 8 - m; n++)
      {
        char ch = this.alphabet.charAt(digits[n]);
        if (this.lowercase) {
          ch = Character.toLowerCase(ch);
        }
        // Only the low byte of each char is written, so the alphabet's characters must fit in one
        // byte.
        out.write(ch);
      }
      int pad;
      if (this.padding) {
        for (pad = 8 - m; pad < 8; pad++) {
          out.write(61);
        }
      }
    }
    return new String(out.toByteArray());
  }
}
