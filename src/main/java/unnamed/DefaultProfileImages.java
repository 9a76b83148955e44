/*
 * Decides whether the cached list of default group profile images needs refreshing, then hands the
 * work to a background ProfileImageSyncTask. The list is a JSON file in a per-package folder on
 * external storage. scheduleSync sets the refresh flag from three things: whether the file exists,
 * a stored check time and whether the network is up. The task downloads the file when asked and
 * then calls readProfileList to parse it.
 */
package unnamed;

import android.os.Environment;
import android.os.Handler;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.util.ThreadPoolManager;



public final class DefaultProfileImages {
    /**
     * Returns whether a download was requested. The task is queued either way, so the listener
     * still gets the cached list, or an error, when no refresh happens.
     */
    public static boolean scheduleSync(Handler handler, ProfileImageListener callback) {
        boolean needUpdate = false;
        boolean needUpdateList = false;
        File listFile = getProfileListFile();
        if (!listFile.exists()) {
            needUpdateList = true;
        } else {
            long lastCheckTime = PrefStore.get(GeneralKey.GROUP_DEFAULTPROFILEIMAGE_CHECKTIME, 0L);
            // A stored time of 0 means no check was recorded, so an existing file is kept without
            // any age check.
            if(lastCheckTime > 0L) {
                // refresh the list once a day
                if (System.currentTimeMillis() - lastCheckTime > 0x5265C00L) {
                    needUpdateList = true;
                }
            }
        }

        // A needed refresh is requested only when the network is available; otherwise the task
        // just reads whatever file is already there.
        if ((needUpdateList) && (HttpUtils.isNetworkAvailable())) {
            needUpdate = true;
        }

        ThreadPoolManager.execute2(new ProfileImageSyncTask(needUpdate, callback, handler));
        return needUpdate;
    }

    public static File getProfileDir() {
        return new File(Environment.getExternalStorageDirectory(), "Android/data/" + ApplicationHolder.getApplication().getPackageName() + "/group_default_profile/");
    }

    static File getProfileListFile() {
        return new File(getProfileDir(), "group_default_profile_list.json");
    }


    /**
     * Returns null when the file does not exist or fromJson returns null for its text. Throws
     * MovieException before any read when storage is not ready.
     */
    static ProfileImageList readProfileList() throws IOException, MovieException {
        ProfileImageList itemList = null;
        if(!StorageDirs2.isReady()) {
            throw new MovieException();
        }
        try {
            BufferedReader reader = new BufferedReader(new FileReader(getProfileListFile()));
            try {
                StringBuilder stringBuilder = new StringBuilder();
                String line = null;
                // Reads line by line and re-adds the newline that readLine strips, then parses the
                // whole text once at end of file.
                while (true) {
                    line = reader.readLine();
                    if (line != null) {
                        stringBuilder.append(line).append("\n");
                        continue;
                    }
                    itemList = ProfileImageList.fromJson(stringBuilder.toString());
                    break;
                }
            } finally {
                if (reader != null) {
                    reader.close();
                }
            }
        } catch (FileNotFoundException e1) {
        }
        return itemList;
    }
}
