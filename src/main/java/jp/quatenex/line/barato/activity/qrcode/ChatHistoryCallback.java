/*
 * Completes a message send made from the QR result screen. On success it dismisses progress,
 * toasts that the message was sent, may open the chat for sourceText, and always finishes the
 * activity. On error it shows a dialog whose button returns to the result page. Both paths do
 * nothing once the activity is finishing.
 */
package jp.quatenex.line.barato.activity.qrcode;

import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryRequest;
import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.ReceiveOperation;
import unnamed.StringUtils;
import unnamed.WeakHandlerCallback;

final class ChatHistoryCallback extends WeakHandlerCallback
{
    final AddFriendByQRCodeActivity activity;
    
    ChatHistoryCallback(final AddFriendByQRCodeActivity activity, final Handler handler)
    {
        super(handler);
        this.activity = activity;
    }
    
    @Override
    public final void onSuccess(final ReceiveOperation result)
    {
        if (!activity.isFinishing())
        {
            activity.dismissProgress();
            Toast.makeText(activity, R.string.chathistory_message_sent, Toast.LENGTH_LONG).show();

            // When launchChatHistory is set, the chat opens before finish(), prefilled with
            // message only if message is non-empty.
            if (activity.launchChatHistory) {
                final ChatHistoryRequest request = ChatHistoryRequest.forChat(activity.sourceText);
                if (StringUtils.isNotEmpty(activity.message)) {
                    request.setDefaultMessage(activity.message);
                }
                Intent intent = ChatHistoryActivity.createIntent(activity, request);
                activity.startActivity(intent);
            }

            activity.finish();
        }
    }
    
    @Override
    public final void onError(final Throwable e)
    {
        if (!activity.isFinishing())
        {
            activity.dismissProgress();
            ErrorDialogs.showErrorDialog(activity, e, new ChatHistoryRetryListener(this));
        }
    }
}
