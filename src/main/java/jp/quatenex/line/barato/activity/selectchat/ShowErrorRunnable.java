/*
 * Posted runnable that shows the user-not-exist alert for a loaded record that is not a buddy,
 * unless the activity is finishing by then.
 */
package jp.quatenex.line.barato.activity.selectchat;

import jp.quatenex.line.barato.R;

import jp.quatenex.line.barato.common.view.DialogUtil;

final class ShowErrorRunnable implements Runnable {

    final LoadResultCallback callback;

    ShowErrorRunnable(LoadResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (!callback.activity.isFinishing()) {
            DialogUtil.showAlert(callback.activity.context, R.string.msg_user_not_exist, null);
        }
    }
}
