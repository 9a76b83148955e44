package unnamed;

/**
 * Runs when the contact sync of the registration has succeeded: the progress bar moves on to the
 * last step, which sets it full.
 */
final class SyncContactsRunnable implements Runnable {
    private final SyncContactsTask task;

    SyncContactsRunnable(SyncContactsTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (this.task.dialog != null) {
            this.task.dialog.setProgress(90);
        }
    }
}
