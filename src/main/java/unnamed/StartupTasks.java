package unnamed;

import jp.quatenex.line.barato.service.PeriodicTask;

/**
 * The periodic work that runs from the start of the process, before the rest is added: keeping
 * the address book in step with the server.
 */
public final class StartupTasks {
    private StartupTasks() {
    }

    public static PeriodicTask create() {
        return new AddressBookSyncTask();
    }
}
