/*
 * Upgrade task for theme and menu data. onUpgrade clears the theme product cache, ignoring errors.
 * When the version code exceeds 150, it requests the latest theme info unless the stored flag is
 * true, then updates theme info with no callback. It always marks the more-menu info as needing an
 * update. The database and post-upgrade hooks do nothing.
 */
package jp.quatenex.line.barato.upgrade.task;

import android.database.sqlite.SQLiteDatabase;

import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.model.PreferenceKey;

import unnamed.SettingDao;
import unnamed.ThemeResultCallback;
import unnamed.ThemeProductManager;
import unnamed.ThemeProductManager;
import unnamed.UpgradeTask;

/**
 * 테마관련 업그레이드 필요한 작업들 처리
 */
public final class ThemeMenuUpgradeTask implements UpgradeTask {

    @Override
    public void onUpgradeDatabase(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade() {
        try {
            ThemeProductManager.getInstance();
            ThemeProductManager.clearCache();
        } catch (Exception e) {
            // ignore
        }

        int versionCode = LineApplication.getVersionCode();

        // 업그레이드시 테마 최신 정보를 확인하지 않은 경우에만 최신 정보를 요청한다.
        if (versionCode > 150) {
            final SettingDao sharedPref = SettingDao.getInstance();
            // Defaults to false, so a flag that was never stored triggers the request.
            boolean updated = sharedPref.getBooleanSetting(
                    PreferenceKey.THEME_NEED_CHECK_LATEST_INFO_AT_UPGRADE, false);

            if (!updated) {
                ThemeProductManager.getInstance();
                ThemeProductManager.requestLatestInfo();
            }

            // Runs whenever the version check passes, whatever the flag holds.
            ThemeProductManager.getInstance().updateThemeInfo((ThemeResultCallback)null);
        }

        // 메뉴 정보를 다시 불러와야 하도록 업데이트 세팅에 저장.
        SettingDao sharedPref = SettingDao.getInstance();
        // Saved as the string "true", outside the version check, so it is set on every upgrade
        // run.
        sharedPref.saveSetting(null, PreferenceKey.MORE_MENU_INFO_NEED_UPDATE, Boolean.toString(true));
    }

    @Override
    public void onPostUpgrade() {
    }
}
