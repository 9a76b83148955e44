package unnamed;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts a credential with an RSA public key given as hex exponent and modulus; the result is
 * the cipher text in lowercase hex.
 */
public final class IdentityCipher {
    private final String exponent;
    private final String modulus;

    public IdentityCipher(String exponent, String modulus) {
        this.exponent = exponent;
        this.modulus = modulus;
    }

    /**
     * Null when the key is not usable.
     */
    public String encrypt(String text) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new RSAPublicKeySpec(new BigInteger(modulus, 16), new BigInteger(exponent, 16)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encrypted = cipher.doFinal(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder(encrypted.length * 2);
            for (byte b : encrypted) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (GeneralSecurityException | NumberFormatException e) {
            return null;
        }
    }
}
