package stubs.server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.crypto.Cipher;

import org.json.JSONObject;

import unnamed.SignatureResponse;

/**
 * Stand-in server part (not the app): the RSA key that the app encrypts email addresses and
 * passwords with before sending them (IdentityCipher, SignatureHelper). The key is made at start;
 * each key fetch hands out a session key that the encrypted text must begin with. The text is
 * three parts, each led by its length as a char: session key, identifier, password.
 */
final class Keys {

    private final KeyPair pair;
    private final String name;
    private final Set<String> sessions = new LinkedHashSet<String>();
    private final Store store;

    Keys(Store store) throws Exception {
        this.store = store;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        pair = generator.generateKeyPair();
        name = store.newId('k');
    }

    private synchronized String newSession() {
        String session = store.newToken();
        sessions.add(session);
        return session;
    }

    private RSAPublicKey key() {
        return (RSAPublicKey) pair.getPublic();
    }

    /** The key as getRSAKeyInfo answers it. */
    SignatureResponse signatureResponse() {
        SignatureResponse response = new SignatureResponse();
        response.keyName = name;
        response.modulus = key().getModulus().toString(16);
        response.exponent = key().getPublicExponent().toString(16);
        response.sessionKey = newSession();
        return response;
    }

    /** The key as /authct/v1/keys/* answers it: "rsa_key" is key name, modulus and exponent. */
    String json() throws Exception {
        return new JSONObject().put("session_key", newSession())
                .put("rsa_key", name + "," + key().getModulus().toString(16) + "," + key().getPublicExponent().toString(16))
                .toString();
    }

    /** Session key, identifier and password from the hex cipher text, or null when it is not ours. */
    synchronized String[] decrypt(String hex) {
        if (hex == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
            byte[] bytes = new BigInteger(hex, 16).toByteArray();
            int size = (key().getModulus().bitLength() + 7) / 8;
            byte[] block = new byte[size];
            int copy = Math.min(bytes.length, size);
            System.arraycopy(bytes, bytes.length - copy, block, size - copy, copy);
            String text = new String(cipher.doFinal(block), StandardCharsets.UTF_8);
            String[] parts = new String[3];
            int at = 0;
            for (int i = 0; i < 3; i++) {
                int length = text.charAt(at);
                parts[i] = text.substring(at + 1, at + 1 + length);
                at += 1 + length;
            }
            return sessions.remove(parts[0]) ? parts : null;
        } catch (Exception e) {
            return null;
        }
    }
}
