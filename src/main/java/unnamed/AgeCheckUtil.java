/*
 * Answers age-related questions from a stored age code, but only when the account locale is Japan;
 * otherwise every check returns false. getAgeType and setAgeType read and write the code through
 * SettingDao. The three predicates differ only in which AgeType values make them true, and whether
 * the carrier store must be enabled. disableSearchByUserId uses isAgeVerificationRequired to
 * decide whether to queue a privacy setting change.
 */
package unnamed;

import java.util.Locale;

public final class AgeCheckUtil {

    public static AgeType getAgeType() {
        // A missing or unrecognized stored code comes back as NOT_YET_CHECKED.
        return AgeType.fromValue(SettingDao.getInstance().getSetting(jp.quatenex.line.barato.model.PreferenceKey.AU_USER_AGE_TYPE));
    }

    public static void setAgeType(AgeType type) {
        SettingDao.getInstance().saveSetting(null, jp.quatenex.line.barato.model.PreferenceKey.AU_USER_AGE_TYPE, type.getValue());
    }

    /**
     * Only queues work on SharedExecutor, so the setting changes later and this method does not
     * wait; nothing is queued when logged out.
     */
    public static void disableSearchByUserId() {
        if (isAgeVerificationRequired() && AccountManager.getInstance().isLoggedIn()) {
            SharedExecutor.getInstance().execute(new UpdateSettingsTask(SettingFlag.PRIVACY_SEARCH_BY_USERID, "false", null));
        }
    }

    public static boolean isUnder18OrUnknown() {
        boolean result = false;

        if (isJapanLocale()) {
            AgeType ageType = getAgeType();
            // SKIPPED and NOT_YET_CHECKED give false here.
            result = ageType == AgeType.UNDER18 || ageType == AgeType.UNKNOWN;
        }
        return result;
    }

    public static boolean isAgeVerificationRequired() {
        boolean result = false;

        if (isJapanLocale()) {
            AgeType ageType = getAgeType();
            // UNDER18, UNKNOWN and SKIPPED require verification here, while NOT_YET_CHECKED does
            // only when the carrier store is enabled; OVER18 never does.
            if (ageType == AgeType.UNDER18 || ageType == AgeType.UNKNOWN || ageType == AgeType.SKIPPED) {
                result = true;
            } else if (AllianceCarrierManager.getInstance().getStore().isEnabled()
                    && ageType == AgeType.NOT_YET_CHECKED) {
                result = true;
            }
        }
        return result;
    }

    public static boolean isAgeCheckSkippedOrPending() {
        boolean result = false;

        if (isJapanLocale()) {
            AgeType ageType = getAgeType();
            // Unlike isAgeVerificationRequired, UNDER18 and UNKNOWN give false here.
            if (ageType == AgeType.SKIPPED) {
                result = true;
            } else if (AllianceCarrierManager.getInstance().getStore().isEnabled()
                    && ageType == AgeType.NOT_YET_CHECKED) {
                result = true;
            }
        }
        return result;
    }

    private static boolean isJapanLocale() {
        return AccountManager.isLocale(Locale.JAPAN);
    }
}
