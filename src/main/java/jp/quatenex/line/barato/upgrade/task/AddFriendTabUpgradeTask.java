/*
 * Upgrade task that resets the third main tab setting and reapplies the migration pincode flag.
 * For users matching one of the listed countries, it clears the stored third-tab type only if that
 * tab is ADDFRIEND. It then asks SettingsManager to reapply ACCOUNT_MIGRATION_PINCODE, ignoring
 * any failure. The database and post-upgrade hooks do nothing.
 */
package jp.quatenex.line.barato.upgrade.task;

import android.database.sqlite.SQLiteDatabase;

import jp.quatenex.line.barato.activity.main.MainTab;
import jp.quatenex.line.barato.model.PreferenceKey;

import unnamed.ProfileStore;
import unnamed.MainTabSettings;
import unnamed.SettingFlag;
import unnamed.SettingsManager;
import unnamed.SettingDao;
import unnamed.UpgradeTask;

/**
 * 앱 업그레이드시 실행해야할 작업을 다루는 태스크.
 */
public final class AddFriendTabUpgradeTask implements UpgradeTask {

    @Override
    public void onUpgradeDatabase(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade() {
        // \uB300\uC0C1 \uAD6D\uAC00\uC5D0\uC11C 3\uBC88\uC9F8 \uD0ED\uC774 ADDFRIEND\uC774\uBA74 APP_MAIN_TAB_3RD_TYPE \uAC12\uC744 \uBE08\uAC12\uC73C\uB85C \uCD08\uAE30\uD654.
        if(isBlindCountry()) {
            MainTab type = MainTabSettings.getThirdTabType();
            // Any other third-tab type keeps its stored value.
            if (type == MainTab.ADDFRIEND) {
                SettingDao sharedPref = SettingDao.getInstance();
                // Stored as an empty string, not null.
                sharedPref.saveSetting(null, PreferenceKey.APP_MAIN_TAB_3RD_TYPE, "");
            }
        }

        try {
            // Runs for every user, whether or not the country check matched.
            SettingsManager.applyTargets(new SettingFlag[]{SettingFlag.ACCOUNT_MIGRATION_PINCODE}, true, null);
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns true on the first listed country code that ProfileStore matches.
     */
    private boolean isBlindCountry() {
        String[] noMailInitCountry = new String[]{
                "US", "IR", "BR", "MX", "AR",
                "CL", "EC", "PE", "GT", "CR",
                "HN", "PY", "DO", "SV", "BO",
                "PA", "UY", "NI", "PR", "CU",};
        // The order of the codes does not change the result, since any single match returns true.
        for (String cntry : noMailInitCountry) {
            if (ProfileStore.isCountry(cntry)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPostUpgrade() {
    }
}
