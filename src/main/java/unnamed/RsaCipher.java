package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/**
 * The account's RSA key pair for private chats: made new (2048 bits) or restored from its encoded
 * halves (X.509 public, PKCS#8 private). It decrypts what peers encrypted with the public half.
 */
public final class RsaCipher {

    private static final int KEY_SIZE = 2048;

    private final String transformation;
    private byte[] publicKey;
    private byte[] privateKey;

    public RsaCipher(String transformation) {
        this.transformation = transformation;
    }

    public RsaCipher(String transformation, byte[] publicKey, byte[] privateKey) {
        this.transformation = transformation;
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }

    /** Makes a new pair; false when the platform cannot. */
    public final boolean generateKeys() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(KEY_SIZE);
            KeyPair pair = generator.generateKeyPair();
            publicKey = pair.getPublic().getEncoded();
            privateKey = pair.getPrivate().getEncoded();
            return true;
        } catch (NoSuchAlgorithmException e) {
            return false;
        }
    }

    public final byte[] getPublicKey() {
        return publicKey;
    }

    public final byte[] getPrivateKey() {
        return privateKey;
    }

    /** The data decrypted with the private half; null when it cannot be decrypted. */
    public final byte[] decrypt(byte[] data) {
        try {
            Cipher cipher = cipher(transformation);
            cipher.init(Cipher.DECRYPT_MODE, toPrivateKey(privateKey));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            return null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Encrypts data for the holder of the encoded public key. */
    public static byte[] encrypt(String transformation, byte[] publicKey, byte[] data) {
        try {
            Cipher cipher = cipher(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, toPublicKey(publicKey));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static PublicKey toPublicKey(byte[] encoded) {
        try {
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static PrivateKey toPrivateKey(byte[] encoded) {
        try {
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(encoded));
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** RSA has no block mode: where "NONE" is not known, "ECB" names the same cipher. */
    private static Cipher cipher(String transformation) throws NoSuchAlgorithmException, NoSuchPaddingException {
        try {
            return Cipher.getInstance(transformation);
        } catch (NoSuchAlgorithmException e) {
            return Cipher.getInstance(transformation.replace("/NONE/", "/ECB/"));
        }
    }
}
