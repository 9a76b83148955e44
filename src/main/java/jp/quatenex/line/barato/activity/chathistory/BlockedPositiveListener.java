package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;

import jp.quatenex.line.barato.util.BackgroundExecutor;
import unnamed.ChatBo;

/**
 * Leaves the one-to-one chat with a blocked friend: the chat and its messages are removed and the
 * chat screen closes.
 */
final class BlockedPositiveListener implements DialogInterface.OnClickListener {

    final ChatHistoryActivity activity;

    BlockedPositiveListener(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final String chatId = ChatHistoryManager.getChatId();
        if (chatId != null) {
            BackgroundExecutor.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    ChatBo.hideChat(chatId);
                }
            });
        }
        dialog.dismiss();
        activity.finish();
    }
}
