/*
 * Receives the outcome of a profile image sync on the thread of the Handler passed to
 * scheduleSync.
 */
package unnamed;

public interface ProfileImageListener {
    void onListFailed(Exception error);

    void onListLoaded(ProfileImageList list);
}
