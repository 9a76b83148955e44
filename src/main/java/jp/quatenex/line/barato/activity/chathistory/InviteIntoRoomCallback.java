package jp.quatenex.line.barato.activity.chathistory;

import android.os.Handler;

import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.ReceiveOperation;
import unnamed.ResultCallback4;

/**
 * Ends inviting friends into the room on the UI thread: the progress closes and the room is shown
 * again for its request, or the error is shown.
 */
final class InviteIntoRoomCallback implements ResultCallback4 {

    final ChatHistoryAttachmentHandler handler;
    final Handler uiHandler;
    final ChatHistoryRequest request;

    InviteIntoRoomCallback(ChatHistoryAttachmentHandler handler, Handler uiHandler, ChatHistoryRequest request) {
        this.handler = handler;
        this.uiHandler = uiHandler;
        this.request = request;
    }

    @Override
    public final void onResult(ReceiveOperation operation) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.activity.helper.hideProgress();
                if (!handler.activity.isFinishing() && request != null) {
                    handler.activity.chatHistoryLoader.load(request);
                }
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
