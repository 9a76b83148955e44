package unnamed;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts data for the server with the RSA public key it sent as hex modulus and exponent; the
 * result is hex as well.
 */
public final class SignatureHelper {

    private final PublicKey key;

    public SignatureHelper(final String modulus, final String exponent) {
        try {
            RSAPublicKeySpec spec = new RSAPublicKeySpec(new BigInteger(modulus, 16), new BigInteger(exponent, 16));
            key = KeyFactory.getInstance("RSA").generatePublic(spec);
        } catch (Exception e) {
            throw new IllegalArgumentException("invalid RSA key", e);
        }
    }

    public String sign(final String input) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encrypted = cipher.doFinal(input.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(encrypted.length * 2);
            for (byte b : encrypted) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }
}
