/*
 * Stores and checks the app-lock passcode through SettingDao. The salted hash is kept under
 * NEPACO, and its 32-byte random salt under NEPACOSA, encrypted with ExtraEncryptor and
 * Base64-encoded. hashPassword creates the salt on first use. checkPassword also accepts an
 * unsalted hash stored under PASS_CODE and, on a match, replaces it with the salted NEPACO form.
 */
package unnamed;

import android.util.Base64;

import java.security.SecureRandom;

import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.util.ExtraEncryptor;

public final class PassLockHelper {
    
    /**
     * Save password locally and return a boolean represent the operation result
     */
    public static boolean saveNepaco(final String passLockCode) {
        return (storeValue(PreferenceKey.NEPACO, passLockCode));
    }
    
    /**
     * Clear Passcode also the salt used locally
     */
    public static void clearNepaco() {
        storeValue(PreferenceKey.NEPACO, "");
        storeEncryptedValue(PreferenceKey.NEPACOSA, (byte[]) null);
    }
    
    /**
     * Check whether the app is locked by password
     */
    public static boolean isLocked() {
        // The app counts as locked when a NEPACO hash exists or the PASS_LOCK setting is true.
        return ((StringUtils.isNotEmpty(getValue(PreferenceKey.NEPACO)) || SettingDao.getInstance().getBooleanSetting(PreferenceKey.PASS_LOCK, false)));
    }
    
    /**
     * Verify plain text password
     */
    public static boolean checkPassword(final String password) {
        final String nepacoToCheck;
        boolean result = true;
        
        // A non-empty PASS_CODE is compared with the unsalted hash. On a match it is cleared,
        // PASS_LOCK is set to "false" and the salted hash is written to NEPACO, so later calls
        // take the else branch.
        if (StringUtils.isNotEmpty(getValue(PreferenceKey.PASS_CODE))) {
            nepacoToCheck = HashUtils.hash(password);
            result = getValue(PreferenceKey.PASS_CODE).equals(nepacoToCheck);
            
            if (result) {
                String obsNepaco = hashPassword(password);
                
                if (StringUtils.isNotEmpty(obsNepaco)) {
                    storeValue(PreferenceKey.PASS_CODE, "");
                    storeValue(PreferenceKey.PASS_LOCK, "false");
                    
                    storeValue(PreferenceKey.NEPACO, obsNepaco);
                }
            }
        }
        else {
            // hashPassword may create and store a new salt here even when nothing is stored under
            // NEPACO.
            nepacoToCheck = hashPassword(password);
            result = getValue(PreferenceKey.NEPACO).equals(nepacoToCheck);
        }
        
        return (result);
    }
    
    /**
     * Hash the password with the stored salt, creating the salt if there is none
     */
    public static String hashPassword(final String password) {
        // getBytes() uses the platform default charset, so a stored hash only matches when it is
        // recomputed under the same default.
        final byte[] nepacoBytes = password.getBytes();
        byte[] salt = getDecryptedValue(PreferenceKey.NEPACOSA);
        
        if (salt == null || salt.length == 0) {
            salt = new byte[32];
            
            final SecureRandom random = new SecureRandom();
            random.nextBytes(salt);
            
            // A salt that could not be stored could not reproduce this hash later, so the method
            // throws instead of returning it.
            if (!storeEncryptedValue(PreferenceKey.NEPACOSA, salt)) {
                throw new IllegalStateException("salt can't be saved.");
            }
        }
        
        return HashUtils.hash(nepacoBytes, salt);
    }
    
    private static boolean storeValue(final PreferenceKey key, final String value) {
        return SettingDao.getInstance().saveSetting(null, key, value);
    }
    
    private static String getValue(final PreferenceKey key) {
        return SettingDao.getInstance().getSettingOrDefault(key, "");
    }
    
    private static boolean storeEncryptedValue(final PreferenceKey key, final byte[] saltBytes) {
        final byte[] encryptedSalt = ExtraEncryptor.encrypt(25829437L, saltBytes);
        String encryptedSaltString = "";
        
        if (encryptedSalt != null) {
            try {
                encryptedSaltString = Base64.encodeToString(encryptedSalt, Base64.NO_WRAP);
            }
            catch (final Exception e) {}
        }
        
        // For a null salt (clearing), success depends only on the save; for a real salt, an empty
        // encoded string counts as failure even though it was saved.
        return (storeValue(key, encryptedSaltString) && (saltBytes == null || encryptedSaltString.length() > 0));
    }
    
    /**
     * Returns null when the setting is empty or when Base64 decoding or decryption throws.
     */
    private static byte[] getDecryptedValue(final PreferenceKey key) {
        final String value = getValue(key);
        byte[] result = null;
        
        if (StringUtils.isNotEmpty(value)) {
            try {
                final byte[] decodedBytes = Base64.decode(value, Base64.DEFAULT);
                result = ExtraEncryptor.decrypt(25829437L, decodedBytes);
            }
            catch (final Exception e) {}
        }
        
        return (result);
    }
}
