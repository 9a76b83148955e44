/*
 * Background job queued by DefaultProfileImages.scheduleSync. When told to update, it downloads
 * the image list, overwrites the cached file and records the check time. In every case it then
 * reads the cached file and posts either the parsed list or the failure to the listener through
 * the handler. If the listener or handler is null, the result is dropped.
 */
package unnamed;

import android.os.Handler;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;


final class ProfileImageSyncTask implements Runnable {
    final boolean needsUpdate;
    final ProfileImageListener listener;
    final Handler handler;

    ProfileImageSyncTask(boolean needsUpdate, ProfileImageListener listener, Handler handler) {
        super();
        this.needsUpdate = needsUpdate;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            if(this.needsUpdate) {
                File profileDir = DefaultProfileImages.getProfileDir();
                if (!profileDir.exists()) {
                    // If the folder cannot be created, opening the file below throws, and that
                    // error is passed to the listener.
                    profileDir.mkdirs();
                }


                ContactResult result = GroupHomeApi.fetchProfileImageList();
                // A null payload skips the write and leaves the check time unchanged, so the old
                // file is read now and a later scheduleSync asks again.
                if(result.data != null) {
                    BufferedOutputStream bufferedOutputStream = null;
                    File profileListFile = DefaultProfileImages.getProfileListFile();
                    try {
                        // Opened with append set to false, so the file is replaced rather than
                        // extended; getBytes uses the platform default charset.
                        bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(profileListFile, false));
                        bufferedOutputStream.write(((String)result.data).getBytes());
                        bufferedOutputStream.flush();
                    } finally {
                        if(bufferedOutputStream != null) {
                            bufferedOutputStream.close();
                        }
                    }
                    // Recorded only after the write completes, so a failed write leads to another
                    // download next time.
                    PrefStore.put(GeneralKey.GROUP_DEFAULTPROFILEIMAGE_CHECKTIME, System.currentTimeMillis());
                }
            }

            // Runs whether or not a download happened, so the listener gets the cached list when
            // no refresh was needed.
            ProfileImageList profileImageList = DefaultProfileImages.readProfileList();
            // A null list, from a missing or unparseable file, is reported through the error path.
            if (profileImageList == null) {
                throw new Exception("getProfileImageItemList() failed");
            } else {
                if (this.listener == null || this.handler == null) {
                    return;
                }
                handler.post(new ProfileListDelivery(this, profileImageList));
            }
        } catch (Exception ex) {
            if ( this.listener == null || this.handler == null) {
                return;
            }
            handler.post(new ProfileErrorDelivery(this, ex));
        }
    }
}
