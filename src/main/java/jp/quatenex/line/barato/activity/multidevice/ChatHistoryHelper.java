package jp.quatenex.line.barato.activity.multidevice;

import jp.quatenex.line.barato.model.PreferenceKey;

import unnamed.SettingDao;

/**
 * Run once an account was registered with the backed-up ID filled in: the backup has served its
 * purpose and is forgotten, so it is not filled in again.
 */
final class ChatHistoryHelper implements Runnable {

    ChatHistoryHelper(byte unused) {
    }

    @Override
    public final void run() {
        SettingDao.getInstance().saveSetting(null, PreferenceKey.ACCOUNT_MIGRATION_RELEASED_NAVERID_BACKUP, null);
    }
}
