/*
 * Callback that finishes a chat-list operation on the fragment once a result or an error arrives
 * through the given Handler. On success it dismisses the progress indicator and updates the list
 * state. For a removed-chat operation that affects the main tabs, it also refreshes the tab badges
 * and views. On error it dismisses progress and shows an error dialog. Both paths do nothing while
 * the hosting activity is finishing.
 */
package jp.quatenex.line.barato.activity.chatlist;

import android.os.Handler;

import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.model.ChatUtils;
import jp.quatenex.line.barato.util.DialogHelper;

import unnamed.BaseCallback;
import unnamed.ChatOperation;
import unnamed.OperationType;
import unnamed.ReceiveOperation;

final class ChatHistoryHandler
extends BaseCallback {
    final ChatListFragment owner;

    ChatHistoryHandler(ChatListFragment owner, Handler handler) {
        super(handler);
        this.owner = owner;
    }

    @Override
    public final void onSuccess(ReceiveOperation operation) {
        // Skipping when finishing keeps the callback from touching the views of an activity that
        // is being torn down.
        if(!this.owner.activity.isFinishing()) {
            this.owner.dismissProgress();
            this.owner.updateChatListState();
            if(operation.getOpType() == OperationType.SEND_CHAT_REMOVED) {
                if(ChatUtils.affectsMainTabs(((ChatOperation)operation).chatId)) {
                    // Tabs are refreshed only when the host is a MainActivity whose tab controller
                    // is non-null; any other host skips the refresh.
                    if(this.owner.activity instanceof MainActivity && (((MainActivity)this.owner.activity).getMainTabController() != null)) {
                        ((MainActivity)this.owner.activity).getMainTabController().refreshBadges();
                        ((MainActivity)this.owner.activity).getMainTabController().refreshViews();
                    }
                }
            }
        }
    }

    @Override
    public final void onError(Throwable error) {
        if(!this.owner.activity.isFinishing()) {
            this.owner.dismissProgress();
            DialogHelper.createErrorDialog(this.owner.context, error, null);
        }
    }
}
