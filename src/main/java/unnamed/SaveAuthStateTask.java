/*
 * Saves a received auth error's time and code to settings, then copies them into AuthStateCache
 * and updates the login flag. hasSession is left as it was.
 */
package unnamed;

import jp.quatenex.line.barato.model.PreferenceKey;

final class SaveAuthStateTask implements Runnable {
    final AuthStateCache owner;
    private final ErrorCode authError;
    private final long errorTime;

    SaveAuthStateTask(AuthStateCache paramAuthStateCache, long paramLong, ErrorCode code)    {
        this.owner = paramAuthStateCache;
        this.errorTime = paramLong;
        this.authError = code;
    }

    @Override
    public final void run() {
        SettingDao dao = SettingDao.getInstance();
        dao.saveLongSetting(PreferenceKey.APP_RECEIVED_AUTH_ERROR_TIME, this.errorTime);
        dao.saveIntSetting(PreferenceKey.APP_RECEIVED_AUTH_ERROR_CODE, this.authError.getValue());

        this.owner.errorTime = this.errorTime;
        this.owner.authError = this.authError;
        this.owner.loggedIn = (AccountManager.getInstance().getCurrentAccount() != null);
        // Stamping the refresh time keeps the next staleness check from reloading over the values
        // just saved, for the next 90 minutes.
        this.owner.lastRefreshTime = System.currentTimeMillis();
    }
}
