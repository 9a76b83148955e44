/*
 * Posted runnable that shows the user-not-exist alert, skipped if the activity is finishing by the
 * time it runs.
 */
package jp.quatenex.line.barato.activity.selectchat;

import jp.quatenex.line.barato.R;

import jp.quatenex.line.barato.common.view.DialogUtil;

final class ShowErrorRetryRunnable implements Runnable {

    final LoadResultCallback callback;

    ShowErrorRetryRunnable(LoadResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The activity may start finishing between posting and running, so the check is repeated
        // here.
        if (!callback.activity.isFinishing()) {
            DialogUtil.showAlert(callback.activity.context, R.string.msg_user_not_exist, null);
        }
    }
}
