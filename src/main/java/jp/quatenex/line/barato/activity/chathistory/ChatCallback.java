/*
 * Relays message-send callbacks to the chat history screen by posting work onto the activity's
 * main handler, so the screen is only touched from that handler's thread. Result, failure and
 * completion each post the activity's shared refreshTask. A received message posts a
 * ChatRefreshTask that carries the message. Error and thumbnail callbacks post ErrorDisplayTask
 * and ImageDisplayTask, which reach the activity through this object. The activity reference is
 * fixed at construction.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.graphics.Bitmap;

import jp.quatenex.line.barato.model.ChatMessage;

import unnamed.ReceiveOperation;
import unnamed.ChatHistoryParameters;
import unnamed.ChatImageFactory;
import unnamed.ErrorToaster;
import unnamed.MessageSendListener;

final class ChatCallback
    implements MessageSendListener
{

    final ChatHistoryActivity activity;

    public ChatCallback(ChatHistoryActivity chathistoryactivity)
    {
        activity = chathistoryactivity;
    }

    @Override
    public final void onResult(ReceiveOperation result)
    {
        activity.mainHandler.post(activity.refreshTask);
    }

    @Override
    public final void onFailure(ReceiveOperation result, Throwable throwable)
    {
        activity.mainHandler.post(activity.refreshTask);
        // The refresh is queued first, so the list is redrawn even though the failure is also
        // reported to the user; the last argument passes false.
        ErrorToaster.show(activity.context, throwable, activity.mainHandler, false);
    }

    @Override
    public final void onMessage(ChatMessage chat)
    {
        activity.mainHandler.post(new ChatRefreshTask(activity, chat));
        ChatHistoryParameters chatHistoryParameters = chat.getMessage();
        if (chatHistoryParameters != null)
        {
            // Only a message with parameters whose sticker option is enabled has its image cache
            // entry invalidated, keyed by the message id's string form, on the instance returned
            // by ChatImageFactory.getInstance().
            if (chatHistoryParameters.getStickerOption().isEnabled())
            {
                ChatImageFactory imageFactory = activity.imageFactory;
                ChatImageFactory.getInstance().invalidate((new StringBuilder()).append(chat.getId()).toString());
            }
        }
    }

    @Override
    public final void onComplete()
    {
        activity.mainHandler.post(activity.refreshTask);
    }

    @Override
    public final void onError(Exception exception)
    {
        activity.mainHandler.post(new ErrorDisplayTask(this, exception));
    }

    @Override
    public final void onThumbnail(long l, Bitmap bitmap, boolean flag)
    {
        activity.mainHandler.post(new ImageDisplayTask(this, l, bitmap, flag));
    }
}
