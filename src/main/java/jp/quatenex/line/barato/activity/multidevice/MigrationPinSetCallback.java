/*
 * On success, records in the settings store that the account migration PIN is SET and posts
 * message 1 to the activity's handler. On failure it posts message 2 carrying the throwable.
 */
package jp.quatenex.line.barato.activity.multidevice;

import jp.quatenex.line.barato.model.PreferenceKey;

import unnamed.EnforcementStatus;
import unnamed.ResultCallback5;
import unnamed.SettingDao;

final class MigrationPinSetCallback implements ResultCallback5 {
    final MigrationCodeSettingActivity activity;

    MigrationPinSetCallback(MigrationCodeSettingActivity migrationCodeSettingActivity) {
        this.activity = migrationCodeSettingActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The flag is saved before the message is posted, so the handler finds the SET value when
        // it runs.
        SettingDao.getInstance().saveIntSetting(PreferenceKey.ACCOUNT_MIGRATION_PINCODE, EnforcementStatus.SET.getValue());
        this.activity.handler.sendEmptyMessage(1);
    }

    @Override
    public final void onError(Throwable th) {
        this.activity.handler.sendMessage(this.activity.handler.obtainMessage(2, th));
    }
}
