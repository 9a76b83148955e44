package jp.quatenex.line.barato.activity.chathistory;

/**
 * Reloads the open chat's room, members and partner in the background and shows the result in
 * the header. Nothing happens when another chat was opened meanwhile.
 */
final class RoomDetailTask implements Runnable {
    final ChatHistoryActivity activity;
    final String chatId;

    RoomDetailTask(ChatHistoryActivity activity, String chatId) {
        this.activity = activity;
        this.chatId = chatId;
    }

    @Override
    public final void run() {
        ChatHistoryRequest request = activity.getRequest();
        if (activity.isFinishing() || request == null || !ChatHistoryManager.isCurrentChat(chatId)) {
            return;
        }
        final ChatHistoryState state = ChatHistoryManager.openState(request);
        activity.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing() && state != null && state.isCurrentChat(chatId)) {
                    activity.getChatHistoryPresenter().onChatUpdate(state);
                }
            }
        });
    }
}
