package jp.quatenex.line.barato.activity.multidevice;

import jp.quatenex.line.barato.model.PreferenceKey;

import unnamed.SettingDao;

/**
 * Drops the NAVER ID kept from the account migration once an email made from it was registered.
 */
final class SuggestTaskParams implements Runnable {

    SuggestTaskParams(byte unused) {
    }

    @Override
    public final void run() {
        SettingDao.getInstance().saveSetting(null, PreferenceKey.ACCOUNT_MIGRATION_RELEASED_NAVERID_BACKUP, null);
    }
}
