package unnamed;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption, the counterpart of CipherUtils3: of values to store (as Base64 text), of byte
 * blocks, and with a given transformation and IV.
 */
public final class CipherUtils2 {

    private static final String DEFAULT_TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private CipherUtils2() {
    }

    /** A cipher ready to encrypt with the key and IV. */
    public static Cipher createCipher(String transformation, IvParameterSpec iv, byte[] key)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), iv);
        return cipher;
    }

    public static byte[] encrypt(String transformation, IvParameterSpec iv, byte[] key, byte[] data)
            throws GeneralSecurityException {
        return createCipher(transformation, iv, key).doFinal(data);
    }

    public static byte[] encrypt(byte[] key, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(DEFAULT_TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }

    /** The value encrypted with the key, as Base64 text that CipherUtils3.decrypt reads back. */
    public static String encrypt(byte[] key, String value) {
        try {
            return Base64.encodeToString(encrypt(key, value.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("cannot encrypt", e);
        }
    }
}
