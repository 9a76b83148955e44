/*
 * Upgrade task that re-fetches account-migration settings. onUpgrade cleans up membership data and
 * clears the stored migration pincode. It also clears the email confirmation status when no
 * identifier resolves. It then asks SettingsManager to reapply exactly the flags it cleared.
 * onPostUpgrade restarts push only when push is enabled, and the database hook does nothing.
 */
package jp.quatenex.line.barato.upgrade.task;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.activity.channel.app2app.IdentityHelper;
import jp.quatenex.line.barato.model.PreferenceKey;

import jp.quatenex.line.barato.service.push.PushManager;

import unnamed.MembershipCleaner;
import unnamed.SettingFlag;
import unnamed.SettingsManager;
import unnamed.SettingDao;
import unnamed.StringUtils;
import unnamed.UpgradeTask;

/**
 * 앱 업그레이드시 계정이관 설정을 다시 가져오는 태스크
 */
public final class AccountMigrationUpgradeTask implements UpgradeTask {

    @Override
    public void onUpgradeDatabase(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade() {
        MembershipCleaner.cleanUp();

        List<SettingFlag> targets = new ArrayList<SettingFlag>();

        // 식별자가 없으면 이메일 인증 상태도 초기화하고 다시 가져온다.
        String mid = IdentityHelper.resolveIdentifier((String)null);
        // Null or empty both count as missing, which adds the email flag to the list.
        if (StringUtils.isEmpty(mid)) {
            final SettingFlag target = SettingFlag.EMAIL_CONFIRMATION_STATUS;
            targets.add(target);
            SettingDao.getInstance().saveSetting(null, PreferenceKey.EMAIL_CONFIRMATION_STATUS, null);
        }

        final SettingFlag target = SettingFlag.ACCOUNT_MIGRATION_PINCODE;
        targets.add(target);
        SettingDao.getInstance().saveSetting(null, PreferenceKey.ACCOUNT_MIGRATION_PINCODE, null);

        try {
            // Failures are ignored so that the upgrade continues, and the settings cleared above
            // stay cleared.
            SettingsManager.applyTargets(targets.toArray(new SettingFlag[0]), true, null);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onPostUpgrade() {

        if (PushManager.getInstance().isPushEnabled()) {
            PushManager.getInstance().start(true);
        }
    }
}
