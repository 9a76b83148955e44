/*
 * Runs when the user confirms sending a post to a chat. It shows a progress message, then starts a
 * ValueFetchTask with the activity's post user mid, the post id and the chosen chat id. The
 * outcome goes to a ChatHistoryCallback built from the activity and the saved history request,
 * away from the click path.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.content.DialogInterface;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryRequest;

import unnamed.GroupHomeNavigator;
import unnamed.ValueFetchTask;

final class ChatConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final ChatSelectionHandler handler;
    final String chatId;
    final ChatHistoryRequest request;

    ChatConfirmListener(ChatSelectionHandler selectionHandler, String targetId, ChatHistoryRequest historyRequest)
    {
        handler = selectionHandler;
        chatId = targetId;
        request = historyRequest;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        SelectChatInnerActivity chatActivity = handler.chatActivity;
        String progressMessage = chatActivity.getString(2131166661);
        // Shown before execute, so the progress message covers the whole background run.
        chatActivity.helper.showProgressWithMessage(progressMessage);
        GroupHomeNavigator.getTracker();
        String postUserMid = chatActivity.postUserMid;
        String postId = chatActivity.postId;
        ChatHistoryCallback historyCallback = new ChatHistoryCallback(chatActivity, request);
        ValueFetchTask fetchTask = new ValueFetchTask(postUserMid, postId, chatId, historyCallback);
        fetchTask.execute(new Void[0]);
    }
}
