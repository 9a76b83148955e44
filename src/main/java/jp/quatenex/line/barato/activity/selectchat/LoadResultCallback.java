/*
 * Receives the chat load for a shared profile. Each callback does nothing once the activity is
 * finishing. Otherwise it hides progress and either continues to confirmSend or posts a dialog
 * runnable to the activity's handler.
 */
package jp.quatenex.line.barato.activity.selectchat;

import unnamed.Buddy;
import unnamed.ChatLoadCallback;
import jp.quatenex.line.barato.common.view.DialogUtil;

final class LoadResultCallback implements ChatLoadCallback {

    final SelectChatInnerActivity activity;

    LoadResultCallback(SelectChatInnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoaded(Buddy buddy) {
        if (!activity.isFinishing()) {
            activity.helper.hideProgress();
            // A null buddy shows the not-found dialog directly, without going through the handler.
            if (buddy == null) {
                DialogUtil.showNotFoundDialog(activity.context, null);
            } else if (buddy.isBuddy()) {
                // confirmSend is reached only when the loaded record reports isBuddy(), and
                // officialAccountId is cleared just before it.
                activity.officialAccountId = null;
                activity.confirmSend();
            } else {
                activity.handler.post(new ShowErrorRunnable(this));
            }
        }
    }

    /**
     * The string argument is not read; this path always posts the user-not-exist alert.
     */
    @Override
    public final void onSuccess(String s) {
        if (!activity.isFinishing()) {
            activity.helper.hideProgress();
            activity.handler.post(new ShowErrorRetryRunnable(this));
        }
    }

    @Override
    public final void onError(Exception exception) {
        if (!activity.isFinishing()) {
            activity.helper.hideProgress();
            activity.handler.post(new ShowExceptionRunnable(this, exception));
        }
    }
}
