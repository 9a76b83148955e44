package jp.quatenex.line.barato.activity.schemeservice;

import android.widget.Toast;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryRequest;

import unnamed.LoadCallback;
import unnamed.MembershipInfo;

/**
 * Opens the chat that the scheme named once its membership is loaded, with the scheme's text
 * ready to send; an unknown chat shows the not-found message.
 */
final class ItemLoadCallback implements LoadCallback
{
    final SchemeResolveTask task;

    ItemLoadCallback(SchemeResolveTask task)
    {
        this.task = task;
    }

    @Override
    public final void onLoaded(String id, MembershipInfo info)
    {
        ChatHistoryRequest request = ChatHistoryRequest.forChat(id);
        request.setDefaultMessage(task.extra);
        task.context.startActivity(ChatHistoryActivity.createIntent(task.context, request));
    }

    @Override
    public final void onFailure(String id)
    {
        Toast.makeText(task.context, task.context.getString(2131167196), Toast.LENGTH_SHORT).show();
    }
}
