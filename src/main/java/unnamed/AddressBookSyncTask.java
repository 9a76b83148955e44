package unnamed;

import jp.quatenex.line.barato.BuildConfig;
import jp.quatenex.line.barato.service.PeriodicTask;

/**
 * Syncs the device's address book with the friends on the server, every few hours while the app
 * sleeps. A sync that is already running counts as this run.
 */
public final class AddressBookSyncTask extends PeriodicTask {
    @Override
    protected final void onScheduled(long nextRunTime) {
    }

    @Override
    protected final void doWork() {
        try {
            BackgroundRunner.getInstance().syncAll(null);
        } catch (AlreadySynchronizingException e) {
            // The running sync does the work.
        }
        setNextRunTime(System.currentTimeMillis() + BuildConfig.LOCAL_CONTACT_SYNC_INTERVAL_IN_SLEEP);
    }
}
