package jp.quatenex.line.barato.activity.chathistory;

import android.os.Handler;

import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.ReceiveOperation;
import unnamed.ResultCallback4;

/**
 * Ends inviting friends into the group on the UI thread: the progress closes and the chat is
 * reloaded, or the error is shown.
 */
final class InviteIntoGroupCallback implements ResultCallback4 {

    final ChatHistoryAttachmentHandler handler;
    final Handler uiHandler;

    InviteIntoGroupCallback(ChatHistoryAttachmentHandler handler, Handler uiHandler) {
        this.handler = handler;
        this.uiHandler = uiHandler;
    }

    @Override
    public final void onResult(ReceiveOperation operation) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.activity.helper.hideProgress();
                handler.activity.reloadHistory();
            }
        });
    }

    @Override
    public final void onFailure(ReceiveOperation operation, Throwable error) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.activity.helper.hideProgress();
                if (!handler.activity.isFinishing()) {
                    DialogUtil.showErrorDialog(handler.activity, null);
                }
            }
        });
    }
}
