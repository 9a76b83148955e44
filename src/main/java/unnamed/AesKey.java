/*
 * Wraps a hex string as an AES java.security.Key. The constructor decodes the hex, and when the
 * result is 16 bytes it stores them in reverse order; getEncoded returns that stored array.
 */
package unnamed;

import java.security.Key;

final class AesKey implements Key
{
    private static final long serialVersionUID = 1L;
    
    private final byte[] keyBytes;

    AesKey(String key)
    {
        byte[] keyBuffer = hexToBytes(key);
        keyBytes = new byte[keyBuffer.length];
        int key_len = keyBuffer.length;
        // Only 16 decoded bytes, which means 32 hex characters, are copied, and they are copied
        // back to front.
        if (key_len == 16)
        {
            for (int i = key_len - 1; i >= 0; i--)
            {
                keyBytes[key_len - 1 - i] = keyBuffer[i];
            }
        }
    }

    @Override
    public final String getAlgorithm()
    {
        return "AES";
    }
    
    @Override
    public final byte[] getEncoded()
    {
        return keyBytes;
    }
    
    @Override
    public final String getFormat()
    {
        return null;
    }
    
    private static byte[] hexToBytes(String hex)
    {
        int length = hex.length();
        byte[] buffer = new byte[length / 2];
        // Each pair of characters becomes one byte, high nibble first, so "0aff" yields {0x0a,
        // 0xff}. An odd-length string throws when charAt(i + 1) runs past the end.
        for (int i = 0; i < length; i += 2)
        {
            char a = hex.charAt(i);
            char b = hex.charAt(i + 1);
            buffer[i / 2] = (byte) ((Character.digit(a, 16) << 4) + Character
                .digit(b, 16));
        }
        return buffer;
    }
}
