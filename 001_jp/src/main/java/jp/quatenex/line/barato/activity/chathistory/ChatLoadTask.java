package jp.quatenex.line.barato.activity.chathistory;

import android.os.AsyncTask;

import unnamed.ChatHistoryDao;

/**
 * Reloads the chat's messages: counts them away from the UI thread, then redraws the list, at the
 * newest message when the load asked for the latest ones (a created time of -1).
 */
final class ChatLoadTask extends AsyncTask<Void, Void, Integer> {

    final ChatHistoryActivity activity;
    final long createdTime;

    ChatLoadTask(ChatHistoryActivity activity, long createdTime) {
        this.activity = activity;
        this.createdTime = createdTime;
    }

    @Override
    protected final Integer doInBackground(Void... params) {
        String chatId = ChatHistoryManager.getChatId();
        return Integer.valueOf(chatId == null ? 0 : ChatHistoryDao.countChats(chatId));
    }

    @Override
    protected final void onPostExecute(Integer count) {
        if (activity.isFinishing() || count.intValue() == 0) {
            return;
        }
        activity.contentsView.refreshList(true);
        if (createdTime < 0) {
            activity.contentsView.setPositionToBottom(0);
        }
    }
}
