package jp.quatenex.line.barato.util;

import android.util.Log;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of small values stored on the device, with a key made from a numeric seed.
 * The same seed decrypts what it encrypted.
 */
public final class CipherUtils {

    private static final String TAG = "CipherUtils";

    public CipherUtils() {
    }

    /** The encrypted bytes, or null when encryption fails. */
    public static byte[] encrypt(final Long seed, final byte[] data) {
        return run(Cipher.ENCRYPT_MODE, seed, data);
    }

    /** The decrypted bytes, or null when the data does not decrypt with this seed. */
    public static byte[] decrypt(final Long seed, final byte[] data) {
        return run(Cipher.DECRYPT_MODE, seed, data);
    }

    private static byte[] run(final int mode, final Long seed, final byte[] data) {
        if (seed == null || data == null) {
            return null;
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest(ByteBuffer.allocate(8).putLong(seed.longValue()).array());
            byte[] key = new byte[16];
            byte[] iv = new byte[16];
            System.arraycopy(hash, 0, key, 0, 16);
            System.arraycopy(hash, 16, iv, 0, 16);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            Log.w(TAG, "cipher failed", e);
            return null;
        }
    }
}
