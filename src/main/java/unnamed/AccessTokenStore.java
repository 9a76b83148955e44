/*
 * Keeps one encrypted access token and its expiry time for each SnsPlatform, in a private
 * SharedPreferences file named after the platform plus "-access_token_info". saveAccessToken
 * encrypts the token with the class-wide key and stores it with an absolute expiry time.
 * getAccessToken reads the stored string back and decrypts it. clearAccessToken empties that
 * platform's whole file. A null or empty token skips the cipher and is stored or returned as it
 * is.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

public final class AccessTokenStore
{
    /**
     * Derived once when the class loads, and shared by encrypt and decrypt, so both directions use
     * the same key.
     */
    private static final byte[] key = KeyDerivation.deriveKey(76516535L);

    public static String getAccessToken(Context context, SnsPlatform provider)
    {
        // Gives null when nothing was saved for this platform, because decrypt passes null through
        // unchanged.
        String encryptedAccessToken = context.getSharedPreferences(provider.toString() + "-access_token_info",
                Context.MODE_PRIVATE).getString("access_token", null);

        return decrypt(encryptedAccessToken);
    }

    /**
     * 액세스 토큰을 저장한다.
     */
    public static void saveAccessToken(Context context, SnsPlatform provider, String accessToken, long expiresIn)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(provider.toString() + "-access_token_info",
                Context.MODE_PRIVATE).edit();

        String encryptedAccessToken = encrypt(accessToken);
        editor.putString("access_token", encryptedAccessToken);
        Date expiryDate = new Date();
        // expiresIn counts seconds and becomes an absolute epoch time in milliseconds; e.g. 3600
        // saved at time T stores T + 3,600,000 under "expires_in".
        expiryDate.setTime(expiryDate.getTime() + expiresIn * 1000L);
        editor.putLong("expires_in", expiryDate.getTime());
        // commit writes synchronously, so the token and expiry are on disk when this returns.
        editor.commit();
    }

    /**
     * 액세스 토큰을 지운다.
     */
    public static void clearAccessToken(Context context, SnsPlatform provider)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(provider.toString() + "-access_token_info",
                Context.MODE_PRIVATE).edit();
        // Removes every key in this platform's file, so the token and its expiry go together.
        editor.clear();
        editor.commit();
    }

    /**
     * 액세스 토큰 암호화
     */
    private static String encrypt(String accessToken)
    {
        String result = accessToken;
        if (!StringUtils.isEmpty(accessToken))
        {
            try
            {
                result = CipherUtils2.encrypt(key, accessToken);
            }
            catch (Exception e)
            {
                // A cipher failure is rethrown unchecked, so callers get a RuntimeException
                // instead of a missing token.
                throw new RuntimeException("encrypte error", e);
            }
        }
        return result;
    }

    /**
     * 액세스 토큰 복호화
     */
    private static String decrypt(String encryptedAccessToken)
    {
        String result = encryptedAccessToken;
        if (!StringUtils.isEmpty(encryptedAccessToken))
        {
            try
            {
                result = CipherUtils3.decrypt(key, encryptedAccessToken);
            }
            catch (Exception e)
            {
                throw new RuntimeException("encrypte error", e);
            }
        }
        return result;
    }

}
