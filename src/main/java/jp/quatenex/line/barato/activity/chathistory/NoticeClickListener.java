/*
 * Handles taps on the new-message notice, using the pending partner from the current chat history
 * state.
 */
package jp.quatenex.line.barato.activity.chathistory;

import unnamed.Buddy;
import android.view.View;

final class NoticeClickListener implements View.OnClickListener {

    final ChatHistoryNoticeHolder holder;

    NoticeClickListener(ChatHistoryNoticeHolder holder) {
        this.holder = holder;
    }

    public final void onClick(View view) {
        if (ChatHistoryManager.getState() != null) {
            Buddy pendingPartner = ChatHistoryManager.getState().getPendingPartner();
            if (pendingPartner != null) {
                // With no state or partner nothing happens; a partner that is not normally
                // registered reloads the history, and otherwise the list scrolls to its last item.
                if (!pendingPartner.isNormalRegistered()) {
                    ChatHistoryLoader.load(ChatHistoryManager.getState());
                } else {
                    ListViewScrollUtil.scrollToBottom(this.holder.listView);
                }
            }
        }
    }
}
