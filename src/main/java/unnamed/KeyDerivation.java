package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The 256-bit AES keys that locally stored secrets are encrypted with, each derived from a number
 * that names its use (and an optional salt byte), so the same number always gives the same key.
 */
public final class KeyDerivation {

    private KeyDerivation() {
    }

    public static byte[] deriveKey(long seed) {
        return digest(new byte[0], seed);
    }

    public static byte[] deriveKey(byte salt, long seed) {
        return digest(new byte[] { salt }, seed);
    }

    private static byte[] digest(byte[] salt, long seed) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt);
            for (int shift = 56; shift >= 0; shift -= 8) {
                digest.update((byte) (seed >>> shift));
            }
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
