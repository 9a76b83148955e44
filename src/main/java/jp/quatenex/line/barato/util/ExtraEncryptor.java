package jp.quatenex.line.barato.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts values the app stores or hands on (AES in CBC mode). The number names the key: the
 * same number decrypts what it encrypted. Failures give null.
 */
public final class ExtraEncryptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private ExtraEncryptor() {
    }

    public static byte[] encrypt(long key, byte[] data) {
        return run(Cipher.ENCRYPT_MODE, key, data);
    }

    public static byte[] decrypt(long key, byte[] data) {
        return run(Cipher.DECRYPT_MODE, key, data);
    }

    /** The result is Base64 text. */
    public static String encrypt(Long key, String value) {
        if (key == null || value == null) {
            return null;
        }
        byte[] result = encrypt(key.longValue(), value.getBytes(UTF8));
        return result == null ? null : Base64.encodeToString(result, Base64.NO_WRAP);
    }

    public static String decrypt(Long key, String value) {
        if (key == null || value == null) {
            return null;
        }
        try {
            byte[] result = decrypt(key.longValue(), Base64.decode(value, Base64.NO_WRAP));
            return result == null ? null : new String(result, UTF8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static byte[] run(int mode, long key, byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            // The key number's SHA-256 gives the AES key (first half) and the IV (second half).
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(Long.toString(key).getBytes(UTF8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(Arrays.copyOfRange(hash, 0, 16), "AES"),
                    new IvParameterSpec(Arrays.copyOfRange(hash, 16, 32)));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
