package unnamed;

/**
 * Syncs the whole friend list with the server and waits until it is done; a failure fails the
 * task, so that its stored row stays for the next run.
 */
final class FullSyncTask extends QueueTask {

    FullSyncTask(int taskId) {
        super(taskId, SyncType.FULL_SYNC);
    }

    @Override
    public final Object execute() throws Exception {
        WaitableTask pass = new WaitableTask(null);
        BackgroundRunner.getInstance().syncAll(pass);
        pass.waitForCompletion();
        Exception error = pass.getError();
        if (error != null) {
            throw error;
        }
        return null;
    }
}
