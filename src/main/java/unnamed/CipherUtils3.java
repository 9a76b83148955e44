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
 * AES decryption: of stored values (Base64 text), of byte blocks, and with a given
 * transformation and IV.
 */
public final class CipherUtils3 {

    private static final String DEFAULT_TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private CipherUtils3() {
    }

    /** A cipher ready to decrypt with the key and IV. */
    public static Cipher createCipher(String transformation, IvParameterSpec iv, byte[] key)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), iv);
        return cipher;
    }

    public static byte[] decrypt(String transformation, IvParameterSpec iv, byte[] key, byte[] data)
            throws GeneralSecurityException {
        return createCipher(transformation, iv, key).doFinal(data);
    }

    public static byte[] decrypt(byte[] key, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(DEFAULT_TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }

    /** The text of a Base64 value encrypted with the key. */
    public static String decrypt(byte[] key, String value) {
        try {
            return new String(decrypt(key, Base64.decode(value, Base64.NO_WRAP)), UTF8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("cannot decrypt", e);
        }
    }
}
