/*
 * Periodic task that waits for the current account to gain a mid. While the account has an auth
 * key but no mid, each run reloads the account and either retries an hour later or clears the
 * object cache. Once the account no longer matches that state, the task parks itself by setting
 * its next run to Long.MAX_VALUE.
 */
package unnamed;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.model.UserProfile;
import jp.quatenex.line.barato.service.PeriodicTask;

public final class AuthCheckTask extends PeriodicTask {
    @Override
    protected final void onScheduled(long timeInMs) {
        // Parks the task at once when the account is not in the waiting state.
        if (!isLoggedIn()) setNextRunTime(Long.MAX_VALUE);
    }

    @Override
    protected final void doWork() {
        if (isLoggedIn()) {
            try {
                ApplicationHolder.getApplication();
                AccountManager.reloadAccount();
            } catch (Exception ignore) {
            }
            // Reload failures are swallowed, so this mid check alone decides the outcome. If the
            // mid is still empty, the task retries in an hour; if it is present, the cache is
            // cleared and the task parks.
            UserProfile account = AccountManager.getCurrentUser();
            if (account == null || !StringUtils.isNotEmpty(account.getMid())) {
                // retry in one hour
                setNextRunTime(System.currentTimeMillis() + 3600000L);
                return;
            }
            ObjectCache.deleteAll();
        }

        setNextRunTime(Long.MAX_VALUE);
    }

    /**
     * Despite the name, this is true only for an account with a non-empty auth key and an empty
     * mid.
     */
    private static boolean isLoggedIn() {
        UserProfile account = AccountManager.getCurrentUser();
        return account != null && StringUtils.isNotEmpty(account.getAuthKey()) && StringUtils.isEmpty(account.getMid());
    }
}
