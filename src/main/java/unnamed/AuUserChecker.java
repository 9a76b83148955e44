/*
 * Runs a license-authorization round trip through an ALML client obtained from DexLoader, and
 * decides locally when a smart-pass membership check is due. startAuthorization binds the client,
 * creates a fresh nonce and registers an AuthorizeCallback. That callback later calls
 * verifySignature and reports to the stored listener, sharing the listener, nonce and client
 * fields with this object. The static methods keep membership type, check time, skip flag and
 * activation flag in SettingDao. setSmartPassUserType also refreshes carrier state when membership
 * changes.
 */
package unnamed;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import jp.quatenex.line.barato.dexinterface.alml.AlmlDexInterface;
import jp.quatenex.line.barato.model.AccountType;
import jp.quatenex.line.barato.model.PreferenceKey;

public final class AuUserChecker {
    private static final SecureRandom NONCE_RANDOM = new SecureRandom();

    AuthorizeListener listener;
    String nonce;
    AlmlDexInterface almlClient;

    public AuUserChecker() throws DexLoadException {
        almlClient = (AlmlDexInterface) DexLoader.getInstance().getDexInstance(DexModule.ALML);
    }

    public static boolean isAuUser() {
        AccountType accountType = AllianceCarrierManager.getInstance().getStore().getAccountType();
        return accountType != null && (accountType == AccountType.AU || accountType == AccountType.AU_SMARTPASS);
    }

    /**
     * True only for an AU or AU_SMARTPASS account whose activation flag is "1". NOT_YET_CHECKED
     * needs a check at once. UNKNOWN needs one once the stored check time has passed, unless the
     * skip flag is "1". MEMBER and NON_MEMBER need one once the time has passed. Example: stored
     * time 1000 and current time 1500 give true.
     */
    public static boolean isSmartPassCheckNeeded() {
        if (isAuUser()
                && "1".equals(SettingDao.getInstance().getSetting(PreferenceKey.AU_SMART_PASS_FUNC_ACTIVATE))) {
            SmartPassUserType smartPassUserType = getSmartPassUserType();
            long currentTime = System.currentTimeMillis();
            switch (smartPassUserType) {
                case NOT_YET_CHECKED:
                    return true;
                case UNKNOWN:
                    if ("1".equals(SettingDao.getInstance().getSetting(PreferenceKey.AU_SMART_PASS_CHECK_SKIP))) {
                        return false;
                    }
                    return currentTime > getSmartPassCheckTime();
                case MEMBER:
                case NON_MEMBER:
                    return currentTime > getSmartPassCheckTime();
            }
        }
        return false;
    }

    public final int startAuthorization(AuthorizeListener listener) {
        if (almlClient != null) {
            almlClient.unbind();
            almlClient.setNullALMLClient();
        }
        almlClient.newALMLClient();
        int result = almlClient.bind(jp.quatenex.line.barato.ApplicationHolder.getApplication());
        // A non-zero bind result is returned unchanged and the client is released, so no callback
        // is registered in that case.
        if (result != 0) {
            almlClient.unbind();
            almlClient.setNullALMLClient();
        } else {
            this.listener = listener;
            // Clearing the sign bit keeps the nonce non-negative, so its decimal text has no minus
            // sign; for example -5 becomes 9223372036854775803. This value must still be in the
            // field when the callback verifies the reply.
            nonce = String.valueOf(NONCE_RANDOM.nextLong() & Long.MAX_VALUE);
            almlClient.authorizeLicense("jp.quatenex.line.barato", new AuthorizeCallback(this), nonce);
        }
        return result;
    }

    final boolean verifySignature(String base64Encoded, String signature) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] signedData = almlClient.Base64Decode(base64Encoded, 2);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // mode 2 is Cipher.DECRYPT_MODE
        cipher.init(2, loadPublicKey());
        byte[] decryptedData = cipher.doFinal(signedData);
        // The plaintext must equal the signature followed by the nonce; with signature "abc" and
        // nonce "42" it must be exactly "abc42". The bytes are decoded with the platform default
        // charset.
        return new String(decryptedData).equals(signature + nonce);
    }

    private PublicKey loadPublicKey() {
        PublicKey publicKey = null;
        byte[] publicKeyBytes = almlClient.Base64Decode(
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQD1G7dEZ/NEnsLSzIT8+xITpOKtL0kPn/rtSRtNJc4WM+Lx0fyjGbbdLotIJb76oAM2dmh+39T2xTLZznql4eHgDlp4hKjkvkPJegyQhRCgO4F1541j7udQqWsVmRsFqAB2EcrxUiLzA9Cb7bayDp/EehQ9cHpxXVgoU5LHfdcdsQIDAQAB"
                , 2);
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(publicKeyBytes);
            // Both key exceptions are swallowed, so this method returns null when the key factory
            // or key spec fails.
            publicKey = keyFactory.generatePublic(publicKeySpec);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
        }
        return publicKey;
    }

    /**
     * Smart Pass functions
     */

    public static boolean isSmartPassMember() {
        return getSmartPassUserType() == SmartPassUserType.MEMBER;
    }

    public static SmartPassUserType getSmartPassUserType() {
        return SmartPassUserType.fromCode(SettingDao.getInstance().getSetting(PreferenceKey.AU_SMART_PASS_USER_TYPE));
    }

    public static void setSmartPassUserType(SmartPassUserType smartPassUserType) {
        SettingDao settingDao = SettingDao.getInstance();
        // Read before saving so that a change into or out of MEMBER can be detected below.
        SmartPassUserType previousType = getSmartPassUserType();
        settingDao.saveSetting(null, PreferenceKey.AU_SMART_PASS_USER_TYPE, smartPassUserType.getCode());
        if (smartPassUserType == SmartPassUserType.MEMBER || smartPassUserType == SmartPassUserType.NON_MEMBER) {
            // The activation flag is set to "1" once a definite answer arrives and is never reset
            // here.
            settingDao.saveSetting(null, PreferenceKey.AU_SMART_PASS_FUNC_ACTIVATE, "1");
        }
        // NON_MEMBER to MEMBER, or MEMBER to UNKNOWN, refreshes the carrier manager and clears
        // cached app info; UNKNOWN to NON_MEMBER does neither.
        if (previousType != SmartPassUserType.MEMBER && smartPassUserType == SmartPassUserType.MEMBER) {
            AllianceCarrierManager.getInstanceRefreshing(true);
            DeviceInfo.clearCachedAppInfo();
        } else if (previousType == SmartPassUserType.MEMBER && smartPassUserType != SmartPassUserType.MEMBER) {
            AllianceCarrierManager.getInstanceRefreshing(true);
            DeviceInfo.clearCachedAppInfo();
        }
    }

    public static void setSmartPassCheckSkipped(boolean skipped) {
        SettingDao.getInstance().saveSetting(null, PreferenceKey.AU_SMART_PASS_CHECK_SKIP, skipped ? "1" : "0");
    }

    private static long getSmartPassCheckTime() {
        String setting = SettingDao.getInstance().getSetting(PreferenceKey.AU_SMART_PASS_CHECK_TIME);
        try {
            // A missing value also makes parseLong throw NumberFormatException, so absent or
            // malformed times read as 0 and any current time counts as past them.
            return Long.parseLong(setting);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static void setSmartPassCheckTime(long checkTime) {
        SettingDao.getInstance().saveSetting(null, PreferenceKey.AU_SMART_PASS_CHECK_TIME, String.valueOf(checkTime));
    }
}
