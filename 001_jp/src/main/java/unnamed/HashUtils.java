package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Hex SHA-256 hashes of strings and of salted bytes. */
public final class HashUtils {

    private HashUtils() {
    }

    public static String hash(String value) {
        return DigestUtil.hash(value);
    }

    /** The hash of the salt followed by the data. */
    public static String hash(byte[] data, byte[] salt) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt);
            byte[] hash = digest.digest(data);
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** True when there is no hash, which stands for "no image". */
    public static boolean isEmptyHash(String hash) {
        return hash == null || hash.trim().length() == 0;
    }
}
