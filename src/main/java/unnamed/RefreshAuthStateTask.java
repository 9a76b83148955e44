/*
 * Reloads AuthStateCache's fields from stored settings, the current account and the registration
 * state, then stamps lastRefreshTime.
 */
package unnamed;

import jp.quatenex.line.barato.model.PreferenceKey;

final class RefreshAuthStateTask implements Runnable {
    final AuthStateCache owner;

    RefreshAuthStateTask(AuthStateCache owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The staleness check is repeated here because several refreshes can be queued before the
        // first one runs. Once one has stamped the time, any later ones within 90 minutes do
        // nothing.
        if (this.owner.lastRefreshTime + 5400000L < System.currentTimeMillis()) {
            SettingDao dao = SettingDao.getInstance();

            this.owner.errorTime = dao.getLongSetting(PreferenceKey.APP_RECEIVED_AUTH_ERROR_TIME, -1L);
            this.owner.authError = ErrorCode.findByValue(dao.getIntSetting(PreferenceKey.APP_RECEIVED_AUTH_ERROR_CODE, -1));

            this.owner.loggedIn = (AccountManager.getInstance().getCurrentAccount() != null);
            this.owner.hasSession = RegistrationStore.isRegistrationCompleted();
            this.owner.lastRefreshTime = System.currentTimeMillis();
        }
    }
}
