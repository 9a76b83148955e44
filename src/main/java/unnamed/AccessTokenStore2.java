/*
 * Keeps one access token per social provider in private SharedPreferences, encrypted on write and
 * decrypted on read with a single key built when the class loads. saveAccessToken stores the
 * encrypted token with an absolute expiry time and commits synchronously. getAccessToken reads the
 * token back through decrypt, and clearAccessToken empties the provider's whole file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences.Editor;

import java.util.Date;

/**
 * Per-provider tokens live in a private file named SnsPlatform.toString() plus
 * "-access_token_info". Changing toString moves the file.
 */
public final class AccessTokenStore2 {

    private static final byte[] key;

    static {
        // The key is derived once at class load and shared by encrypt and decrypt.
        key = KeyDerivation.deriveKey(76516535L);
    }

    /**
     * A missing entry reads as null and is handed to decrypt; a cipher failure surfaces as
     * RuntimeException.
     */
    public static String getAccessToken(Context context, SnsPlatform accessTokenType) {
        String value = context.getSharedPreferences(accessTokenType.toString() + "-access_token_info",
                Context.MODE_PRIVATE).getString("access_token", null);
        return decrypt(value);
    }

    /**
     * expiresIn is taken as seconds from now, and the stored expires_in is an absolute time in
     * epoch milliseconds.
     */
    public static void saveAccessToken(Context context, SnsPlatform accessTokenType, String accessToken, long expiresIn) {
        Editor editor = context.getSharedPreferences(accessTokenType.toString() + "-access_token_info",
                Context.MODE_PRIVATE).edit();
        editor.putString("access_token", encrypt(accessToken));
        Date expires = new Date();
        // Example: expiresIn 3600 puts the expiry 3,600,000 ms, one hour, after the current time.
        expires.setTime(expires.getTime() + (1000L * expiresIn));
        editor.putLong("expires_in", expires.getTime());
        // commit writes on the calling thread before returning; its boolean result is not checked.
        editor.commit();
    }

    public static void clearAccessToken(Context context, SnsPlatform accessTokenType) {
        Editor editor = context.getSharedPreferences(accessTokenType.toString() + "-access_token_info",
                Context.MODE_PRIVATE).edit();
        // clear drops every key in the file, so token and expiry go together.
        editor.clear();
        editor.commit();
    }

    private static String encrypt(String value) {
        String result = value;
        // Values that StringUtils.isEmpty accepts are stored as given. Cipher failures surface as
        // RuntimeException.
        if (!StringUtils.isEmpty(value)) {
            try {
                result = CipherUtils2.encrypt(key, value);
            } catch (Exception ex) {
                throw new RuntimeException("encrypte error", ex);
            }
        }
        return result;
    }

    private static String decrypt(String value) {
        String result = value;
        if (!StringUtils.isEmpty(value)) {
            try {
                result = CipherUtils3.decrypt(key, value);
            } catch (Exception ex) {
                throw new RuntimeException("encrypte error", ex);
            }
        }
        return result;
    }

}
