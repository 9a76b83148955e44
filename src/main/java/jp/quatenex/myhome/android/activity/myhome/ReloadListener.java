/*
 * Receives a home id and starts a LoadPostsTask for it unless the previous pollTask is still
 * running, in which case the request is dropped rather than queued.
 */
package jp.quatenex.myhome.android.activity.myhome;

import unnamed.StringCallback;
import unnamed.AsyncTaskUtils;

final class ReloadListener implements StringCallback {
    final MyHomeActivity activity;

    ReloadListener(MyHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String homeId) {
        if (!AsyncTaskUtils.isRunning(this.activity.pollTask)) {
            this.activity.pollTask = new LoadPostsTask(this.activity, homeId);
            this.activity.pollTask.execute(new Void[0]);
        }
    }
}
