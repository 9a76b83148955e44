package jp.quatenex.line.barato.activity.chathistory;

import unnamed.BusEvent;
import unnamed.BusListener;

/**
 * Refreshes the chat's rows when a chat state change is posted (type 2).
 */
final class BusEventHandler implements BusListener {

    final ChatHistoryActivity activity;

    BusEventHandler(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(int type, BusEvent event) {
        if (type == 2 && !activity.isFinishing()) {
            activity.refreshRows();
        }
    }
}
