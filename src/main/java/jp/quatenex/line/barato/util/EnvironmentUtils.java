package jp.quatenex.line.barato.util;

import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

/**
 * Whether this device can take part in hidden chats: it must make RSA keys and run AES in CBC mode.
 */
public final class EnvironmentUtils {

    private static Boolean supported;

    private EnvironmentUtils() {
    }

    public static synchronized boolean isSupported() {
        if (supported == null) {
            try {
                KeyPairGenerator.getInstance("RSA");
                Cipher.getInstance("AES/CBC/PKCS5Padding");
                supported = Boolean.TRUE;
            } catch (GeneralSecurityException e) {
                supported = Boolean.FALSE;
            }
        }
        return supported.booleanValue();
    }
}
