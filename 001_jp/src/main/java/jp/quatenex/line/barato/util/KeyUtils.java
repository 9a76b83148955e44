package jp.quatenex.line.barato.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Keys that protect what the app stores for one account.
 */
public final class KeyUtils {

    private KeyUtils() {
    }

    /** The 256-bit AES key of the account with the given number: the SHA-256 of the number. */
    public static byte[] deriveKey(Long accountNumber) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(String.valueOf(accountNumber).getBytes(Charset.forName("UTF-8")));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
