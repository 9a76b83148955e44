package jp.quatenex.line.barato.activity.chathistory;

import unnamed.Buddy;

/**
 * The delayed second load of an official account's chat: on the main thread, and only while the
 * same account's chat is still open.
 */
final class RoomRefreshTask implements Runnable {
    final ChatHistoryActivity activity;
    final Buddy chatInfo;

    RoomRefreshTask(ChatHistoryActivity activity, Buddy chatInfo) {
        this.activity = activity;
        this.chatInfo = chatInfo;
    }

    @Override
    public final void run() {
        activity.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing() && ChatHistoryManager.isCurrentChat(chatInfo.getProfileId())) {
                    activity.getChatHistoryPresenter().loadSelectedChat();
                }
            }
        });
    }
}
