/*
 * Runnable posted to the sync task's Handler; it passes the parsed profile image list to that
 * task's listener on the handler's thread.
 */
package unnamed;

final class ProfileListDelivery implements Runnable {
    final ProfileImageSyncTask task;
    final ProfileImageList list;

    ProfileListDelivery(ProfileImageSyncTask task, ProfileImageList list) {
        super();
        this.task = task;
        this.list = list;
    }

    @Override
    public void run() {
        this.task.listener.onListLoaded(this.list);
    }
}
