/*
 * Loads one chat message off the main thread and then hands it to the activity's notice
 * controller. A positive id fetches that message by id. Zero or a negative id fetches the latest
 * record of the current chat and converts it to a ChatMessage.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.os.AsyncTask;

import unnamed.ChatHistoryDao;
import unnamed.MessageRecord;

import jp.quatenex.line.barato.model.ChatMessage;

final class LoadChatRoomTask extends AsyncTask
{

    LoadChatRoomTask(ChatHistoryActivity historyActivity, long l)
    {
        super();
        activity = historyActivity;
        chatId = l;
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        return loadChat();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        ChatMessage chatmessage = (ChatMessage)obj;
        // The notice is shown only when all of these hold: the activity is not finishing, the
        // contents view and history state exist, no history load is running, a message was found,
        // and the user is either not at the bottom of the list or the activity is not active.
        if(!activity.isFinishing() && activity.contentsView != null && ChatHistoryManager.getState() != null && (!activity.contentsView.isAtBottom() || !activity.isActive()) && !ChatHistoryManager.getState().loading.get() && chatmessage != null)
            activity.noticeController.updateNotice(true, chatmessage);
    }

    private ChatMessage loadChat()
    {
        ChatMessage chatmessage = null;
        // Any exception leaves the result null, which onPostExecute treats as nothing to show.
        try
        {
            if(chatId > 0L)
            {
                chatmessage = ChatHistoryActivity.chatBo.getMessage(Long.valueOf(chatId));
            } else
            {
                MessageRecord messagerecord = ChatHistoryDao.getLatestMessage(ChatHistoryManager.getChatId());
                if(messagerecord != null)
                    chatmessage = ChatHistoryActivity.chatBo.toChatMessage(messagerecord);
            }
        }
        catch(Exception exception) { }
        return chatmessage;
    }

    final ChatHistoryActivity activity;
    final long chatId;
}
