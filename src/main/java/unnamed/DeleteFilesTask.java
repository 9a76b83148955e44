/*
 * AsyncTask that deletes the stored directory of every chat in the background and reports the
 * outcome on the main thread. doInBackground returns null on success, or the first exception
 * thrown. That exception ends the loop, so any directories after the failing one are left in
 * place.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.List;

import jp.quatenex.line.barato.obs.ChatDirectoryUtils;
import jp.quatenex.line.barato.util.ErrorDialogs;

final class DeleteFilesTask extends AsyncTask
{
    final ProgressDialog dialog;
    final ChatsVoiceCallsSettingsFragment fragment;
    
    DeleteFilesTask(final ChatsVoiceCallsSettingsFragment fragment, final ProgressDialog dialog) {
        super();
        this.fragment = fragment;
        this.dialog = dialog;
    }
    
    @Override
    protected final Object doInBackground(final Object[] array) {
        return deleteFiles();
    }
    
    @Override
    protected final void onPostExecute(final Object o) {
        final Exception ex = (Exception)o;
        // Dismissed before the finishing check, so the dialog closes in every case.
        this.dialog.dismiss();
        // An error dialog is shown only when there was an exception and the activity is not
        // finishing.
        if (ex != null && this.fragment != null) {
            if (this.fragment.activity.isFinishing()) {
                return;
            }
            ErrorDialogs.showErrorDialog(this.fragment.context, ex, null);
        }
    }
    
    private static Exception deleteFiles() {
        Exception ex;
        try {
            new ChatDao();
            // Each key from listAllChatKeys names one chat whose directory is deleted.
            for (final String s : (List<String>)ChatDao.listAllChatKeys()) {
                ChatDirectoryUtils.deleteChatDirectory(true, s, true);
            }
            ex = null;
        }
        catch (Exception ex2) {
            ex = ex2;
        }
        return ex;
    }
}
