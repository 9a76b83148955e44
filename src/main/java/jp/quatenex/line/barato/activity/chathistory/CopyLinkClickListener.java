/*
 * On click, opens the profile dialog for the partner of the current history state, passing 0 as
 * the second argument; when there is no state, the click does nothing.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;


final class CopyLinkClickListener implements DialogInterface.OnClickListener {

    final ChatMediaActionListener listener;

    CopyLinkClickListener(ChatMediaActionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChatHistoryState state = ChatHistoryManager.getState();
        if (state != null)
            listener.activity.showProfileDialog(state.partner.getProfileId(), 0L);
    }
}
