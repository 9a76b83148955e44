package unnamed;

import java.io.IOException;

import jp.quatenex.line.barato.service.PeriodicTask;

/**
 * Asks the talk server for its connection info and settings once a day; a failed try is repeated
 * after an hour.
 */
public final class ConfigSyncTask extends PeriodicTask {
    private static final long INTERVAL = 86400000L;
    private static final long RETRY = 3600000L;

    @Override
    protected final void onScheduled(long nextRunTime) {
    }

    @Override
    protected final void doWork() {
        ServerManagerBase manager = ServerManagerHolder.getServerManager();
        if (manager == null) {
            manager = ServerManager.getInstance();
        }
        try {
            manager.refreshConnectionInfo();
            setNextRunTime(System.currentTimeMillis() + INTERVAL);
        } catch (IOException e) {
            setNextRunTime(System.currentTimeMillis() + RETRY);
        }
    }
}
