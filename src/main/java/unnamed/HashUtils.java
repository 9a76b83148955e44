package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 digests as lower-case hex: of a string's UTF-8 bytes, or of bytes after a salt.
 */
public final class HashUtils {

    private HashUtils() {
    }

    public static String hash(String text) {
        try {
            return hash(text.getBytes("UTF-8"), null);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String hash(byte[] data, byte[] salt) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            if (salt != null) {
                digest.update(salt);
            }
            byte[] bytes = digest.digest(data);
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** No hash at all, null or empty, stands for "nothing there". */
    public static boolean isEmptyHash(String hash) {
        return hash == null || hash.length() == 0;
    }
}
