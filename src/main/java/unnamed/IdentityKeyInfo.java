package unnamed;

/**
 * The key an identity provider hands out for encrypting a credential: the session key that goes
 * inside the encrypted text, the RSA key (id, modulus and exponent, in hex) and which key it is.
 */
public final class IdentityKeyInfo {
    public String sessionKey;
    public String keyId;
    /** The RSA modulus in hex. */
    public String publicKey;
    /** The RSA public exponent in hex. */
    public String nonce;

    public String getKeyId() {
        return keyId;
    }
}
