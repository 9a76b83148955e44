package unnamed;

/**
 * Shows the progress of the contact sync that the registration's SyncContactsTask waits for on
 * its progress bar; the task sets the bar full once every step is done.
 */
final class SyncContactsRunnable implements SyncProgressListener {
    private final SyncContactsTask task;

    SyncContactsRunnable(SyncContactsTask task) {
        this.task = task;
    }

    @Override
    public final void onProgressFraction(float fraction) {
        if (this.task.progressDialog != null) {
            this.task.progressDialog.setProgress(Math.min(99, (int) (fraction * 100)));
        }
    }
}
