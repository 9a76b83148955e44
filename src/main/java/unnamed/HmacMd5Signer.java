/*
 * Computes HMAC-MD5 of a string, or of bytes read from a file, under a key fixed at construction,
 * and returns it as lowercase hex. Each call builds and initializes its own Mac, so an instance
 * holds only the key.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HmacMd5Signer {

    private final SecretKeySpec key;

    /**
     * コンストラクタ
     */
    public HmacMd5Signer(final String key) {
        // getBytes uses the platform default charset, so the same key text can give different key
        // bytes on different platforms; the same applies to messages in sign.
        this.key = new SecretKeySpec(key.getBytes(), "HmacMD5");
    }

    /**
     * 署名を生成。
     */
    public final String sign(final String message) throws InvalidKeyException, NoSuchAlgorithmException {
        final Mac mac = Mac.getInstance("HmacMD5");
        mac.init(key);
        final byte[] binary = mac.doFinal(message.getBytes());
        return toHex(binary);
    }
    
    /**
     * ファイルの署名を生成。
     */
    public final String signFile(final File file, final int start, final int bytes) 
    		throws InvalidKeyException, NoSuchAlgorithmException, IOException {
        final Mac mac = Mac.getInstance("HmacMD5");
        mac.init(key);
        
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            byte[] buf = new byte[bytes];
            // A single read call can return fewer bytes than requested. It returns -1 at end of
            // file, which the next line clamps to 0 so that an empty array is signed.
            int read = fileInputStream.read(buf, start, bytes);
            read = Math.max(read, 0);
            byte[] truncated = new byte[read];
            // Only the bytes actually read are copied, so the MAC covers exactly what was
            // returned.
            System.arraycopy(buf, 0, truncated, 0, Math.min(buf.length, read));
            byte[] binary = mac.doFinal(truncated);
            return toHex(binary);

        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    /**
     * バイト配列を小文字の16進数表記に変換。
     */
    private static String toHex(final byte[] binary) {
        final StringBuilder buf = new StringBuilder();
        for (byte b : binary) {
            // Masking maps signed bytes to 0..255: -1 becomes "ff", and 10 becomes "a", which is
            // padded to "0a". A 16-byte MD5 MAC yields 32 characters.
            String h = Integer.toHexString(b & 0xFF);
            if (h.length() == 1) {
                buf.append("0");
            }
            buf.append(h);
        }
        return buf.toString().toLowerCase();
    }
}
