/*
 * Upgrade task that refreshes the email confirmation status from the server. onUpgradeDatabase
 * updates badge row 3 with fixed arguments. onUpgrade reads the App2App identity pair. Only when
 * the provider is LINE and the identifier is non-empty does it fetch EMAIL_CONFIRMATION_STATUS and
 * store its int value. Any exception leaves the stored value unchanged.
 */
package jp.quatenex.line.barato.upgrade.task;

import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import jp.quatenex.line.barato.activity.channel.app2app.IdentityHelper;
import jp.quatenex.line.barato.model.PreferenceKey;

import unnamed.BadgeDao;
import unnamed.IdentityProvider;
import unnamed.SettingFlag;
import unnamed.SettingDao;
import unnamed.StringUtils;
import unnamed.ConnectionManager;
import unnamed.UpgradeTask;
import unnamed.Settings2;

/**
 * App2App 인증을 통한 업그레이드인 경우
 * 서버에서 이메일 인증 여부 상태를 받아와서 설정값을 갱신한다.
 */
public final class EmailStatusUpgradeTask implements UpgradeTask {

    @Override
    public void onUpgradeDatabase(SQLiteDatabase db) {
        // Uses the database handle passed in by the upgrade run and a fixed row id.
        BadgeDao.updateById(db,
                3L,
                false, null,
                false, null,
                false, null,
                true, true,
                true, true,
                false, null);
    }

    @Override
    public void onUpgrade() {
        try {
            Pair pair = IdentityHelper.getIdentityPair();
            // The Pair is raw, so both parts are cast: first is the provider and second is the
            // identifier. A wrong type ends up in the catch below.
            IdentityProvider fromService = (IdentityProvider) pair.first;
            String mid = (String) pair.second;

            final boolean isLINE = fromService == IdentityProvider.LINE;
            if (isLINE && StringUtils.isNotEmpty(mid)) {
                final Settings2 userSettings = ConnectionManager.getConnection().fetchSettings(SettingFlag.EMAIL_CONFIRMATION_STATUS.getValue());
                SettingDao.getInstance().saveIntSetting(PreferenceKey.EMAIL_CONFIRMATION_STATUS, userSettings.emailConfirmationStatus.getValue());
            }
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void onPostUpgrade() {
    }
}
