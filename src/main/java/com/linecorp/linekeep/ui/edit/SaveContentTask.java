package com.linecorp.linekeep.ui.edit;

import android.os.AsyncTask;

import com.linecorp.linekeep.dto.KeepContentDTO;

/**
 * Saves the memo: an edited memo is read first when its loader has not brought it yet; then the
 * memo goes back to the caller as the result and the editor closes.
 */
final class SaveContentTask extends AsyncTask<Void, Void, Boolean> {

    final KeepEditTextActivity activity;

    SaveContentTask(KeepEditTextActivity activity, byte unused) {
        this.activity = activity;
    }

    @Override
    protected final Boolean doInBackground(Void... params) {
        if (activity.mode != 2 || activity.contentManager.get(activity.clientId) != null) {
            return true;
        }
        KeepContentDTO content = activity.contentBo.getContent(activity.clientId);
        if (content == null) {
            return false;
        }
        activity.contentManager.put(activity.clientId, content);
        return true;
    }

    @Override
    protected final void onPostExecute(Boolean ready) {
        if (activity.isFinishing()) {
            return;
        }
        if (ready) {
            KeepEditTextActivity.setResultContent(activity);
        }
        activity.finishWithTransition();
    }
}
