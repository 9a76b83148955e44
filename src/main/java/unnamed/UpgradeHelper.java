package unnamed;

import android.content.Context;

import jp.quatenex.line.barato.model.UserProfile;

/**
 * Moves stored data to where this version of the app keeps it.
 */
public final class UpgradeHelper {
    private UpgradeHelper() {
    }

    /** Copies the non-sensitive settings to the preference store, which holds them from now on. */
    public static void migratePreferences(Context context) {
        SettingDao dao = SettingDao.getInstance();
        dao.flushPendingSettings();
        dao.completeMigration();
    }

    /** Writes the account's profile again, so that its fields land where settings live now. */
    public static void migrateAccounts(Context context) {
        UserProfile profile = ProfileStore.getProfile();
        if (profile != null && StringUtils.isNotEmpty(profile.getMid())) {
            ProfileStore.saveProfile(profile);
        }
    }
}
