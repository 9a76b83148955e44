/*
 * Callback for a server operation on one message, run through the given Handler. On success, the
 * message id is added to the list data's hidden ids. On either outcome, the header height is reset
 * to 0 and list items are enabled again, but all of this is skipped once the activity is gone or
 * finishing. Errors lead to one of three dialogs: an operation failure with a click listener, a
 * message-not-found error code, or a general error dialog for anything else.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.os.Handler;

import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryAdapterData;
import jp.quatenex.line.barato.common.view.DialogUtil;

import unnamed.BaseCallback;
import unnamed.ErrorCode;
import unnamed.MessageOperationException;
import unnamed.ReceiveOperation;
import unnamed.ServiceException;

final class MessageOperationCallback extends BaseCallback
{
    final ChatHistoryActionHandler owner;
    final ChatHistoryAdapterData messageList;
    final long messageId;
    
    MessageOperationCallback(ChatHistoryActionHandler paramChatHistoryController, Handler paramHandler, ChatHistoryAdapterData paramChatHistoryAdapterData, long paramLong)
    {
        super(paramHandler);
        this.owner = paramChatHistoryController;
        this.messageList = paramChatHistoryAdapterData;
        this.messageId = paramLong;
    }

    @Override
    public final void onSuccess(ReceiveOperation paramReceiveOperation)
    {
        // The finishing check keeps a late result from touching the views of a closing screen.
        if ((this.owner.activity != null) && (!this.owner.activity.isFinishing()))
        {
            if (this.messageList != null)
            {
                this.messageList.addHiddenId(this.messageId);
                this.messageList.headerHeight = 0L;
            }
            this.owner.activity.contentsView.setItemsEnabled(true);
        }
    }

    @Override
    public final void onError(Throwable paramThrowable)
    {
        if ((this.owner.activity != null) && (!this.owner.activity.isFinishing()))
        {
            if (this.messageList != null)
                this.messageList.headerHeight = 0L;
            this.owner.activity.contentsView.setItemsEnabled(true);
            // MessageOperationException is checked first, so only other exceptions reach the
            // ServiceException code test.
            if ((paramThrowable instanceof MessageOperationException))
            {
                DialogUtil.showAlert(this.owner.activity, null, this.owner.activity.getString(2131166594), new ErrorDialogClickListener(this));
            }
            else if (((paramThrowable instanceof ServiceException)) && (((ServiceException)paramThrowable).code == ErrorCode.MESSAGE_NOT_FOUND))
            {
                DialogUtil.showAlert(this.owner.activity, null, this.owner.activity.getString(2131166604), null);
            }
            else
            {
                jp.quatenex.line.barato.util.DialogHelper.showError(this.owner.activity, paramThrowable, null);
            }
        }
    }
}
