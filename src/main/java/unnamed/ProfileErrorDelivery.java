/*
 * Runnable posted to the sync task's Handler; it reports a failure to that task's listener on the
 * handler's thread, after the task has checked that both are non-null.
 */
package unnamed;

final class ProfileErrorDelivery implements Runnable {
    final ProfileImageSyncTask task;
    final Exception ex;

    ProfileErrorDelivery(ProfileImageSyncTask task, Exception error) {
        super();
        this.task = task;
        this.ex = error;
    }

    @Override
    public void run() {
        this.task.listener.onListFailed(this.ex);
    }
}
