/*
 * Checks a cached photo file on a background thread and hands it to the profile helper's
 * installPackage. Back on the UI thread, it runs the finish callback and then shows a saved or
 * save-error message. The controller's save button builds the task from the cache path of the
 * current photo. Its callback hides the content view again and recomputes the save button.
 */
package jp.quatenex.myhome.android.activity.photoviewer;

import android.os.AsyncTask;

import java.io.File;

import jp.quatenex.line.barato.R;

import unnamed.AppHelper;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.LogHolder;
import unnamed.ProfileHelper;
import unnamed.StringUtils;

final class FileCheckTask extends AsyncTask<String, Void, Boolean> {
    final PhotoViewerLoader2 owner;
    final String path;
    final FinishCallback callback;

    FileCheckTask(PhotoViewerLoader2 loader, String path, FinishCallback callback) {
        this.owner = loader;
        this.path = path;
        this.callback = callback;
    }

    @Override
    protected final Boolean doInBackground(String[] params) {
        return isValidImage();
    }

    @Override
    protected final void onPostExecute(Boolean result) {
        // The callback runs before the message, so the content view that the save click made
        // visible is hidden first.
        if (callback != null) {
            result.booleanValue();
            callback.onFinished();
        }

        int toastResId = R.string.imagecache_saved;
        // A null or FALSE result selects the save-error text; any other result keeps the saved
        // text.
        if (result == null || result == Boolean.FALSE) {
            toastResId = R.string.imagecache_saveerror;
        }

        try {
            // The message is skipped while the activity is finishing, and any failure while
            // showing it is only logged.
            if (!owner.activity.isFinishing())
                DialogUtil.showMessage(owner.activity, owner.activity.getString(toastResId), null);
        } catch (Exception e) {
            LogHolder.logger.log(e);
        }
    }

    private Boolean isValidImage() {
        // An empty path fails at once without touching the disk.
        if (StringUtils.isEmpty(path)) {
            return Boolean.FALSE;
        }

        File file = new File(path);
        if (!file.exists()) {
            return Boolean.FALSE;
        } else {
            try {
                ProfileHelper profileHelper = AppHelper.getInstance();
                return profileHelper.installPackage(file);

            } catch (Exception e) {
                // Any exception from the helper is logged and counted as a failure instead of
                // reaching the UI thread.
                LogHolder.logger.error(e);
                return Boolean.FALSE;
            }
        }
    }
}
