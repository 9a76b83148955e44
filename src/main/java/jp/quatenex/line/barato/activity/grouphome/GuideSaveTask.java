package jp.quatenex.line.barato.activity.grouphome;

import android.app.Dialog;
import android.os.AsyncTask;

import unnamed.HomeGroupManager;
import unnamed.ListDialogs;

/**
 * Saves the user's answer to the one-to-one home guide. Yes makes the home on the server (or finds
 * the one made meanwhile) and stores it; no only closes the guide.
 */
final class GuideSaveTask extends AsyncTask<Boolean, Void, String> {

    final OneToOneHomeGuideActivity activity;
    private Dialog progress;
    private boolean confirmed;
    private Exception error;

    GuideSaveTask(OneToOneHomeGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        progress = ListDialogs.showProgressDialog(activity);
    }

    @Override
    protected String doInBackground(Boolean... params) {
        confirmed = params.length > 0 && Boolean.TRUE.equals(params[0]);
        if (!confirmed) {
            return null;
        }
        try {
            return HomeGroupManager.resolveHomeId(activity.mid);
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(String homeId) {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        if (activity.isFinishing()) {
            return;
        }
        if (!confirmed) {
            activity.finish();
        } else if (homeId != null) {
            activity.onHomeCreated(homeId);
        } else {
            activity.onHomeFailed(error != null ? error : new IllegalStateException("no home"));
        }
    }
}
