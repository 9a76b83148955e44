/*
 * Stores and checks an app lock pass code. The code is hashed with a random 32-byte salt that is
 * kept encrypted and Base64-encoded in settings, and the salted hash is stored under NEPACO.
 * checkPassCode also accepts an unsalted hash under PASS_CODE and, on a match, replaces it with
 * the salted form. isLocked is true if a salted hash is present or PASS_LOCK is set.
 */
package unnamed;

import android.util.Base64;

import java.security.SecureRandom;

import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.util.CipherUtils;

public final class PassCodeManager
{

    public PassCodeManager()
    {
    }

    public static boolean setLockCode(String s)
    {
        // Stored as given; checkPassCode compares NEPACO with hashPassCode output, so only a value
        // in that form can ever match.
        return putString(PreferenceKey.NEPACO, s);
    }

    public static void clearLock()
    {
        putString(PreferenceKey.NEPACO, "");
        // With the salt cleared, the next hashPassCode call creates and saves a fresh salt.
        putEncryptedBytes(PreferenceKey.NEPACOSA, null);
    }

    public static boolean isLocked()
    {
        return StringUtils.isNotEmpty(getString(PreferenceKey.NEPACO)) || SettingDao.getInstance().getBooleanSetting(PreferenceKey.PASS_LOCK, false);
    }

    public static boolean checkPassCode(String s)
    {
        boolean flag;
        if (StringUtils.isNotEmpty(getString(PreferenceKey.PASS_CODE)))
        {
            String legacyHash = HashUtils.hash(s);
            flag = getString(PreferenceKey.PASS_CODE).equals(legacyHash);
            if (flag)
            {
                // migrate the legacy pass code to the salted form
                String saltedHash = hashPassCode(s);
                if (StringUtils.isNotEmpty(saltedHash))
                {
                    // hashPassCode has already saved the salt, so the unsalted entries are cleared
                    // and then the new hash is written; the putString results are not checked.
                    putString(PreferenceKey.PASS_CODE, "");
                    putString(PreferenceKey.PASS_LOCK, "false");
                    putString(PreferenceKey.NEPACO, saltedHash);
                }
            }
        } else
        {
            String saltedHash = hashPassCode(s);
            // Also runs when no lock is set, so a first check creates and saves a salt if none
            // exists.
            flag = getString(PreferenceKey.NEPACO).equals(saltedHash);
        }
        return flag;
    }

    public static String hashPassCode(String s)
    {
        // Uses the platform default charset, so the hash depends on it for non-ASCII codes.
        byte passCodeBytes[] = s.getBytes();
        byte salt[] = getDecryptedBytes(PreferenceKey.NEPACOSA);
        // A missing or undecodable salt is replaced; it is saved before use and an exception is
        // thrown if saving fails, because a hash made with an unsaved salt could never be
        // reproduced.
        if (salt == null || salt.length == 0)
        {
            salt = new byte[32];
            (new SecureRandom()).nextBytes(salt);
            if (!putEncryptedBytes(PreferenceKey.NEPACOSA, salt))
                throw new IllegalStateException("salt can't be saved.");
        }
        return HashUtils.hash(passCodeBytes, salt);
    }

    private static boolean putString(PreferenceKey preferencekey, String s)
    {
        return SettingDao.getInstance().saveSetting(null, preferencekey, s);
    }

    private static String getString(PreferenceKey preferencekey)
    {
        // A null result is turned into "", so callers can call equals and isNotEmpty without a
        // null check.
        String s = SettingDao.getInstance().getSettingOrDefault(preferencekey, "");
        if (s == null)
            s = "";
        return s;
    }

    private static boolean putEncryptedBytes(PreferenceKey preferencekey, byte data[])
    {
        String s;
        byte encrypted[] = CipherUtils.encrypt(Long.valueOf(25829437L), data);
        if (encrypted != null)
            try
            {
                s = Base64Encoder.encode(encrypted);
            }
            catch (Exception exception)
            {
                s = "";
            }
        else
            s = "";
        // Succeeds only if the write succeeded and, for non-null data, a non-empty string was
        // produced; an encryption failure writes "" and returns false.
        return putString(preferencekey, s) && (data == null || s.length() > 0);
    }

    private static byte[] getDecryptedBytes(PreferenceKey preferencekey)
    {
        byte decrypted[] = null;
        String s = getString(preferencekey);
        if (StringUtils.isNotEmpty(s))
            try
            {
                byte encrypted[] = Base64.decode(s, 0);
                decrypted = CipherUtils.decrypt(Long.valueOf(25829437L), encrypted);
            }
            catch (Exception exception) { }
        return decrypted;
    }
}
